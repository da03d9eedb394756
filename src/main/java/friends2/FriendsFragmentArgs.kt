/*
 * Navigation arguments for the friends screen, read from a Bundle under deep_link, invitation_id
 * and friend_id, where a missing key falls back to null or -1 like the constructor defaults.
 */
package friends2

import android.os.Bundle
import androidx.navigation.NavArgs

data class FriendsFragmentArgs(
    val deepLink: String? = null,
    val invitationId: Int = -1,
    val friendId: Int = -1
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FriendsFragmentArgs {
            bundle.setClassLoader(FriendsFragmentArgs::class.java.classLoader)
            var deep_link : String? = null
            if (bundle.containsKey("deep_link"))
                deep_link = bundle.getString("deep_link")
            // A present key keeps its value even when it is -1, so -1 cannot tell absent from
            // sent.
            return FriendsFragmentArgs(
                deep_link,
                if (bundle.containsKey("invitation_id")) bundle.getInt("invitation_id") else -1,
                if (bundle.containsKey("friend_id")) bundle.getInt("friend_id") else -1
            )
        }
    }
}
