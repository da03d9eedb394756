/*
 * Builds the inbox's two navigation actions: compose a message, or open a thread by id with an
 * optional name.
 */
package com.quaderel.app.ui.global.inbox

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.inbox.ActionInboxFragmentToInboxThreadFragment
import com.quaderel.numeractive.R

/** The inbox's ways out, as navigation_main names them. */
class InboxFragmentDirections private constructor() {

    companion object {
        /**
         * Carries no arguments; the action id names addInboxThreadFragment.
         */
        fun actionInboxFragmentToComposeMessageFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_inboxFragment_to_addInboxThreadFragment)

        /**
         * threadName may be null.
         */
        fun actionInboxFragmentToInboxThreadFragment(threadId: Int, threadName: String?): NavDirections =
            ActionInboxFragmentToInboxThreadFragment(threadId, threadName)
    }
}
