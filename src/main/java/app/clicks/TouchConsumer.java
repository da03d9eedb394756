/*
 * Answers onTouch with a fixed result chosen by mode: false for 0, which lets the view handle the
 * touch as usual, and true for any other value, which consumes it.
 */
package app.clicks;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that lets touches through in mode 0 and consumes them otherwise.
 */
public final class TouchConsumer implements View.OnTouchListener {

    /**
     * DISABLED returns false, while ENABLED and CONSUMING both return true.
     */
    public static final TouchConsumer DISABLED = new TouchConsumer(0);
    public static final TouchConsumer ENABLED = new TouchConsumer(1);
    public static final TouchConsumer CONSUMING = new TouchConsumer(2);
    public final int mode;

    public TouchConsumer(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (mode) {
            case 0:
                return false;
            case 1:
                return true;
            default:
                return true;
        }
    }

}
