/*
 * Sends every system back press to the fragment's exit handling. It is enabled from construction.
 */
package editprofile

import androidx.activity.OnBackPressedCallback
import com.quaderel.app.ui.global.settings.editprofile.EditProfileFragment

class BackPressedCallback(private val fragment: EditProfileFragment) :
    OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.handleExitRequest()
    }
}
