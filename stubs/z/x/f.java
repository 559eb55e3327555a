// Adapter: coil.request.Parameters under its R8 name z.x.f (Parameters is final, so this holds one).
package z.x;

import coil.request.Parameters;

public final class f {
    public static final f b = new f(Parameters.EMPTY);

    public final Parameters parameters;

    public f(Parameters parameters) {
        this.parameters = parameters;
    }
}
