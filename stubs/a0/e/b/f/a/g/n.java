// Stand-in for Play Core's internal TaskCompletionSource (R8 name a0.e.b.f.a.g.n): a = its task.
package a0.e.b.f.a.g;

public class n<T> {
    public final r<T> a = new r<>();

    public void trySetResult(T result) {
        a.complete(result);
    }
}
