/*
 * Waits for a layout pass in which the view has a real width. It then starts a single cache-only
 * Picasso load of attachment.thumbnail750Url, scaled to that width. The result goes to
 * OnboardingImageSizedLoader, which retries without the offline policy if the load fails.
 */
package privario.onboarding

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import com.quaderel.app.ui.event.privario.popup.PrivaRioOnBoardingDialogFragment
import com.quaderel.domain.attachment.AttachmentDomainModel
import com.quaderel.numeractive.R
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso

class OnboardingImageLayoutListener(
    private val view: View,
    private val attachment: AttachmentDomainModel,
    private val fragment: PrivaRioOnBoardingDialogFragment
) : ViewTreeObserver.OnGlobalLayoutListener {

    var imageLoaded = false

    override fun onGlobalLayout() {
        // Passes with zero width are ignored. The listener removes itself on the first measured
        // pass, and imageLoaded blocks a second load if another pass was already queued.
        if (view.measuredWidth > 0) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            if (!imageLoaded) {
                imageLoaded = true
                // A target height of 0 lets Picasso keep the image's aspect ratio.
                val imageView = view as ImageView
                // Try the cached copy first; the callback falls back to the network.
                Picasso.get()
                    .load(attachment.thumbnail750Url)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .resize(imageView.measuredWidth, 0)
                    .into(
                        fragment.findCachedViewById(R.id.photo_booth_onboarding_image_view) as ImageView,
                        OnboardingImageSizedLoader(fragment, attachment, imageView)
                    )
            }
        }
    }
}
