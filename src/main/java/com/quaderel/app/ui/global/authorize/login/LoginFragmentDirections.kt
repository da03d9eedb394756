/*
 * Gathers the log-in screen's five routes into one companion. Four of them delegate to action
 * classes from the login package, while the LinkedIn route is built inline as an anonymous
 * NavDirections. Every route takes a source view tag, which may be null.
 */
package com.quaderel.app.ui.global.authorize.login

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.global.authorize.gdpr.GdprSourceType
import com.quaderel.numeractive.R
import login.ActionLoginFragmentToEmailConfirmationFragment
import login.ActionLoginFragmentToForgotPasswordFragment
import login.ActionLoginFragmentToGdprFragment
import login.ActionLoginFragmentToRegisterFragment

/** The log-in screen's ways out, as navigation_authorize names them. */
class LoginFragmentDirections private constructor() {

    companion object {
        fun actionLoginFragmentToGdprFragment(sourceViewTag: ViewTag?, gdprSourceType: GdprSourceType): NavDirections =
            ActionLoginFragmentToGdprFragment(sourceViewTag, gdprSourceType)

        fun actionLoginFragmentToEmailConfirmationFragment(sourceViewTag: ViewTag?, email: String): NavDirections =
            ActionLoginFragmentToEmailConfirmationFragment(sourceViewTag, email)

        fun actionLoginFragmentToRegisterFragment(sourceViewTag: ViewTag?, eventId: Int): NavDirections =
            ActionLoginFragmentToRegisterFragment(sourceViewTag, eventId)

        /**
         * The only route whose source tag may be left out; it defaults to null.
         */
        fun actionLoginFragmentToForgotPasswordFragment(sourceViewTag: ViewTag? = null): NavDirections =
            ActionLoginFragmentToForgotPasswordFragment(sourceViewTag)

        fun actionLoginFragmentToLinkedInLoginFragment(sourceViewTag: ViewTag?): NavDirections =
            object : NavDirections {
                // An action id, so it resolves only from the log-in destination in the graph.
                override fun getActionId(): Int = R.id.action_loginFragment_to_linkedInLoginFragment
                // The "source_view_tag" key is always written, holding null when no tag was given.
                override fun getArguments(): Bundle =
                    Bundle().apply { putParcelable("source_view_tag", sourceViewTag) }
            }
    }
}
