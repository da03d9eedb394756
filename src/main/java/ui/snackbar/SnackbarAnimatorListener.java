/*
 * Animator listener that calls snackbar.d_3.a() when an animation starts and snackbar.d(event)
 * when it ends, passing the event number fixed at construction.
 */
package ui.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class SnackbarAnimatorListener extends AnimatorListenerAdapter {
    /**
     * Passed unchanged to snackbar.d when the animation ends.
     */
    public final int event;
    public final BaseTransientBottomBar snackbar;

    public SnackbarAnimatorListener(BaseTransientBottomBar snackbar, int i) {
        this.snackbar = snackbar;
        this.event = i;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.snackbar.d_3.a();
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.snackbar.d(event);
    }
}
