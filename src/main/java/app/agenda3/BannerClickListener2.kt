/*
 * Opens the banner's redirect URL through DeepLinkHandler when the banner image is tapped, using
 * the image view's context.
 */
package app.agenda3

import android.view.View
import android.widget.ImageView
import utils.DeepLinkHandler
import bannerdomain.BannerDomainModel

class BannerClickListener2(
  val imageView: ImageView,
  val banner: BannerDomainModel
) : View.OnClickListener {

  override fun onClick(view: View) {
    val context = imageView.context
    DeepLinkHandler.openLink(context, banner.redirectUrl)
  }
}
