/*
 * Rebuilds the inbox screen's arguments from a Bundle; deepLink stays null when the Bundle has no
 * deep_link key.
 */
package app.inbox

import android.os.Bundle
import androidx.navigation.NavArgs as NavigationArguments

data class InboxFragmentArgs(
  val deepLink: String? = null
) : NavigationArguments {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): InboxFragmentArgs {
      // Sets the class loader on the Bundle before any value is read from it.
      bundle.setClassLoader(InboxFragmentArgs::class.java.classLoader)
      var deepLink : String? = null
      with(bundle) {
        if (bundle.containsKey("deep_link")) {
          deepLink = getString("deep_link")
        }
      }
      return InboxFragmentArgs(deepLink)
    }
  }
}
