package app.pelravan.data

import app.attendees3.UserStore
import app.pelravan.PelraVanDayWithMeetingsDomainModel
import app.pelravan.PelraVanDayWithSessionsDomainModel
import app.pelravan.PelraVanMeetingChange
import app.pelravan.model.AcceptPelraVanMeetingBody
import app.pelravan.model.CreatePelraVanMeetingBody
import app.pelravan.model.DeletePelraVanMeetingBody
import app.pelravan.model.GetPelraVanComponentForMeetingBody
import app.pelravan.model.GetPelraVanMeetingNotesBody
import app.pelravan.model.GetPelraVanOrdersBody
import app.pelravan.model.LoadPelraVanMeetingsBody
import app.pelravan.model.ObservePelraVanMeetingsBody
import app.pelravan.model.RejectPelraVanMeetingBody
import app.pelravan.model.ReschedulePelraVanMeetingBody
import app.components2.AgendaDataSource
import app.components2.ContactDataSource
import app.mapper.EventApi
import app.mapper.EventMappingFunctions
import app.mapper.MappingFunction
import app.mapper.MeetingMappingFunctions
import app.repository3.PelraVanMeetingRepository
import app.repository3.EventSettingsRepository
import com.quaderel.data.database.RoomDB
import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel
import com.quaderel.domain.component.model.CalviTiaModel
import calvitia.CheckIfComponentDataIsLoadedDomainBody
import days.DayMapper
import flowables.MapFlowable
import functions.RepositoryBodyMappingFun
import handlers.RepositoryFlatMapFun
import io.reactivex.internal.operators.single.a_2
import dao.AttendeeListFragment
import dao.UserListFragment
import mappers.BusinessMatchingLocalSourceMappingFun
import mappers.BusinessMatchingMeetingInviteeUsersLocalSourceMappingFun
import mappers.BusinessMatchingMeetingNotesUserLocalSourceMappingFun
import mappers.BusinessMatchingMeetingParticipantSessionLocalSourceMappingFun
import mappers.NotNullDomainMappingFun
import reactive.Flow
import reactive.SingleSource
import singles.FlatMapSingle
import zipping.InviteeZipFun

/**
 * Each method wraps one data source stream or single with a mapping step. The integer passed to
 * each mapping function is used as given.
 */
