// Stand-in for Play Core's internal review-flow ResultReceiver (R8 name a0.e.b.f.a.e.c): with no Play Store to answer, the flow completes at once on the handler.
package a0.e.b.f.a.e;

import android.os.Handler;
import android.os.ResultReceiver;

import a0.e.b.f.a.g.n;

public class c extends ResultReceiver {
    public c(Handler handler, final n<Void> source) {
        super(handler);
        handler.post(() -> source.trySetResult(null));
    }
}
