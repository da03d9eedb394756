/*
 * Waits until the logo view has been measured, then starts one cache-only Picasso load of the
 * booking logo, sized to that view's width. The listener removes itself on the first layout pass
 * with a non-zero width. BookingLogoLoadCallback handles what happens next, including the retry.
 */
package app.booking.onboarding

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import app.update.DeviceIdModule
import com.quaderel.app.ui.event.booking.popup.BookingOnBoardingDialogFragment
import com.quaderel.numeractive.R
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso

class BookingLogoLoadListener(
    val view: View,
    val fragment: BookingOnBoardingDialogFragment
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * It is set before the request starts, so a layout pass that was already dispatched when the
     * listener was removed cannot start a second load.
     */
    var loaded = false
    /** The logo's address: the setting "meetingapp.booking.logo.url", by default the backend's file on this machine. */
    val imageUrl: String = System.getProperty("meetingapp.booking.logo.url") ?: DeviceIdModule().baseUrl + "files/booking-logo.png"

    override fun onGlobalLayout() {
        // Passes before measurement report a width of 0, and resizing to 0 would be meaningless.
        // Those passes are skipped and the listener stays registered.
        if (view.measuredWidth > 0) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)

            if (!loaded) {
                loaded = true
                val imageView = view as ImageView

                // Tries the offline cache first; the callback retries without that restriction on failure.
                val requestCreator = Picasso.get().load(imageUrl)
                requestCreator.networkPolicy(NetworkPolicy.OFFLINE)
                requestCreator.resize(imageView.measuredWidth, 0)
                // The target view is looked up by id in the fragment's view, not taken from the
                // view that was measured. requireView throws if the fragment has no view.
                requestCreator.into(
                    fragment.requireView().findViewById(R.id.booking_logo_image_view) as ImageView?,
                    BookingLogoLoadCallback(fragment, imageUrl, imageView)
                )
            }
        }
    }
}
