package app.jalmeno

import com.quaderel.domain.pelravan.model.PelraVanPlaceTagDomainModel

/**
 * A PlaceSlotItem represents selected by user or not.
 */
sealed class PlaceSlotItem(val placeSlot: PelraVanPlaceTagDomainModel) {

    /**
     * Selection is expressed by subclass, so diffs compare classes instead of a flag.
     */
    class PlaceSlotUnselected(placeSlot: PelraVanPlaceTagDomainModel) :
        PlaceSlotItem(placeSlot)

    class PlaceSlotSelected(placeSlot: PelraVanPlaceTagDomainModel) :
        PlaceSlotItem(placeSlot)
}
