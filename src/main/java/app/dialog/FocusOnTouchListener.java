/*
 * Shared, stateless touch listener that requests focus for a touched view that lacks it; it
 * returns false on both paths, so the touch is never consumed and the view's own handling still
 * runs.
 */
package app.dialog;

import android.view.MotionEvent;
import android.view.View;

public final class FocusOnTouchListener implements View.OnTouchListener {
    public static final FocusOnTouchListener INSTANCE;

    static {
        FocusOnTouchListener joypadFocusOnTouchListener = new FocusOnTouchListener();
        INSTANCE = joypadFocusOnTouchListener;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        LoginDialogFragment.Helper helper = LoginDialogFragment.Companion;
        if (!view.hasFocus()) {
            view.requestFocus();
            return false;
        }
        return false;
    }
}
