// Stand-in for Play Core's internal Task (R8 name a0.e.b.f.a.g.r): e = isSuccessful, d = getResult, b = listener queue, c = deliver if complete.
package a0.e.b.f.a.g;

import java.util.ArrayList;
import java.util.List;

public class r<T> {
    public final Listeners<T> b = new Listeners<>();
    private boolean complete;
    private boolean successful;
    private T result;

    public boolean e() {
        return successful;
    }

    public T d() {
        return result;
    }

    public void c() {
        if (complete) {
            b.deliver(this);
        }
    }

    void complete(T value, boolean successful) {
        if (!complete) {
            result = value;
            this.successful = successful;
            complete = true;
            c();
        }
    }

    public static final class Listeners<T> {
        private final List<g<T>> queue = new ArrayList<>();

        public void a(g<T> listener) {
            queue.add(listener);
        }

        void deliver(r<T> task) {
            List<g<T>> due = new ArrayList<>(queue);
            queue.clear();
            for (g<T> listener : due) {
                listener.deliver(task);
            }
        }
    }
}
