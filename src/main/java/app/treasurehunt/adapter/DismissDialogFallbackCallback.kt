/*
 * Last callback of the network retry in SizedPrizeLogoLoader: it sets up the prize dialog's scroll
 * layout on success and on failure.
 */
package app.treasurehunt.adapter

import imageloading.ImageLoadCallback
import com.quaderel.app.ui.event.treasurehunt.prizes.TreasureHuntPrizesDialog

class DismissDialogFallbackCallback(
    private val dialog: TreasureHuntPrizesDialog
) : ImageLoadCallback {
    override fun onSuccess() {
        dialog.setupScrollLayout()
    }

    override fun onError() {
        dialog.setupScrollLayout()
    }
}
