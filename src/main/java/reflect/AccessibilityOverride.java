package reflect;

import java.lang.reflect.AccessibleObject;

import platform.JavaRuntimeInfo;

/**
 * Overrides the default member accessibility logic of the Java reflection API.
 * 
 */
public abstract class AccessibilityOverride {
    // Runtimes before major version 9 get a different implementation
    public static final AccessibilityOverride INSTANCE = JavaRuntimeInfo.majorVersion < 9 ? new PreJava9AccessibilityOverride() : new Java9AccessibilityOverride();

    /**
     * Implementations differ per runtime; INSTANCE picks one by major version once, at class load.
     */
    public abstract void makeAccessible(AccessibleObject member);
}
