/*
 * Declares, without implementing, a contract over AgendaSessionTicketReservationDB lists: an
 * Observable stream, a one-shot Single, a plain list, mutable selected ids and selection by
 * position.
 */
package selection2

import androidx.fragment.app.BaseDao
import app.database.reservation.AgendaSessionTicketReservationDB as AgendaSessionTicketReservation
import io.reactivex.Observable
import io.reactivex.Single

abstract class PlaceListFragment : BaseDao() {

    abstract val placesFlow: Observable<List<AgendaSessionTicketReservation>>
    abstract val placesStateFlow: Single<List<AgendaSessionTicketReservation>>
    abstract var selectedPlaceIds: List<Int>
    abstract val places: List<AgendaSessionTicketReservation>

    abstract fun selectPlace(position: Int)

}
