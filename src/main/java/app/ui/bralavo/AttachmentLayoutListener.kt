/*
 * Waits until the attachment container has been laid out with a nonzero width and height. It then
 * removes itself and uses Picasso to load the attachment's file URL into the fragment's attachment
 * image view. The image is resized to that image view's current width with height 0, so Picasso
 * keeps the aspect ratio.
 */
package app.ui.bralavo

import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import com.quaderel.app.ui.event.bralavo.post.PostBralaVoThreadFragment
import com.quaderel.domain.attachment.AttachmentDomainModel
import com.quaderel.numeractive.R
import com.squareup.picasso.Picasso

class AttachmentLayoutListener(
  val view: View,
  val attachment: AttachmentDomainModel,
  val fragment: PostBralaVoThreadFragment,
): ViewTreeObserver.OnGlobalLayoutListener {

  var imageLoaded = false

  override fun onGlobalLayout() {
    // While the view is still 0 wide or 0 tall, the listener stays registered and tries again on
    // the next layout pass.
    if (view.measuredWidth > 0 && view.measuredHeight > 0) {
      view.viewTreeObserver.removeOnGlobalLayoutListener(this)
      // imageLoaded limits each listener instance to at most one image load.
      if (!imageLoaded) {
        imageLoaded = true
        val frame = view as FrameLayout

        val maxWidth = fragment.requireView().findViewById<ImageView>(R.id.post_thread_attachment_image_view).width

        Picasso.get()
          .load(attachment.fileUrl)
          .resize(maxWidth, 0)
          .into(fragment.requireView().findViewById<ImageView>(R.id.post_thread_attachment_image_view), null)
      }
    }
  }
}
