// Adapter: kotlin.coroutines.jvm.internal.SuspendLambda under its restored name; subclasses override the real or the short names.
package d0.q.j.a;

import d0.q.Continuation;

public abstract class SuspendLambda extends h {
    public SuspendLambda(int arity, d0.q.d_2 completion) {
        super(arity, completion);
    }

    @Override
    public Object n(Object result) {
        return invokeSuspend(result);
    }

    @Override
    public d0.q.d_2<?> l(Object value, d0.q.d_2<?> completion) {
        return create(value, (Continuation<?>) completion);
    }

    public Continuation<?> l(Object value, Continuation<?> completion) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    public Continuation<?> create(Object value, Continuation<?> completion) {
        return l(value, completion);
    }

    @Override
    public Object h(Object value, Object completion) {
        return invoke(value, completion);
    }
}
