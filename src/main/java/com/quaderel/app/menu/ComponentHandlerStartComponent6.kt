/*
 * Serves as a callback for an allow flag: when true it runs onConfirm, then navigates with a QR
 * code action carrying the component and the deep link.
 */
package com.quaderel.app.menu

import com.quaderel.app.extension.navigate
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.domain.component.model.CalviTiaModel
import app.navigation.actions.QrCodeNavAction

internal class ComponentHandlerStartComponent6(private val onConfirm: () -> Unit, private val activity: MainActivity, private val component: CalviTiaModel, private val deepLink: String?) : (Boolean) -> Unit {

    override fun invoke(isAllowed: Boolean) {
        if (isAllowed) {
            onConfirm()
            activity.navigate(QrCodeNavAction(component, deepLink))
        } else if (deepLink != null) {
            // A refusal reaches the view model only when a deep link was given; a refusal without
            // one does nothing.
            activity.viewModel.onDeepLinkDenied()
        }
    }

}
