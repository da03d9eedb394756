/*
 * Describes the navigation from the QR code screen to the success dialog. Its fields are the
 * dialog's arguments. getArguments packs them into a Bundle under fixed string keys, which the
 * receiving screen must read with the same spellings.
 */
package app.network.factory

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.numeractive.R
import java.io.Serializable

data class ActionQrCodeFragmentToSuccessDialog(
        val qrCodeId: Int,
        val eventColors: EventColorsDomainModel,
        val text: String? = null,
        val deepLink: String? = null
) : NavDirections {
    override fun getActionId(): Int = R.id.action_qrCodeFragment_to_qrCodeUserGroupsSuccessDialog
    
    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("qr_code_id", this.qrCodeId)
            // The check runs on the declared class, not on the value, so a type that is neither
            // Parcelable nor Serializable makes every call throw. Parcelable is tested first, so a
            // type that implements both is stored as a Parcelable.
            if (Parcelable::class.java.isAssignableFrom(EventColorsDomainModel::class.java)) {
                result.putParcelable("event_colors", this.eventColors as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(EventColorsDomainModel::class.java)) {
                result.putSerializable("event_colors", this.eventColors as Serializable)
            } else {
                throw UnsupportedOperationException(EventColorsDomainModel::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A null text or deepLink is still written, as a key that maps to null.
            result.putString("text", this.text)
            result.putString("deep_link", this.deepLink)
            return result
        }
    
    override fun toString(): String =
            "ActionQrCodeFragmentToQrCodeUserGroupsSuccessDialog(qrCodeId=$qrCodeId, " +
                    "eventColors=$eventColors, text=$text, deepLink=$deepLink)"
}
