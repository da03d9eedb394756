/*
 * Treats both load outcomes the same, calling onImageLoadFinished so the fragment continues
 * whether or not the fallback image appeared.
 */
package privario.onboarding

import imageloading.ImageLoadCallback
import com.quaderel.app.ui.event.privario.popup.PrivaRioOnBoardingDialogFragment

class PrivaRioOnboardingDismissListener(
    private val fragment: PrivaRioOnBoardingDialogFragment
) : ImageLoadCallback {
    override fun onSuccess() {
        fragment.onImageLoadFinished()
    }

    override fun onError() {
        fragment.onImageLoadFinished()
    }

}
