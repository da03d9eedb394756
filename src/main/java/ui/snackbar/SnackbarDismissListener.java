/*
 * Animator listener that calls snackbar.d with the dismissEvent value given at construction when
 * an animation ends; unlike SnackbarAnimatorListener, it does nothing at the start.
 */
package ui.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class SnackbarDismissListener extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar snackbar;
    public final int dismissEvent;

    public SnackbarDismissListener(BaseTransientBottomBar snackbar, int i) {
        this.snackbar = snackbar;
        this.dismissEvent = i;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.snackbar.d(dismissEvent);
    }
}
