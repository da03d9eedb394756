/*
 * Serves as a callback for an allow flag: when true it runs onConfirm and then navigates the
 * activity with the action for the notifications action id; when false it does nothing.
 */
package com.quaderel.app.menu

import com.quaderel.app.extension.navigate
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.numeractive.R

internal class ComponentHandlerBottomMenuClick3(private val onConfirm: () -> Unit, activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(isAllowed: Boolean) {
        if (isAllowed) {
            onConfirm()
            activity.navigate(d1.a_2(R.id.action_global_notificationsFragment))
        }
    }

    private val activity: MainActivity = activity
}
