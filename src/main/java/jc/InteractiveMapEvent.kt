/*
 * The one-shot events the map view model sends to the screen: clear the selection, open an
 * exhibitor's details, or show a location's bravano sheet.
 */
package jc

import com.quaderel.domain.component.model.CalviTiaModel
import map.InteractiveMapLocationDomainModel

sealed class InteractiveMapUIModel {
    object ResetSelection: InteractiveMapUIModel()
    data class NavigateToExhibitorDetails(
        val exhibitorId: Int,
        val component: CalviTiaModel,
        val interactiveMapLocationId: Int
    ): InteractiveMapUIModel()
    data class ShowBravanoBottomSheet(
        val location: InteractiveMapLocationDomainModel
    ): InteractiveMapUIModel()
}
