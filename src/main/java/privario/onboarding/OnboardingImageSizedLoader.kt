/*
 * On success, tells the fragment that loading has finished. On failure, reloads thumbnail750Url
 * under Picasso's default network policy at the given view's measured width, keeping the aspect
 * ratio. A placeholder shows meanwhile and on error, and PrivaRioOnboardingCloseListener finishes
 * the load either way.
 */
package privario.onboarding

import android.widget.ImageView
import imageloading.ImageLoadCallback
import com.quaderel.app.ui.event.privario.popup.PrivaRioOnBoardingDialogFragment
import com.quaderel.domain.attachment.AttachmentDomainModel
import com.quaderel.numeractive.R
import com.squareup.picasso.Picasso

class OnboardingImageSizedLoader(
    private val fragment: PrivaRioOnBoardingDialogFragment,
    private val attachment: AttachmentDomainModel,
    private val imageView: ImageView
) : ImageLoadCallback {
    override fun onSuccess() {
        fragment.onImageLoadFinished()
    }

    override fun onError() {
        Picasso.get()
            .load(attachment.thumbnail750Url)
            .resize(imageView.measuredWidth, 0)
            .placeholder(R.drawable.placeholder_photo_triangles)
            .error(R.drawable.placeholder_photo_triangles)
            .into(
                fragment.findCachedViewById(R.id.photo_booth_onboarding_image_view) as ImageView,
                PrivaRioOnboardingCloseListener(fragment)
            )
    }
}
