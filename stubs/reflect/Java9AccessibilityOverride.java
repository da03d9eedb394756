// Stands in for Gson's com.google.gson.internal.reflect.UnsafeReflectionAccessor (for Java 9 and later) under the renamed name
// reflect.Java9AccessibilityOverride; the real class is package-private, so this hands on to the accessor that
// ReflectionAccessor.getInstance() picks for the same runtime.
package reflect;

import com.google.gson.internal.reflect.ReflectionAccessor;
import java.lang.reflect.AccessibleObject;

public final class Java9AccessibilityOverride extends AccessibilityOverride {
    @Override
    public void makeAccessible(AccessibleObject member) {
        ReflectionAccessor.getInstance().makeAccessible(member);
    }
}
