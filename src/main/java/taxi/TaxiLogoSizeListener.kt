package taxi

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import com.quaderel.app.ui.event.taxi.popup.TaxiOnBoardingDialogFragment
import com.quaderel.numeractive.R
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso

class TaxiLogoSizeListener(
    val view: View,
    val fragment: TaxiOnBoardingDialogFragment,
) : ViewTreeObserver.OnGlobalLayoutListener {

    var initialized: Boolean = false

    val logoUrl = "https://bi.im-g.pl/im/1a/2a/1a/z27435802AMP,Pingwiny-cesarskie.jpg"

    override fun onGlobalLayout() {
        // Width 0 means not yet measured. The image request needs the real width.
        if (view.measuredWidth > 0) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)

            if (!initialized) {
                initialized = true
                // This view's measured width sizes the request, while the image goes into the view
                // found by R.id.taxi_logo_image_view.
                val view = this.view as ImageView
                // Try the cached image first; the callback loads it again without the offline policy
                Picasso.d().f(logoUrl).run {
                    g(NetworkPolicy.OFFLINE)
                    b.b(view.measuredWidth, 0)
                    f(
                        fragment.findCachedViewById(R.id.taxi_logo_image_view) as ImageView,
                        TaxiLogoLoadCallback(fragment, logoUrl, view),
                    )
                }
            }
        }
    }
}
