package selection2

import androidx.fragment.app.q_2
import app.database.reservation.AgendaSessionTicketReservationDB as AgendaSessionTicketReservation
import qq.h
import qq.o_2

abstract class PlaceListFragment : q_2() {

    abstract val placesFlow: h<List<AgendaSessionTicketReservation>>
    abstract val placesStateFlow: o_2<List<AgendaSessionTicketReservation>>
    abstract var selectedPlaceIds: List<Int>
    abstract val places: List<AgendaSessionTicketReservation>

    /**
     * Takes a list position, while selectedPlaceIds holds ids.
     */
    abstract fun selectPlace(position: Int)

}
