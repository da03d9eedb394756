package selection2

import androidx.fragment.app.BaseDao
import app.database.reservation.AgendaSessionTicketReservationDB as AgendaSessionTicketReservation
import qq.h
import qq.o_2

abstract class PlaceListFragment : BaseDao() {

    abstract val placesFlow: h<List<AgendaSessionTicketReservation>>
    abstract val placesStateFlow: o_2<List<AgendaSessionTicketReservation>>
    abstract var selectedPlaceIds: List<Int>
    abstract val places: List<AgendaSessionTicketReservation>

    /**
     * Takes a list position, while selectedPlaceIds holds ids.
     */
    abstract fun selectPlace(position: Int)

}
