/*
 * PopupWindow dismissal callback that sets the activity's popupWindow and popupView to null, so
 * neither keeps referring to the dismissed popup.
 */
package app.event.main;

import android.widget.PopupWindow;

import com.quaderel.app.ui.main.MainActivity;

public final class MainActivityDismissListener implements PopupWindow.OnDismissListener {
    public final MainActivity activity;

    public MainActivityDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        activity.popupWindow = null;
        activity.popupView = null;
    }
}
