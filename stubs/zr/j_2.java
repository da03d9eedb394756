// Stands in for kotlin.jvm.internal.Reflection under its obfuscated name zr.j_2.
package zr;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class j_2 {
    private j_2() {}

    public static KClass a(Class javaClass) {
        return Reflection.getOrCreateKotlinClass(javaClass);
    }
}
