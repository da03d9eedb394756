package jc

import com.quaderel.domain.component.model.CalviTiaModel
import map.InteractiveMapLocationDomainModel

/**
 * One-shot events for the fragment. ResetSelection is sent whenever the selected map changes.
 */
sealed class InteractiveMapEvent {
    object ResetSelection: InteractiveMapEvent()
    data class NavigateToExhibitorDetails(
        val exhibitorId: Int,
        val component: CalviTiaModel,
        val interactiveMapLocationId: Int
    ): InteractiveMapEvent()
    data class ShowExhibitorFromLocation(
        val location: InteractiveMapLocationDomainModel
    ): InteractiveMapEvent()
}
