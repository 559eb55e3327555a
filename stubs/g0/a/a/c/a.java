// Adapter: org.koin.android.logger.AndroidLogger under its R8 name g0.a.a.c.a.
package g0.a.a.c;

import org.koin.android.logger.AndroidLogger;
import org.koin.core.logger.Level;

import g0.a.c.k.b;
import g0.a.c.k.c;

public final class a extends c {
    public a(b level) {
        super(new AndroidLogger(Level.valueOf(level.name())));
    }
}
