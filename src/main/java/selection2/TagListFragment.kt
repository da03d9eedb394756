/*
 * Declares, without implementing, an Observable stream, a one-shot Single and mutable selected ids
 * for EventTicketReservationDB lists.
 */
package selection2

import androidx.fragment.app.BaseDao
import app.database.reservation.EventTicketReservationDB as EventTicketReservation
import io.reactivex.Observable
import io.reactivex.Single

abstract class TagListFragment : BaseDao() {

    abstract val tagsFlow: Observable<List<EventTicketReservation>>
    abstract val tagsStateFlow: Single<List<EventTicketReservation>>
    abstract var selectedTagIds: List<Int>

}
