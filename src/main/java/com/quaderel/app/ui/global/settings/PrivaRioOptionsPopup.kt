package com.quaderel.app.ui.global.settings

import android.app.AlertDialog
import android.view.View
import com.quaderel.app.extension.navigate
import com.quaderel.numeractive.R

/**
 * The settings' account buttons: mode 0 opens the change of e-mail, mode 1 asks before the
 * account is deleted.
 */
internal class PrivaRioOptionsPopup(private val fragment: SettingsFragment, private val mode: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        if (mode == 0) {
            fragment.navigate(d1.a_2(R.id.changeEmailFragment))
        } else {
            AlertDialog.Builder(fragment.requireContext())
                .setMessage(R.string.settings_delete_account_question)
                .setPositiveButton(R.string.settings_delete_account) { _, _ -> DeleteAccountAction(fragment)() }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
    }
}
