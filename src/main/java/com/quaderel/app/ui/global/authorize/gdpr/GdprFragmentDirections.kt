/*
 * Puts the consent screen's single route, to e-mail confirmation, behind a companion factory. The
 * private constructor leaves that companion as the only way in.
 */
package com.quaderel.app.ui.global.authorize.gdpr

import androidx.navigation.NavDirections
import app.di.repositories.ActionGdprFragmentToEmailConfirmationFragment
import com.quaderel.app.firebase.analytics.ViewTag

/** The consent screen's ways out, as navigation_authorize names them. */
class GdprFragmentDirections private constructor() {

    companion object {
        fun actionGdprFragmentToEmailConfirmationFragment(sourceViewTag: ViewTag?, email: String): NavDirections =
            ActionGdprFragmentToEmailConfirmationFragment(sourceViewTag, email)
    }
}
