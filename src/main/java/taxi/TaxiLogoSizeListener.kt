/*
 * Loads the taxi logo once the image view has a measured width, scaling it to that width. It runs
 * a single time, removing itself on the first such pass, and hands any follow-up loading to
 * TaxiLogoLoadCallback.
 */
package taxi

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import app.update.DeviceIdModule
import com.quaderel.app.ui.event.taxi.popup.TaxiOnBoardingDialogFragment
import com.quaderel.numeractive.R
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso

class TaxiLogoSizeListener(
    val view: View,
    val fragment: TaxiOnBoardingDialogFragment,
) : ViewTreeObserver.OnGlobalLayoutListener {

    var initialized: Boolean = false

    /** The logo's address: the setting "meetingapp.taxi.logo.url", by default the backend's file on this machine. */
    val logoUrl: String = System.getProperty(LOGO_URL_PROPERTY) ?: DeviceIdModule().baseUrl + "files/taxi-logo.png"

    override fun onGlobalLayout() {
        // Width is needed because resize(width, 0) lets Picasso derive the height from the image's
        // aspect ratio; a zero width would pass 0 for both.
        if (view.measuredWidth > 0) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)

            if (!initialized) {
                initialized = true
                val view = this.view as ImageView
                // Try the cached image first; the callback loads it again without the offline policy
                Picasso.get().load(logoUrl).run {
                    // OFFLINE makes Picasso answer only from its caches, without a network
                    // request.
                    networkPolicy(NetworkPolicy.OFFLINE)
                    resize(view.measuredWidth, 0)
                    into(
                        fragment.findCachedViewById(R.id.taxi_logo_image_view) as ImageView,
                        TaxiLogoLoadCallback(fragment, logoUrl, view),
                    )
                }
            }
        }
    }

    companion object {
        /**
         * System property key read when logoUrl is built. When it is unset, baseUrl is joined
         * directly to the file path with no separator added.
         */
        const val LOGO_URL_PROPERTY = "meetingapp.taxi.logo.url"
    }
}
