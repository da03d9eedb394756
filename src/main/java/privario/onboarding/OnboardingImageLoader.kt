/*
 * On success, tells the fragment that loading has finished. On failure, reloads thumbnail750Url
 * under Picasso's default network policy at 450 dp tall, with width 0 so the aspect ratio is kept.
 * A placeholder shows while loading and on error, and PrivaRioOnboardingDismissListener finishes
 * the load either way.
 */
package privario.onboarding

import android.widget.ImageView
import imageloading.ImageLoadCallback
import app.util.CommonUtils
import com.quaderel.app.ui.event.privario.popup.PrivaRioOnBoardingDialogFragment
import com.quaderel.domain.attachment.AttachmentDomainModel
import com.quaderel.numeractive.R
import com.squareup.picasso.Picasso

class OnboardingImageLoader(
    private val fragment: PrivaRioOnBoardingDialogFragment,
    private val attachment: AttachmentDomainModel
) : ImageLoadCallback {
    override fun onSuccess() {
        fragment.onImageLoadFinished()
    }

    override fun onError() {
        Picasso.get()
            .load(attachment.thumbnail750Url)
            .resize(0, CommonUtils.dpToPx(450))
            .placeholder(R.drawable.placeholder_photo_triangles)
            .error(R.drawable.placeholder_photo_triangles)
            .into(
                fragment.findCachedViewById(R.id.photo_booth_onboarding_image_view) as ImageView,
                PrivaRioOnboardingDismissListener(fragment)
            )
    }
}
