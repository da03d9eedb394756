/*
 * Describes the global navigation step to the QR code dialog. The code string and a flag for
 * showing the description go into a fresh Bundle under "qr_code" and "description_visible".
 */
package app.navigation.actions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quaderel.numeractive.R

data class QrCodeDialogArgs(
    val qrCode: String,
    val descriptionVisible: Boolean,
) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_qrCodeDialogFragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("qr_code", this.qrCode)
            result.putBoolean("description_visible", this.descriptionVisible)
            return result
        }

    /**
     * Prints the action's name instead of this class's name, with the same two fields that the
     * data class would print.
     */
    override fun toString(): String =
        "ActionGlobalQrCodeDialogFragment(qrCode=$qrCode, descriptionVisible=$descriptionVisible)"
}