internal class PelraVanRepository(
    internal val database: RoomDB,
    internal val cache: UserStore,
    private val meetingSource: AttendeeListFragment,
    private val sessionSource: UserListFragment,
    private val eventSource: ContactDataSource,
    agendaSource: AgendaDataSource,
    private val remoteSource: EventApi,
    private val scheduler: EventSettingsRepository
) : PelraVanMeetingRepository {
    /**
     * The request body goes to the mapping step along with the remote result, so the mapping can
     * read its fields.
     */
    override fun getMeetingSlots(body: LoadPelraVanMeetingsBody): SingleSource<List<PelraVanMeetingChange>> =
        a_2(
            remoteSource.getInvoiceById(body),
            RepositoryBodyMappingFun(this, body, 24)
        )

    /**
     * Only body.componentId reaches the source. eventId and acceptedMeetingsOnly are not used by
     * this method.
     */
    override fun getMeetingList(body: ObservePelraVanMeetingsBody): Flow<List<PelraVanMeetingDomainModel>> =
        MapFlowable(
            sessionSource.observeSelectedUsers(body.componentId),
            BusinessMatchingLocalSourceMappingFun(5)
        )

    /**
     * A one-shot lookup keyed only by the meeting id. The body carries no event or component id.
     */
    override fun getMeetingComponent(body: GetPelraVanComponentForMeetingBody): SingleSource<CalviTiaModel> =
        a_2(
            sessionSource.loadComponentForMeeting(body.pelraVanMeetingId),
            BusinessMatchingLocalSourceMappingFun(4)
        )

    /**
     * Combines two local streams. One is the event item for body.eventId. The other is the
     * sessions for body.componentId, mapped twice before the zip step joins both.
     */
    override fun getMeetingNotes(body: GetPelraVanMeetingNotesBody): Flow<List<PelraVanDayWithSessionsDomainModel>> =
        Flow.combine(
            MapFlowable(
                eventSource.observeItem(body.eventId),
                MappingFunction.PelraVanMeetingNotesComponentLocalSourceMappingFun
            ),
            MapFlowable(
                MapFlowable(
                    meetingSource.observeSessions(body.componentId),
                    BusinessMatchingMeetingNotesUserLocalSourceMappingFun(7)
                ),
                RepositoryMappingFun(this, 1)
            ),
            MeetingMappingFunctions.PelraVanMeetingNotesZip
        )

    /**
     * Same shape as the notes method. It combines the event stream for body.eventId with the users
     * stream for body.componentId, and DayMapper joins them.
     */
    override fun getMeetingParticipants(body: ObservePelraVanMeetingsBody): Flow<List<PelraVanDayWithMeetingsDomainModel>> =
        Flow.combine(
            MapFlowable(
                eventSource.observeItem(body.eventId),
                MeetingMappingFunctions.PelraVanMeetingParticipantEventMappingFun
            ),
            MapFlowable(
                sessionSource.observeUsers(body.componentId),
                BusinessMatchingMeetingParticipantSessionLocalSourceMappingFun(10)
            ),
            DayMapper(this, 9)
        )

    /**
     * Both streams here are keyed by body.eventId, and body.componentId is not passed to either
     * source.
     */
    override fun getMeetingInvitees(body: ObservePelraVanMeetingsBody): Flow<List<PelraVanDayWithMeetingsDomainModel>> =
        Flow.combine(
            MapFlowable(
                eventSource.observeItem(body.eventId),
                EventMappingFunctions.PelraVanMeetingInviteeComponentEventMappingFun
            ),
            MapFlowable(
                sessionSource.observeFilteredUsers(body.eventId),
                BusinessMatchingMeetingInviteeUsersLocalSourceMappingFun(3)
            ),
            InviteeZipFun(this, 18)
        )

    /**
     * Two steps run in this order. The remote call's result is flat-mapped with the body into a
     * follow-up single, and that single's value is then mapped to a Boolean.
     */
    override fun isMeetingCancelled(body: DeletePelraVanMeetingBody): SingleSource<Boolean> =
        a_2(
            FlatMapSingle(remoteSource.isPaid(body), RepositoryBodyMappingFun(this, body, 23)),
            EventMappingFunctions.CancelMeetingRemoteSourceMappingFun
        )

    override fun isMeetingDeclined(body: GetPelraVanOrdersBody): SingleSource<Boolean> =
        a_2(
            FlatMapSingle(remoteSource.getOrders(body), RepositoryBodyMappingFun(this, body, 22)),
            EventMappingFunctions.DeclineMeetingRemoteSourceMappingFun
        )

    /**
     * This flat-map step gets only the repository and an index, not the body, unlike the cancel
     * and decline methods.
     */
    override fun getMeeting(body: AcceptPelraVanMeetingBody): SingleSource<PelraVanMeetingDomainModel> =
        a_2(
            FlatMapSingle(remoteSource.getInvoice(body), RepositoryMappingFun(this, 3)),
            MeetingMappingFunctions.GetMeetingRemoteSourceMappingFun
        )

    /**
     * Purely local: it reads the summary for body.component.id and maps it through
     * NotNullDomainMappingFun.
     */
    override fun isMeetingSaved(body: CheckIfComponentDataIsLoadedDomainBody): SingleSource<Boolean> =
        a_2(
            meetingSource.observeSummary(body.component.id),
            NotNullDomainMappingFun.INSTANCE
        )

    override fun isMeetingRequested(body: CreatePelraVanMeetingBody): SingleSource<Boolean> =
        a_2(
            FlatMapSingle(remoteSource.getOrderItem(body), RepositoryMappingFun(this, 0)),
            MeetingMappingFunctions.RequestMeetingRemoteSourceMappingFun
        )

    /**
     * Uses RepositoryFlatMapFun rather than RepositoryMappingFun for the follow-up step. It
     * receives no body.
     */
    override fun isMeetingConfirmed(body: ReschedulePelraVanMeetingBody): SingleSource<Boolean> =
        a_2(
            FlatMapSingle(remoteSource.getOrder(body), RepositoryFlatMapFun(this, 8)),
            EventMappingFunctions.ConfirmMeetingRemoteSourceMappingFun
        )

    override fun isMeetingRescheduled(body: RejectPelraVanMeetingBody): SingleSource<Boolean> =
        a_2(
            FlatMapSingle(remoteSource.getPayment(body), RepositoryMappingFun(this, 2)),
            MeetingMappingFunctions.RescheduleMeetingRemoteSourceMappingFun
        )
}
