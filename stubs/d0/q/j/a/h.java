// Adapter: kotlin.coroutines.jvm.internal.SuspendLambda under its R8 name d0.q.j.a.h (n = invokeSuspend, l = create, h = invoke).
package d0.q.j.a;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class h extends SuspendLambda implements d0.q.Continuation<d0.n> {
    public h(int arity, d0.q.d_2 completion) {
        super(arity, completion);
    }

    public abstract Object n(Object result);

    public abstract d0.q.d_2<?> l(Object value, d0.q.d_2<?> completion);

    public abstract Object h(Object value, Object completion);

    @Override
    protected Object invokeSuspend(Object result) {
        return n(result);
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return l(scope(value), continuation(completion));
    }

    public Object invoke(Object value, Object completion) {
        return h(scope(value), continuation((Continuation) completion));
    }

    private static Object scope(Object value) {
        if (value instanceof kotlinx.coroutines.CoroutineScope && !(value instanceof v.a.CoroutineScope)) {
            return (v.a.CoroutineScope) ((kotlinx.coroutines.CoroutineScope) value)::getCoroutineContext;
        }
        return value;
    }

    private static d0.q.Continuation continuation(Continuation completion) {
        if (completion == null || completion instanceof d0.q.Continuation) {
            return (d0.q.Continuation) completion;
        }
        return new d0.q.Continuation() {
            @Override
            public CoroutineContext getContext() {
                return completion.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                completion.resumeWith(result);
            }
        };
    }
}
