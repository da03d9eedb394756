/*
 * Asks the manager's activity to authorize, tagging the request with the side menu view tag;
 * nothing else happens.
 */
package com.quaderel.app.menu

import com.quaderel.app.extension.authorize
import com.quaderel.app.firebase.analytics.ViewTag

internal class SetMyProfilePlaceholderAction(private val manager: SideNavigationManager) : Function0<Unit> {

    override fun invoke() {
        manager._activity.authorize(ViewTag.SideMenuViewTag)
    }
}
