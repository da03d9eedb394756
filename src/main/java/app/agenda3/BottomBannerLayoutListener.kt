/*
 * Waits until the bottom banner image view has a measured width. It then attaches a click handler
 * and loads the banner image from Picasso's cache only, scaled to that width.
 * BottomBannerLoadCallback handles the result.
 */
package app.agenda3

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import bannerdomain.BannerDomainModel

class BottomBannerLayoutListener(
  val view: View,
  val banner: BannerDomainModel,
  val recyclerView: RecyclerView,
  val layout: ConstraintLayout
) : ViewTreeObserver.OnGlobalLayoutListener {

  var loaded = false

  override fun onGlobalLayout() {
    // The width stays 0 until layout has run, and resize needs a real width.
    if (view.measuredWidth > 0) {
      // Removing the listener stops later layout passes from loading again. The loaded flag also
      // blocks a second call within the same pass.
      view.viewTreeObserver.removeOnGlobalLayoutListener(this)

      if (!loaded) {
        loaded = true
        val imageView = view as ImageView
        imageView.setOnClickListener(BannerClickListener2(imageView, banner))
        // With a height of 0, resize keeps the image's aspect ratio at the measured width.
        Picasso.get()
          .load(banner.image.url)
          .noFade()
          .resize(imageView.measuredWidth, 0)
          .networkPolicy(NetworkPolicy.OFFLINE)
          .into(imageView, BottomBannerLoadCallback(recyclerView, layout, imageView, banner))
      }
    }
  }
}
