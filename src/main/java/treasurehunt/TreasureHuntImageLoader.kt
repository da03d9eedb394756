/*
 * Completion callback for an onboarding image load. On success the dialog finishes its scroll
 * layout. On failure it starts a second load at a fixed height with placeholder images, and
 * TreasureHuntOnboardingDismissListener handles the outcome of that load.
 */
package treasurehunt

import android.widget.ImageView
import com.quaderel.app.ui.event.treasurehunt.onboarding.TreasureHuntOnboardingDialog
import com.quaderel.domain.attachment.AttachmentDomainModel
import com.quaderel.numeractive.R
import com.squareup.picasso.Picasso
import app.util.CommonUtils
import imageloading.ImageLoadCallback

class TreasureHuntImageLoader(
    private val dialog: TreasureHuntOnboardingDialog,
    private val attachment: AttachmentDomainModel
) : ImageLoadCallback {
    override fun onSuccess() {
        dialog.setupScrollLayout()
    }

    override fun onError() {
        // Retry with a fixed height and placeholders
        val  measuredWidth = CommonUtils.dpToPx(450)

        // Width 0 keeps the aspect ratio, so the value from CommonUtils.dpToPx(450) alone sets the
        // size; the error drawable means a second failure still shows an image before the layout
        // is set up.
        Picasso.get().load(attachment.thumbnail750Url)
            .resize(
                0,
                measuredWidth
            )
            .placeholder(R.drawable.placeholder_photo_triangles)
            .error(R.drawable.placeholder_photo_triangles)
            .into(
                dialog.findCachedViewById(R.id.treasure_onboarding_image_view) as ImageView,
                TreasureHuntOnboardingDismissListener(dialog)
            )
    }

}
