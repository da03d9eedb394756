/*
 * Serves as a callback for an allow flag: when true it runs onConfirm, then navigates to an
 * attendees action built from the component's event id, id and label plus the deep link.
 */
package com.quaderel.app.menu

import com.quaderel.app.extension.navigate
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.domain.component.model.CalviTiaModel
import app.navigation.actions.AttendeesNavAction

internal class ComponentHandlerStartComponent1(private val onConfirm: () -> Unit, private val activity: MainActivity, private val component: CalviTiaModel, private val deepLink: String?) : (Boolean) -> Unit {

    override fun invoke(isAllowed: Boolean) {
        if (isAllowed) {
            onConfirm()
            activity.navigate(AttendeesNavAction(component.eventId, component.id, component.label, deepLink, -1, -1))
        } else if (deepLink != null) {
            // A refusal reaches the view model only when a deep link was given; a refusal without
            // one does nothing.
            activity.viewModel.onDeepLinkDenied()
        }
    }

}
