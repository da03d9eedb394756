/*
 * Waits for a layout pass in which the view has a positive measured width, then starts one
 * cache-only Picasso load (NetworkPolicy.OFFLINE) of the banner image, resized to that width with
 * height 0 so the aspect ratio is kept. The image goes into the activity's banner_image_view, and
 * BannerMeasuredWidthLoadCallback is handed to into; view must be an ImageView or the cast throws.
 */
package app.banner

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import bannerdomain.BannerDomainModel
import com.quaderel.app.ui.event.banner.BannerActivity
import com.quaderel.numeractive.R
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso

internal class BannerLayoutListener(
    val view: View,
    val banner: BannerDomainModel,
    val activity: BannerActivity
) : ViewTreeObserver.OnGlobalLayoutListener {

    var loaded: Boolean = false

    override fun onGlobalLayout() {
        if (view.measuredWidth > 0) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            // loaded keeps this to one load per listener even if onGlobalLayout runs again.
            if (!loaded) {
                loaded = true
                Picasso.get()
                    .load(banner.image.url)
                    .noFade()
                    .resize((view as ImageView).measuredWidth, 0)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(
                        activity.findViewById(R.id.banner_image_view),
                        BannerMeasuredWidthLoadCallback(activity, banner)
                    )
            }
        }
    }
}
