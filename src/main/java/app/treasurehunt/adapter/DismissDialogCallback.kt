/*
 * Image load callback that sets up the prize dialog's scroll layout once the load ends, whether it
 * succeeded or failed.
 */
package app.treasurehunt.adapter

import imageloading.ImageLoadCallback
import com.quaderel.app.ui.event.treasurehunt.prizes.TreasureHuntPrizesDialog

class DismissDialogCallback(
    private val dialog: TreasureHuntPrizesDialog
) : ImageLoadCallback {
    override fun onSuccess() {
        dialog.setupScrollLayout()
    }

    override fun onError() {
        dialog.setupScrollLayout()
    }
}
