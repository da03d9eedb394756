// Stands in for Gson's com.google.gson.internal.JavaVersion under the renamed name platform.JavaRuntimeInfo.
package platform;

import com.google.gson.internal.JavaVersion;

public final class JavaRuntimeInfo {
    public static final int majorVersion = JavaVersion.getMajorJavaVersion();

    private JavaRuntimeInfo() {}
}
