/*
 * Ends the network retry chain: on success or failure alike the dialog sets up its scroll layout,
 * so no failed load leaves it waiting.
 */
package treasurehunt

import com.quaderel.app.ui.event.treasurehunt.onboarding.TreasureHuntOnboardingDialog
import imageloading.ImageLoadCallback

class TreasureHuntOnboardingDismissCallback(
    private val dialog: TreasureHuntOnboardingDialog
) : ImageLoadCallback {
    override fun onSuccess() {
        dialog.setupScrollLayout()
    }

    override fun onError() {
        dialog.setupScrollLayout()
    }
}
