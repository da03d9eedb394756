/*
 * Waits until the treasure hunt onboarding image's view has been laid out before loading, because
 * the request is resized to that view's measured width. Once the width is positive, it unregisters
 * itself and starts a cache-only Picasso load into the dialog's image view. It hands failures to
 * TreasureHuntSizedImageLoader, which retries over the network.
 */
package treasurehunt

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import com.quaderel.app.ui.event.treasurehunt.onboarding.TreasureHuntOnboardingDialog
import com.quaderel.domain.attachment.AttachmentDomainModel
import com.quaderel.numeractive.R
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso

class TreasureHuntImageLayoutListener(
    private val view: View,
    private val attachment: AttachmentDomainModel,
    private val dialog: TreasureHuntOnboardingDialog
) : ViewTreeObserver.OnGlobalLayoutListener {

    private var imageLoaded = false

    override fun onGlobalLayout() {
        // Layout passes with zero width are ignored, and the listener stays registered for the
        // next pass.
        if (view.measuredWidth > 0) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)

            // The flag limits this listener instance to a single load even if onGlobalLayout runs
            // again.
            if (!imageLoaded) {
                imageLoaded = true

                // The view passed in must be an ImageView, or this cast throws ClassCastException.
                val imageView = view as ImageView

                // Try the cached image first once the view has a width
                Picasso.get()
                    .load(attachment.thumbnail750Url)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .resize(
                        imageView.measuredWidth,
                        0
                    )
                    .into(
                        dialog.findCachedViewById(R.id.treasure_onboarding_image_view) as ImageView,
                        TreasureHuntSizedImageLoader(
                            dialog,
                            attachment,
                            imageView
                        )
                    )
            }
        }
    }

}
