package app.repository3

import com.quaderel.domain.tickets.model.AgendaSessionTicketReservationDomainModel
import kn.CreateTicketReservationDomainBody
import kn.TicketReservationResultDomainModel
import tickets.EventTicketItem
import qq.Flow
import qq.SingleSource

/**
 * isReservationOpen and getReservations take no input.
 */
interface TicketReservationRepository {

    fun isReservationOpen(): SingleSource<Boolean>

    fun getReservations(): Flow<List<EventTicketItem>>

    /**
     * createReservation is the only method that takes a body. It resolves once.
     */
    fun createReservation(
        body: CreateTicketReservationDomainBody
    ): SingleSource<TicketReservationResultDomainModel>

    fun getReservationList(): Flow<List<AgendaSessionTicketReservationDomainModel>>
}
