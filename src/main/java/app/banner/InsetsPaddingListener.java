/*
 * Pads a view for window insets in one of two styles chosen by mode: mode 0 adds 16dp on every
 * side with the top system inset added to the top, and any other mode pads only the top by that
 * inset.
 */
package app.banner;

import android.view.View;
import android.view.WindowInsets;

import com.quaderel.app.ui.event.banner.BannerActivity;
import com.quaderel.app.ui.global.joinevent.JoinEventActivity;

import app.util.CommonUtils;

public final class InsetsPaddingListener implements View.OnApplyWindowInsetsListener {

    public final int mode;

    public InsetsPaddingListener(int type) {
        this.mode = type;
    }

    public static final InsetsPaddingListener bannerInsets = new InsetsPaddingListener(0);
    public static final InsetsPaddingListener joinEventInsets = new InsetsPaddingListener(1);

    @Override
    public final WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        switch (mode) {
            case 0:
                int index = BannerActivity.DEFAULT_INDEX;
                int startPadding = CommonUtils.dpToPx(16);
                int endPadding = CommonUtils.dpToPx(16);
                int bottomPadding = CommonUtils.dpToPx(16);
                // If 16dp converts to 42px and the top inset is 63px, the top padding is 105px
                // while the other three sides stay 42px.
                v.setPadding(startPadding, CommonUtils.dpToPx(16) + insets.getSystemWindowInsetTop(), endPadding, bottomPadding);
                // Both branches return the insets with the system window part marked consumed.
                return insets.consumeSystemWindowInsets();
            default:
                int joinIndex = JoinEventActivity.DEFAULT_INDEX;
                v.setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);
                return insets.consumeSystemWindowInsets();
        }
    }

}
