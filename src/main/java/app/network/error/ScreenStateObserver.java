/*
 * Observes NetworkUIModel changes and toggles the host's progress indicator: a ShowLoading state
 * shows it, and any other state hides it.
 */
package app.network.error;

import com.quaderel.app.base.networkobserver.NetworkUIModel;
import androidx.lifecycle.Observer;

import observer.BookingNavigationObserver;
import app.loading.ProgressIndicator;

import zr.g_2;

public final class ScreenStateObserver implements Observer<NetworkUIModel> {
    public final BookingNavigationObserver host;

    @Override
    public final void onChanged(NetworkUIModel networkState) {
        BookingNavigationObserver bookingNavigationObserver = this.host;
        g_2.e(bookingNavigationObserver, "this$0");
        // instanceof is false for null, so a null state also hides the indicator; it reflects only
        // the latest state, not a count of pending loads.
        if (networkState instanceof NetworkUIModel.ShowLoading) {
            ((ProgressIndicator) bookingNavigationObserver.progressIndicator).show();
        } else {
            ((ProgressIndicator) bookingNavigationObserver.progressIndicator).hide();
        }
    }

    public ScreenStateObserver(BookingNavigationObserver host) {
        this.host = host;
    }
}
