/*
 * When the bottom banner image has loaded, pads the bottom of the recycler view by the banner
 * layout's height. On a cache miss it retries the load from the network. Only a successful retry
 * applies the padding.
 */
package app.agenda3

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.numeractive.R
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import imageloading.ImageLoadCallback
import bannerdomain.BannerDomainModel

class BottomBannerLoadCallback(
  val recyclerView: RecyclerView,
  val layout: ConstraintLayout,
  val imageView: ImageView,
  val banner: BannerDomainModel
) : ImageLoadCallback {

  // Loading from cache failed: load the banner again without the offline policy
  override fun onError() {
    // findViewById also matches the view itself when its id is the one asked for, so this returns
    // imageView or a descendant with that id. If it returns null, no retry happens.
    val fallbackImage = imageView.findViewById<ImageView>(R.id.general_schedule_bottom_image_view)
    if (fallbackImage != null) {
      Picasso.get()
        .load(banner.image.url)
        .resize(imageView.measuredWidth, 0)
        .into(fallbackImage, object : Callback {
          override fun onSuccess() {
            this@BottomBannerLoadCallback.onSuccess()
          }

          // If the network retry fails, nothing happens and no padding is set.
          override fun onError(e: Exception?) {
          }
        })
    }
  }

  override fun onSuccess() {
    // The height is read when the load finishes, so a layout that is not measured yet gives 0
    // padding.
    recyclerView.setPadding(0, 0, 0, layout.height)
  }
}
