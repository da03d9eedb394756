package gamification

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.numeractive.R

/** From a scanned attendee to the timed meeting with them (GamificationTimerFragmentArgs reads these keys). */
data class GamificationFriendAction(val user: UserDomainModel, val component: CalviTiaModel) : NavDirections {
    override fun getActionId() = R.id.action_gamificationFragment_to_gamificationTimerFragment
    override fun getArguments(): Bundle = bundleOf("user" to user, "component" to component)
}

/** To the gamification info popup. */
data class GamificationInfoAction(val eventColors: EventColorsDomainModel) : NavDirections {
    override fun getActionId() = R.id.action_gamificationFragment_to_gamificationInfoDialogFragment
    override fun getArguments(): Bundle = bundleOf("event_colors" to eventColors)
}
