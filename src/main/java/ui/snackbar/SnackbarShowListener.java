/*
 * Animator listener that calls snackbar.d_3.b() when an animation starts and snackbar.e() when it
 * ends, the same end step as SnackbarHideListener.
 */
package ui.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class SnackbarShowListener extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar snackbar;

    public SnackbarShowListener(BaseTransientBottomBar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.snackbar.d_3.b();
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.snackbar.e();
    }
}
