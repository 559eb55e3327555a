// Adapter: kotlin.text.StringsKt under its R8 name d0.x.d (i = indexOf with defaults).
package d0.x;

import kotlin.text.StringsKt;

public final class d_2 {
    public static int i(CharSequence text, String string, int startIndex, boolean ignoreCase, int mask) {
        return StringsKt.indexOf(text, string, (mask & 2) != 0 ? 0 : startIndex, (mask & 4) != 0 ? false : ignoreCase);
    }
}
