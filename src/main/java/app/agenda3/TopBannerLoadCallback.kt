/*
 * Adjusts the app bar once the top banner image is shown. On a cache miss, it retries the load
 * from the network and adjusts the bar only if the retry succeeds. The fragment's two flags are
 * read with getAndSet(false), so each one triggers once per time it is set.
 */
package app.agenda3

import android.widget.ImageView
import com.google.android.material.appbar.AppBarLayout
import com.quaderel.app.ui.event.agenda.generalschedule.GeneralScheduleFragment
import com.quaderel.numeractive.R
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import imageloading.ImageLoadCallback
import bannerdomain.BannerDomainModel

class TopBannerLoadCallback(
  val fragment: GeneralScheduleFragment,
  val appBarLayout: AppBarLayout,
  val imageView: ImageView,
  val banner: BannerDomainModel
) : ImageLoadCallback {

  // Loading from cache failed: load the banner again without the offline policy
  override fun onError() {
    // findViewById also matches imageView itself when it has this id. A null result skips the
    // retry.
    val fallbackImage =
      imageView.findViewById<ImageView>(R.id.general_schedule_top_banner_image_view)
    if (fallbackImage != null) {
      Picasso.get()
        .load(banner.image.url)
        .resize(imageView.measuredWidth, 0)
        .into(fallbackImage, object : Callback {
          override fun onSuccess() {
            this@TopBannerLoadCallback.onSuccess()
          }

          // A failed retry leaves the app bar as it is.
          override fun onError(e: Exception?) {
          }
        })
    }
  }

  override fun onSuccess() {
    // A pending agenda selection collapses the bar without animation. If content is also ready,
    // the next check expands it again with animation, so the bar ends up expanded.
    if (fragment.isComponentSelectionPending.getAndSet(false)) {
      appBarLayout.setExpanded(false, false)
    }
    if (fragment.isContentReady.getAndSet(false)) {
      appBarLayout.setExpanded(true, true)
    }
  }
}
