// Stands in for androidx.core.view.accessibility.AccessibilityNodeInfoCompat under its obfuscated
// name m0.c_2: a = the platform node it wraps, a(action) = addAction, G = setDismissable.
package m0;

import android.view.accessibility.AccessibilityNodeInfo;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public class c_2 extends AccessibilityNodeInfoCompat {
    public final AccessibilityNodeInfo a;

    @SuppressWarnings("deprecation")
    public c_2(AccessibilityNodeInfo info) {
        super(info);
        a = info;
    }

    public void a(int action) {
        addAction(action);
    }

    public void G(boolean dismissable) {
        setDismissable(dismissable);
    }
}
