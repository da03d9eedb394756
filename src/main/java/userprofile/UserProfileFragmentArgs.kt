/*
 * Reads the user profile screen's navigation arguments from a Bundle into a NavArgs data class.
 * The user id key is required; the deep link and the exhibitor contact flag are optional,
 * defaulting to null and false.
 */
package userprofile

import android.os.Bundle
import androidx.navigation.NavArgs

data class UserProfileFragmentArgs(
    val extraUserIdKey: String,
    val deepLink: String? = null,
    val isExhibitorContactUser: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UserProfileFragmentArgs {
            // Setting the class loader lets the bundle unparcel its contents with this app's
            // classes.
            bundle.classLoader = UserProfileFragmentArgs::class.java.classLoader
            val __extraUserIdKey : String?
            if (bundle.containsKey("extra_user_id_key")) {
                __extraUserIdKey = bundle.getString("extra_user_id_key")
                // A present key with a null value is rejected as well as an absent one (else
                // branch), with different messages.
                if (__extraUserIdKey == null) {
                    throw IllegalArgumentException("Argument \"extra_user_id_key\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"extra_user_id_key\" is missing and does not have an android:defaultValue")
            }
            val __deepLink : String?
            if (bundle.containsKey("deep_link")) {
                // Here a present key may still yield null, which the nullable field accepts.
                __deepLink = bundle.getString("deep_link")
            } else {
                __deepLink = null
            }
            val __isExhibitorContactUser : Boolean
            if (bundle.containsKey("is_exhibitor_contact_user")) {
                __isExhibitorContactUser = bundle.getBoolean("is_exhibitor_contact_user")
            } else {
                __isExhibitorContactUser = false
            }
            return UserProfileFragmentArgs(__extraUserIdKey, __deepLink, __isExhibitorContactUser)
        }
    }
}
