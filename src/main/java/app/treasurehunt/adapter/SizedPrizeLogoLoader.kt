/*
 * Callback for the offline logo load started by PrizeLogoLayoutListener: success sets up the prize
 * dialog's scroll layout, and failure retries over the network at the same measured width.
 * DismissDialogFallbackCallback ends the chain.
 */
package app.treasurehunt.adapter

import android.widget.ImageView
import imageloading.ImageLoadCallback
import com.quaderel.app.ui.event.treasurehunt.prizes.TreasureHuntPrizesDialog
import com.quaderel.domain.attachment.AttachmentDomainModel
import com.quaderel.numeractive.R
import com.squareup.picasso.Picasso

class SizedPrizeLogoLoader(
    private val dialog: TreasureHuntPrizesDialog,
    private val attachment: AttachmentDomainModel,
    private val logoView: ImageView
) : ImageLoadCallback {

    override fun onSuccess() {
        dialog.setupScrollLayout()
    }

    // The offline load failed: load from the network at the view's width.
    override fun onError() {
        // Reads logoView.measuredWidth again at retry time; the listener only started loading once
        // that width was above 0.
        Picasso.get().load(attachment.thumbnail750Url)
            .resize(logoView.measuredWidth, 0)
            .placeholder(R.drawable.placeholder_photo_triangles)
            .error(R.drawable.placeholder_photo_triangles).into(
                dialog.view?.findViewById<ImageView>(
                    R.id.treasure_prizes_logo_image_view
                ), DismissDialogFallbackCallback(dialog)
            )
    }
}
