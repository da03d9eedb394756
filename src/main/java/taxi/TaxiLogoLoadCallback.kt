package taxi

import android.widget.ImageView
import com.quaderel.app.ui.event.taxi.popup.TaxiOnBoardingDialogFragment
import com.quaderel.numeractive.R
import com.squareup.picasso.Picasso
import lp.b_2

class TaxiLogoLoadCallback(
    val fragment: TaxiOnBoardingDialogFragment,
    val logoUrl: String,
    val imageView: ImageView
) : b_2 {

    /**
     * Second attempt after the cache-only load, without the offline policy and with a placeholder
     * drawable. Its callback sets up the layout either way. None is made once the popup has closed.
     */
    override fun a() {
        Picasso.get().load(logoUrl).run {
            resize(imageView.measuredWidth, 0)
            placeholder(R.drawable.placeholder_photo_triangles)
            error(R.drawable.placeholder_photo_triangles)
            into(
                fragment.findCachedViewById(R.id.taxi_logo_image_view) as ImageView? ?: return,
                TaxiDialogCallback(fragment)
            )
        }
    }

    /**
     * The first load succeeded, so the layout is set up directly with no second request.
     */
    override fun onSuccess() {
        TaxiOnBoardingDialogFragment.setupNestedScrollLayout(fragment)
    }
}
