// Stand-in for kotlin.Unit under its R8 name d0.n (kotlin.Unit is final): n.a is the unit value.
package d0;

public class n {
    public static final n a = new n();

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
