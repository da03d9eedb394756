package selection2

import androidx.fragment.app.BaseDao
import app.database.reservation.EventTicketReservationDB as EventTicketReservation
import qq.h
import qq.o_2

abstract class TagListFragment : BaseDao() {

    abstract val tagsFlow: h<List<EventTicketReservation>>
    abstract val tagsStateFlow: o_2<List<EventTicketReservation>>
    /**
     * List<Int> is read-only, so the selection changes by assigning a new list.
     */
    abstract var selectedTagIds: List<Int>

}
