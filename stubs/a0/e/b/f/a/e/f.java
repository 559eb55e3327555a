// Stand-in for Play Core's internal requestInAppReview call (R8 name a0.e.b.f.a.e.f): with no Play Store the request fails, as the library's does.
package a0.e.b.f.a.e;

import a0.e.b.f.a.g.n;

public class f implements Runnable {
    private final n<a> source;

    public f(h client, n<?> callSource, n<a> source) {
        this.source = source;
    }

    @Override
    public void run() {
        source.trySetFailed();
    }
}
