/*
 * Loads the prize logo only after the view has been measured, because the image is resized to the
 * view's width. The listener removes itself on the first pass with a nonzero width, and
 * SizedPrizeLogoLoader handles the result of the offline attempt.
 */
package app.treasurehunt.adapter

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import com.quaderel.app.ui.event.treasurehunt.prizes.TreasureHuntPrizesDialog
import com.quaderel.domain.attachment.AttachmentDomainModel
import com.quaderel.numeractive.R
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso

class PrizeLogoLayoutListener(
    private val view: View,
    private val attachment: AttachmentDomainModel,
    private val dialog: TreasureHuntPrizesDialog
) : ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * A second guard, so that each listener requests the logo at most once.
     */
    private var loaded: Boolean = false

    override fun onGlobalLayout() {
        // The width is 0 before the first measure, and Picasso rejects resize(0, 0), so those
        // earlier passes are skipped.
        if (view.measuredWidth > 0) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            if (!loaded) {
                loaded = true

                // Try the cached image first; the callback falls back to the network.
                val logoView = view as ImageView
                // A height of 0 lets Picasso scale the height to keep the aspect ratio at the
                // given width; view must be an ImageView, or the cast above throws.
                Picasso.get().load(attachment.thumbnail750Url)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .resize(logoView.measuredWidth, 0)
                    .into(
                        dialog.view?.findViewById<ImageView>(
                            R.id.treasure_prizes_logo_image_view
                        ), SizedPrizeLogoLoader(dialog, attachment, logoView)
                    )
            }
        }
    }
}
