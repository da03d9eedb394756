package selection2

import androidx.fragment.app.q_2
import app.database.reservation.EventTicketReservationDB as EventTicketReservation
import qq.h
import qq.o_2

abstract class TagListFragment : q_2() {

    abstract val tagsFlow: h<List<EventTicketReservation>>
    abstract val tagsStateFlow: o_2<List<EventTicketReservation>>
    /**
     * List<Int> is read-only, so the selection changes by assigning a new list.
     */
    abstract var selectedTagIds: List<Int>

}
