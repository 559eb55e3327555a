// Adapter: wraps a real org.koin.core.logger.Logger under its R8 name g0.a.c.k.c (e = isAt, d = info).
package g0.a.c.k;

import org.koin.core.logger.Level;
import org.koin.core.logger.Logger;

public class c {
    public final Logger real;

    public c(Logger real) {
        this.real = real;
    }

    public boolean e(b level) {
        return real.isAt(Level.valueOf(level.name()));
    }

    public void d(String message) {
        real.info(message);
    }
}
