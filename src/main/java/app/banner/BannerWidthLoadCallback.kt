/*
 * a() reloads the banner image into banner_image_view, sized by the view's laid-out width rather
 * than its measured width, and returns early when that view is missing; onSuccess does nothing.
 */
package app.banner

import android.widget.ImageView
import bannerdomain.BannerDomainModel
import com.quaderel.app.ui.event.banner.BannerActivity
import com.quaderel.numeractive.R
import com.squareup.picasso.Picasso
import lp.b_2

internal class BannerWidthLoadCallback(
    val activity: BannerActivity,
    val banner: BannerDomainModel
) : b_2 {

    override fun a() {
        val imageView = activity.findViewById<ImageView>(R.id.banner_image_view) ?: return
        Picasso.get()
            .load(banner.image.url)
            .resize(imageView.width, 0)
            .into(imageView, null)
    }

    override fun onSuccess() {}
}
