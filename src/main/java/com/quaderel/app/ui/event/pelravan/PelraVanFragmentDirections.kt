package com.quaderel.app.ui.event.pelravan

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.syveno.ActionPelraVanFragmentToChoosePersonFragment
import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.domain.pelravan.model.PelraVanPersonSourceDomainModel
import com.quaderel.numeractive.R

/** The meeting lists' ways out: my availability, and the person to propose a meeting to. */
object PelraVanFragmentDirections {

    fun actionPelraVanFragmentToPelraVanAvailabilityFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_availabilityFragment)

    fun actionGlobalPelraVanAddMeetingFragment(component: CalviTiaModel): NavDirections =
        actionGlobalPelraVanUsersNavigation(component, null)

    /** Without a source, the people are the component's attendees. */
    fun actionGlobalPelraVanUsersNavigation(component: CalviTiaModel, source: PelraVanPersonSourceDomainModel?): NavDirections =
        ActionPelraVanFragmentToChoosePersonFragment(component, source ?: PelraVanPersonSourceDomainModel.Attendees(component.eventId, component.id))
}
