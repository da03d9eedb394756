package app.jalmeno

import com.quaderel.domain.pelravan.model.PelraVanPlaceTagDomainModel

/**
 * A payload is the kind of differentiation between two PlaceSlotItems.
 */
sealed class PlaceSlotPayload {
    /**
     * Sent when the slot name changed; carries the new slot.
     */
    data class Place(val placeSlot: PelraVanPlaceTagDomainModel) :
        PlaceSlotPayload()

    /**
     * Sent when the item switched subclass.
     */
    data class Selection(val isSelected: Boolean) : PlaceSlotPayload()
}
