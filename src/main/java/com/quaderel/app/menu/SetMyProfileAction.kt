/*
 * Navigates the manager's activity to the profile action for the stored user, with null and false
 * as the other arguments, and then closes the side menu.
 */
package com.quaderel.app.menu

import com.quaderel.app.extension.navigate
import com.quaderel.domain.user.UserDomainModel
import app.navigation.actions.ActionGlobalUserProfileFragment

internal class SetMyProfileAction(private val user: UserDomainModel, private val manager: SideNavigationManager) : Function0<Unit> {

    override fun invoke() {
        val userId = user.id
        val action = ActionGlobalUserProfileFragment(userId, null, false)
        manager._activity.navigate(action)
        // The menu is closed only after the navigation call has been made.
        SideNavigationManager.closeMenu(manager)
    }
}
