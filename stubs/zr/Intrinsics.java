// Stands in for kotlin.jvm.internal.Intrinsics under the name zr.Intrinsics, with both its real
// method names and the obfuscated ones (as zr.g_2); each call hands on to the real Intrinsics.
package zr;

/**
 * Only five of the real Intrinsics' method names are here, so any call through zr.Intrinsics to
 * another one, such as stringPlus or checkParameterIsNotNull, does not compile.
 */
public final class Intrinsics {
    private Intrinsics() {}

    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static void checkNotNull(Object object) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(object);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static boolean a(Object first, Object second) {
        return g_2.a(first, second);
    }

    public static void c(Object object) {
        g_2.c(object);
    }

    public static void d(Object value, String expression) {
        g_2.d(value, expression);
    }

    public static void e(Object value, String paramName) {
        g_2.e(value, paramName);
    }

    public static void f(Object value, String paramName) {
        g_2.f(value, paramName);
    }

    public static void l(String propertyName) {
        g_2.l(propertyName);
    }
}
