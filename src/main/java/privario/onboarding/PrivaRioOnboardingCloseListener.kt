package privario.onboarding

import imageloading.ImageLoadCallback
import com.quaderel.app.ui.event.privario.popup.PrivaRioOnBoardingDialogFragment

/**
 * Calls onImageLoadFinished on success and failure alike, so the dialog proceeds even when the
 * image never loaded.
 */
class PrivaRioOnboardingCloseListener(
    private val fragment: PrivaRioOnBoardingDialogFragment
) : ImageLoadCallback {
    override fun onSuccess() {
        fragment.onImageLoadFinished()
    }

    override fun onError() {
        fragment.onImageLoadFinished()
    }

}
