// Adapter: kotlin.random.Random under its restored name d0.t.Random; Default draws from Random.Default.
package d0.t;

public abstract class Random extends kotlin.random.Random {
    public static final Default Default = new Default();

    public static final class Default extends Random {
        @Override
        public int nextBits(int bitCount) {
            return kotlin.random.Random.Default.nextBits(bitCount);
        }
    }
}
