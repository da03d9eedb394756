/*
 * Builds the NavDirections that take the thread screen to editing the thread.
 */
package com.quaderel.app.ui.event.bralavo.thread

import androidx.navigation.NavDirections
import app.telvidor.ActionBralaVoFragmentToPostBralaVoThreadFragment
import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.numeractive.R

/** Navigation actions from the thread screen: editing the thread on the post screen. */
object BralaVoThreadFragmentDirections {
    fun actionBralaVoThreadFragmentToEditThreadFragment(component: CalviTiaModel, channelId: Int, threadId: Int): NavDirections =
        object : NavDirections {
            override fun getActionId() = R.id.action_bralaVoThreadFragment_to_editThreadFragment
            // The action id is this screen's own, but the argument bundle comes from the post
            // screen's action, so the arguments use that action's keys for component, channel and
            // thread.
            override fun getArguments() = ActionBralaVoFragmentToPostBralaVoThreadFragment(component, channelId, threadId).arguments
        }
}
