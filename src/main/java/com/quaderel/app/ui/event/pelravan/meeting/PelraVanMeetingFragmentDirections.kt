package com.quaderel.app.ui.event.pelravan.meeting

import androidx.navigation.NavDirections
import app.navigation.actions.ActionGlobalUserProfileFragment
import com.quaderel.domain.common.IPerson
import com.quaderel.domain.component.model.CalviTiaModel

/** The meeting form's way out: the profile of the person the meeting is with. */
object PelraVanMeetingFragmentDirections {

    fun actionPelraVanMeetingFragmentToProfileFragment(component: CalviTiaModel, person: IPerson): NavDirections =
        ActionGlobalUserProfileFragment(person.id, null, false)
}
