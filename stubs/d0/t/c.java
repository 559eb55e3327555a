// Adapter: kotlin.random.Random under its R8 name d0.t.c (b_3 = Random.Default); the same type as d0.t.Random.
package d0.t;

public abstract class c extends Random {
    public static final Random.Default b_3 = Random.Default;
}
