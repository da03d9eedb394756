/*
 * Serves as a callback for an allow flag: when true it runs onConfirm and then navigates the
 * activity with a friends action built with null; when false it does nothing.
 */
package com.quaderel.app.menu

import com.quaderel.app.extension.navigate
import com.quaderel.app.ui.main.MainActivity
import app.navigation.actions.ActionGlobalFriendsFragment

internal class ComponentHandlerBottomMenuClick1(private val onConfirm: () -> Unit, activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(isAllowed: Boolean) {
        if (isAllowed) {
            onConfirm()
            activity.navigate(ActionGlobalFriendsFragment(null))
        }
    }

    private val activity: MainActivity = activity
}
