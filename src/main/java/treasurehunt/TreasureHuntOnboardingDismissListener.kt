/*
 * Ends the fixed-height retry of TreasureHuntImageLoader: on success or failure alike the dialog
 * sets up its scroll layout.
 */
package treasurehunt

import com.quaderel.app.ui.event.treasurehunt.onboarding.TreasureHuntOnboardingDialog
import imageloading.ImageLoadCallback

class TreasureHuntOnboardingDismissListener(
    private val dialog: TreasureHuntOnboardingDialog
) : ImageLoadCallback {
    override fun onSuccess() {
        dialog.setupScrollLayout()
    }

    override fun onError() {
        dialog.setupScrollLayout()
    }
}
