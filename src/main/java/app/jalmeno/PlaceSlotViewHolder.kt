package app.jalmeno

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.domain.pelravan.model.PelraVanPlaceTagDomainModel
import com.quaderel.domain.event.model.EventColorsDomainModel

/**
 * A PlaceSlotViewHolder represents a place slot tag.
 */
class PlaceSlotViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /** Place slot of this view holder. */
    lateinit var placeSlot: PelraVanPlaceTagDomainModel

    /** Event colors of this view holder. */
    lateinit var _eventColors: EventColorsDomainModel

    /**
     * placeSlot and _eventColors are lateinit: a full bind must set them before a payload bind
     * reads them, or access throws.
     */
    companion object {
        /**
         * PlaceSlotAdapter does not override getItemViewType, so it never consults this value.
         */
        const val VIEW_TYPE = 0
    }

}
