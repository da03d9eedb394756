/*
 * Handles the back button on the authorize screen. With no entries on the nav host's child back
 * stack, it cancels and closes the activity; otherwise it pops one destination.
 */
package app.authorize

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import com.quaderel.app.ui.global.authorize.AuthorizeActivity
import com.quaderel.numeractive.R

class AuthorizeBackCallback(
    val authorizeActivity: AuthorizeActivity
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        with(authorizeActivity) {
            val stackCount = supportFragmentManager
                .findFragmentById(R.id.authorize_nav_host_fragment)!!
                .childFragmentManager.backStackEntryCount

            // A count of zero means the start destination is showing, so there is nothing left to
            // pop. The `!!` above throws if the nav host fragment is missing.
            if (stackCount == 0) {
                setResult(Activity.RESULT_CANCELED)
                finish()
            } else {
                _navController.popBackStack()
            }
        }
    }
}
