// Stand-in for Play Core's internal ReviewManager (R8 name a0.e.b.f.a.e.d): a = its client, b = the main-thread handler.
package a0.e.b.f.a.e;

import android.os.Handler;
import android.os.Looper;

public class d_2 {
    public final h a;
    public final Handler b = new Handler(Looper.getMainLooper());

    public d_2(h client) {
        a = client;
    }
}
