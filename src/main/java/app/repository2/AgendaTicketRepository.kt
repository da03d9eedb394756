package app.repository2

import com.quaderel.data.database.RoomDB
import com.quaderel.domain.tickets.model.AgendaSessionTicketReservationDomainModel
import cr.p
import kn.CreateReservationRequest
import kn.CreateReservationResult
import app.callback2.CallbackDispatcher
import selection2.PlaceListFragment
import selection2.TagListFragment
import app.data.mapping.DataMapper
import app.data.mapping.ValueFunctions
import app.mapper.EventApi
import qq.h
import qq.o_2
import app.repository3.EventSettingsRepository
import app.repository3.TicketReservationRepository
import app.components2.ContactDataSource
import tickets.EventTicketItem
import j7.DayMapper

class AgendaTicketRepository(
    val database: RoomDB,
    val sessionRepository: EventSettingsRepository,
    val ticketRepository: ContactDataSource,
    val agendaDataSource: TagListFragment,
    val reservationDataSource: PlaceListFragment,
    val api: EventApi
    ) : TicketReservationRepository {

    /**
     * Settings come from the api call, not the database. The result then goes through
     * ValueFunctions.speakerDbValidator.
     */
    override fun isReservationOpen(): o_2<Boolean> {
        return api.getSettings().i(DayMapper(this, 15)).m(ValueFunctions.speakerDbValidator)
    }

    /**
     * Items come from the tag flow of agendaDataSource, with no api call.
     */
    override fun getReservations(): h<List<EventTicketItem>> {
        return agendaDataSource.getTagsFlow().p(CallbackDispatcher(this, 22))
    }

    /**
     * Reads the tag and place state flows together with the request parameters. This path never
     * touches api.
     */
    override fun createReservation(parameters: CreateReservationRequest): o_2<CreateReservationResult> = o_2.r(agendaDataSource.getTagsStateFlow(),reservationDataSource.getPlacesStateFlow(),CallbackDispatcher(parameters, 23))

    /**
     * The list comes from the places flow of reservationDataSource, not from agendaDataSource.
     */
    override fun getReservationList(): h<List<AgendaSessionTicketReservationDomainModel>> {
        return p(reservationDataSource.getPlacesFlow(), DataMapper(3))
    }
}
