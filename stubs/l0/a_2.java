// Stands in for androidx.core.view.AccessibilityDelegateCompat under its obfuscated name l0.a_2:
// a = the platform's default delegate, d = onInitializeAccessibilityNodeInfo (the node as an
// m0.c_2), g = performAccessibilityAction.
package l0;

import android.os.Bundle;
import android.view.View;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import m0.c_2;

public abstract class a_2 extends AccessibilityDelegateCompat {
    protected static final View.AccessibilityDelegate a = new View.AccessibilityDelegate();

    public void d(View host, c_2 info) {
        a.onInitializeAccessibilityNodeInfo(host, info.a);
    }

    public boolean g(View host, int action, Bundle args) {
        return super.performAccessibilityAction(host, action, args);
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        d(host, new c_2(info.unwrap()));
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        return g(host, action, args);
    }
}
