// Stands in for kotlin.text.StringsKt (trim, indexOf, contains, startsWith) under its obfuscated
// name kotlin.text.b_2; each call hands on to the real StringsKt.
package kotlin.text;

public final class b_2 {
    private b_2() {}

    public static CharSequence e1(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static boolean G0(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    /** indexOf with defaults: the mask's bits 2 and 4 mean the default start (0) and ignoreCase (false). */
    public static int L0(CharSequence text, char c, int startIndex, boolean ignoreCase, int mask) {
        return StringsKt.indexOf(text, c, (mask & 2) != 0 ? 0 : startIndex, (mask & 4) != 0 ? false : ignoreCase);
    }

    public static boolean X0(CharSequence text, char c) {
        return StringsKt.startsWith(text, c, false);
    }
}
