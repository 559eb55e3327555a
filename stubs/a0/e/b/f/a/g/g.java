// Stand-in for Play Core's internal on-complete listener entry (R8 name a0.e.b.f.a.g.g): runs the listener on its executor.
package a0.e.b.f.a.g;

import java.util.concurrent.Executor;

public class g<T> {
    private final Executor executor;
    private final a<T> listener;

    public g(Executor executor, a<T> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    void deliver(final r<T> task) {
        executor.execute(() -> listener.a(task));
    }
}
