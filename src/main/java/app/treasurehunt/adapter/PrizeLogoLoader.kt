/*
 * Callback for a first logo load: success sets up the prize dialog's scroll layout, and failure
 * retries from the network at a height of 450 dp, with the width scaled to keep the aspect ratio.
 * DismissDialogCallback then handles the outcome of that retry.
 */
package app.treasurehunt.adapter

import imageloading.ImageLoadCallback
import com.quaderel.app.ui.event.treasurehunt.prizes.TreasureHuntPrizesDialog
import com.quaderel.domain.attachment.AttachmentDomainModel
import app.util.CommonUtils
import com.quaderel.numeractive.R
import com.squareup.picasso.Picasso
import android.widget.ImageView

class PrizeLogoLoader(
    private val dialog: TreasureHuntPrizesDialog,
    private val attachment: AttachmentDomainModel
) : ImageLoadCallback {

    override fun onSuccess() {
        dialog.setupScrollLayout()
    }

    // The first load failed: load again from the network with a fixed height.
    override fun onError() {
        // The placeholder shows while loading and also replaces the image if this retry fails.
        Picasso.get().load(attachment.thumbnail750Url)
            .resize(0, CommonUtils.dpToPx(450))
            .placeholder(R.drawable.placeholder_photo_triangles)
            .error(R.drawable.placeholder_photo_triangles).into(
                dialog.view?.findViewById<ImageView>(
                    R.id.treasure_prizes_logo_image_view
                ), DismissDialogCallback(dialog)
            )
    }
}
