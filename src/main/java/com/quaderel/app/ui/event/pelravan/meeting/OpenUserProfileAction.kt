/*
 * A no-argument action that opens the user profile screen for the user held in the fragment's
 * arguments.
 */
package com.quaderel.app.ui.event.pelravan.meeting

import com.quaderel.app.extension.navigate
import app.navigation.actions.ActionGlobalUserProfileFragment

internal class OpenUserProfileAction(
    private val fragment: PelraVanMeetingFragment,
) : Function0<Unit> {
    override fun invoke() {
        // with makes the fragment the receiver of both navigate and fragmentArgs.
        with(fragment) {
            navigate(ActionGlobalUserProfileFragment(fragmentArgs.user.id, null, false))
        }
    }
}
