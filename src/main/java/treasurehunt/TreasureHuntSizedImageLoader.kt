/*
 * Callback for the cache-only load started by TreasureHuntImageLayoutListener. On success the
 * dialog sets up its scroll layout. On failure, such as an image not yet cached, it repeats the
 * load over the network at the same width.
 */
package treasurehunt

import android.widget.ImageView
import com.quaderel.app.ui.event.treasurehunt.onboarding.TreasureHuntOnboardingDialog
import com.quaderel.domain.attachment.AttachmentDomainModel
import com.quaderel.numeractive.R
import com.squareup.picasso.Picasso
import imageloading.ImageLoadCallback

class TreasureHuntSizedImageLoader(
    private val dialog: TreasureHuntOnboardingDialog,
    private val attachment: AttachmentDomainModel,
    private val imageView: ImageView
) : ImageLoadCallback {
    override fun onSuccess() {
        dialog.setupScrollLayout()
    }

    override fun onError() {
        // Retry without the offline policy, sized to the measured width
        val  measuredWidth = imageView.measuredWidth

        Picasso.get().load(attachment.thumbnail750Url)
            .resize(
                measuredWidth,
                0
            )
            .placeholder(R.drawable.placeholder_photo_triangles)
            .error(R.drawable.placeholder_photo_triangles)
            .into(
                dialog.findCachedViewById(R.id.treasure_onboarding_image_view) as ImageView,
                TreasureHuntOnboardingDismissCallback(dialog)
            )
    }

}
