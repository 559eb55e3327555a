// Stand-in for Play Core's internal requestInAppReview call (R8 name a0.e.b.f.a.e.f): with no Play Store it answers a no-op ReviewInfo.
package a0.e.b.f.a.e;

import android.app.PendingIntent;
import android.content.Intent;

import a0.e.b.f.a.g.n;

public class f implements Runnable {
    private final h client;
    private final n<a> source;

    public f(h client, n<?> callSource, n<a> source) {
        this.client = client;
        this.source = source;
    }

    @Override
    public void run() {
        source.trySetResult(new a(PendingIntent.getActivity(client.context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE)));
    }
}
