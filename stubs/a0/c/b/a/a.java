// R8 outlined StringBuilder helpers under a0.c.b.a.a (p = new StringBuilder(s), j = append(i).append(s).toString()).
package a0.c.b.a;

public final class a {
    public static StringBuilder p(String start) {
        return new StringBuilder(start);
    }

    public static String j(StringBuilder builder, int value, String end) {
        return builder.append(value).append(end).toString();
    }
}
