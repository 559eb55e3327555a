// Stand-in for Play Core's internal TaskCompletionSource (R8 name a0.e.b.f.a.g.n): a = its task, which ends with a result or failed.
package a0.e.b.f.a.g;

public class n<T> {
    public final r<T> a = new r<>();

    public void trySetResult(T result) {
        a.complete(result, true);
    }

    public void trySetFailed() {
        a.complete(null, false);
    }
}
