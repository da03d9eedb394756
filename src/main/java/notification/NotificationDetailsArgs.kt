/*
 * Carries the required notification argument, rebuilding it from a Bundle and failing fast on a
 * missing key, a null value or a type a Bundle cannot hold; equality and hashing depend on the
 * notification alone.
 */
package notification

import android.os.Bundle
import android.os.Parcelable
import com.quaderel.domain.notifications.NotificationDomainModel
import d1.e_2
import java.io.Serializable

class NotificationDetailsArgs(
    val notification: NotificationDomainModel
) :
    e_2 {

    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NotificationDetailsArgs {
            // Lets the Bundle find the notification's class when it unparcels the stored value.
            bundle.setClassLoader(NotificationDetailsArgs::class.java.classLoader)
            val __notification: NotificationDomainModel?
            if (bundle.containsKey("notification")) {
                // The check is on the declared class, not on the stored value, so an unsupported
                // type throws even when the key is present.
                if (Parcelable::class.java.isAssignableFrom(NotificationDomainModel::class.java) ||
                    Serializable::class.java.isAssignableFrom(NotificationDomainModel::class.java)
                ) {
                    // A stored value of another type fails here with ClassCastException.
                    __notification = bundle.get("notification") as NotificationDomainModel?
                } else {
                    throw UnsupportedOperationException(
                        NotificationDomainModel::class.java.name
                                + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A present key holding null is rejected just like a missing one, though with a
                // different message.
                if (__notification == null) {
                    throw IllegalArgumentException("Argument \"notification\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"notification\" is missing and does not have an android:defaultValue")
            }
            return NotificationDetailsArgs(__notification)
        }
    }

    override fun toString(): String {
        return "NotificationDetailsFragmentArgs(" +
                "notification=" + notification +
                ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || this::class != other::class) {
            return false
        }

        other as NotificationDetailsArgs

        if (notification != other.notification) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        return notification.hashCode()
    }
}
