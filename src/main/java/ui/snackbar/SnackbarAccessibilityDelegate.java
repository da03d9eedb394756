/*
 * Adds a dismiss action to a snackbar's accessibility node info. When that action is performed, it
 * calls snackbar.a(3) and reports the action handled, and any other action goes to the superclass.
 */
package ui.snackbar;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class SnackbarAccessibilityDelegate extends l0.a_2 {
    public final BaseTransientBottomBar snackbar;

    public SnackbarAccessibilityDelegate(BaseTransientBottomBar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public final void d(View view, m0.c_2 info) {
        a.onInitializeAccessibilityNodeInfo(view, info.a);
        // 1048576 is the accessibility dismiss action
        info.a(1048576);
        info.G(true);
    }

    @Override
    public final boolean g(View view, int i, Bundle bundle) {
        // Only the dismiss action id is handled here.
        if (i == 1048576) {
            this.snackbar.a(3);
            return true;
        }
        return super.g(view, i, bundle);
    }
}
