/*
 * Holds the arguments of the QR code user groups success dialog and rebuilds them from a
 * navigation Bundle. fromBundle reads each key and throws IllegalArgumentException when a required
 * key is missing or null. A caller therefore gets either a complete object or an exception.
 */
package qrcode

import android.os.Bundle
import android.os.Parcelable
import com.quaderel.domain.event.model.EventColorsDomainModel
import androidx.navigation.NavArgs
import java.io.Serializable

data class QrCodeUserGroupsSuccessDialogArgs(
    val qrCodeId: Int,
    val eventColors: EventColorsDomainModel,
    val text: String?,
    val deepLink: String?,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QrCodeUserGroupsSuccessDialogArgs {
            // The Bundle needs this class's loader to unmarshal the Parcelable or Serializable
            // colors object stored under event_colors.
            bundle.setClassLoader(QrCodeUserGroupsSuccessDialogArgs::class.java.classLoader)
            val __qrCodeId : Int
            // Only presence is checked; Bundle.getInt returns 0 when the key holds a value of
            // another type.
            if (bundle.containsKey("qr_code_id")) {
                __qrCodeId = bundle.getInt("qr_code_id")
            } else {
                throw IllegalArgumentException("Required argument \"qr_code_id\" is missing and does not have an android:defaultValue")
            }
            val __text : String?
            if (bundle.containsKey("text")) {
                __text = bundle.getString("text")
            } else {
                __text = null
            }
            val __deepLink : String?
            if (bundle.containsKey("deep_link")) {
                __deepLink = bundle.getString("deep_link")
            } else {
                __deepLink = null
            }
            val __eventColors : EventColorsDomainModel?
            if (bundle.containsKey("event_colors")) {
                // The check is made on the class, not on the stored value, so for a given
                // EventColorsDomainModel it either always passes or always throws.
                if (Parcelable::class.java.isAssignableFrom(EventColorsDomainModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(EventColorsDomainModel::class.java)) {
                    __eventColors = bundle.get("event_colors") as EventColorsDomainModel?
                } else {
                    throw UnsupportedOperationException(EventColorsDomainModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__eventColors == null) {
                    throw IllegalArgumentException("Argument \"event_colors\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"event_colors\" is missing and does not have an android:defaultValue")
            }
            return QrCodeUserGroupsSuccessDialogArgs(__qrCodeId, __eventColors, __text, __deepLink)
        }
    }
}
