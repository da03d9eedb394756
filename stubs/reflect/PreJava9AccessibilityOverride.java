// Stands in for Gson's com.google.gson.internal.reflect.PreJava9ReflectionAccessor (setAccessible, for runtimes before Java 9) under the renamed name
// reflect.PreJava9AccessibilityOverride; the real class is package-private, so this hands on to the accessor that
// ReflectionAccessor.getInstance() picks for the same runtime.
package reflect;

import com.google.gson.internal.reflect.ReflectionAccessor;
import java.lang.reflect.AccessibleObject;

public final class PreJava9AccessibilityOverride extends AccessibilityOverride {
    @Override
    public void makeAccessible(AccessibleObject member) {
        ReflectionAccessor.getInstance().makeAccessible(member);
    }
}
