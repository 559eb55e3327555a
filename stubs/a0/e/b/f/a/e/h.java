// Stand-in for Play Core's internal review service client (R8 name a0.e.b.f.a.e.h): with no Play Store to bind, a runs each request at once.
package a0.e.b.f.a.e;

import android.content.Context;
import android.util.Log;

public class h {
    public static final Logger c = new Logger();

    public final Connection a = new Connection();
    public final String b;

    public h(Context context) {
        this.b = context.getPackageName();
    }

    public static final class Connection {
        public void b(Runnable request) {
            request.run();
        }
    }

    public static final class Logger {
        public void a(int priority, String format, Object[] args) {
            Log.println(priority, "PlayCore", String.format(format, args));
        }
    }
}
