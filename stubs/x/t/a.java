// Adapter: R8 static sink x.t.a; a_2.b(mode, init) is kotlin.LazyKt.lazy(mode, initializer), typed as either spelling of Lazy (d0.d_2, d0.Lazy).
package x.t;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

public final class a {

    public static final class a_2 {

        @SuppressWarnings({"rawtypes", "unchecked"})
        public static <L extends kotlin.Lazy> L b(Enum<?> mode, Function0 initializer) {
            return (L) new LazyValue(LazyKt.lazy(LazyThreadSafetyMode.valueOf(mode.name()), initializer));
        }
    }

    @SuppressWarnings("rawtypes")
    private static final class LazyValue implements d0.d_2, d0.Lazy {
        private final kotlin.Lazy lazy;

        LazyValue(kotlin.Lazy lazy) {
            this.lazy = lazy;
        }

        @Override
        public Object getValue() {
            return lazy.getValue();
        }

        @Override
        public boolean isInitialized() {
            return lazy.isInitialized();
        }
    }
}
