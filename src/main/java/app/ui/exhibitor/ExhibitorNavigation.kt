/*
 * Lists the navigation requests the exhibitor screen can emit. The single case carries the
 * component and map location needed to open the interactive map. It compares by value like a data
 * class, so two requests built from equal fields are equal.
 */
package app.ui.exhibitor

import com.quaderel.domain.component.model.CalviTiaModel
import map.InteractiveMapLocationDomainModel

sealed class ExhibitorNavigation {
    class NavigateToInteractiveMap(
        val component: CalviTiaModel,
        val interactiveMapLocation: InteractiveMapLocationDomainModel
    ) : ExhibitorNavigation() {
        override fun toString(): String =
            "NavigateToInteractiveMap(component=$component, interactiveMapLocation=$interactiveMapLocation)"

        /**
         * Equality needs both the component and the location to match, in that order.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NavigateToInteractiveMap) return false
            if (component != other.component) return false
            if (interactiveMapLocation != other.interactiveMapLocation) return false
            return true
        }

        override fun hashCode(): Int {
            var result = component.hashCode()
            // Worked example: component hash 2 and location hash 7 give 31 × 2 + 7 = 69.
            result = 31 * result + interactiveMapLocation.hashCode()
            return result
        }
    }
}
