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
import app.agenda5.EventDay
import app.components2.AgendaDataSource
import app.components2.ContactDataSource
import app.mapper.EventApi
import app.pelravan.PelraVanSessionDomainModel
import app.pelravan.entity.PelraVanMeetingSessionDB
import app.pelravan.entity.PelraVanMeetingsWithUsersDB
import app.repository3.PelraVanMeetingRepository
import app.repository3.EventSettingsRepository
import com.quaderel.data.database.RoomDB
import com.quaderel.data.mapper.DataModelMapper.toCalviTiaModel
import com.quaderel.data.mapper.DataModelMapper.toEventDay
import com.quaderel.data.mapper.DataModelMapper.toPelraVanMeetingDomainModel
import com.quaderel.data.mapper.DataModelMapper.toPelraVanMeetingDomainModels
import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel
import com.quaderel.domain.pelravan.model.PelraVanMeetingStatusDomainModel
import com.quaderel.domain.pelravan.model.PelraVanPlaceTagDomainModel
import com.quaderel.domain.component.model.CalviTiaModel
import calvitia.CheckIfComponentDataIsLoadedDomainBody
import dateformat.isSameDayAs
import dateformat.toZonedDateTime
import dao.AttendeeListFragment
import dao.UserListFragment
import eventdb.DbEventTimes
import io.reactivex.BackpressureStrategy
import io.reactivex.functions.BiFunction
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Each method wraps one data source stream or single with a mapping step: the remote meetings and
 * sessions are stored in Room, and the screens read them from there.
 */
internal class PelraVanRepository(
    internal val database: RoomDB,
    internal val cache: UserStore,
    private val meetingSource: AttendeeListFragment,
    internal val sessionSource: UserListFragment,
    private val eventSource: ContactDataSource,
    agendaSource: AgendaDataSource,
    private val remoteSource: EventApi,
    private val scheduler: EventSettingsRepository
) : PelraVanMeetingRepository {
    /**
     * The served meetings replace the component's stored ones; the changes name the meetings added
     * (new or changed) and those deleted, for the reminders.
     */
    override fun getMeetingSlots(body: LoadPelraVanMeetingsBody): Single<List<PelraVanMeetingChange>> =
        remoteSource.getInvoiceById(body).map { remoteMeetingsWithUsers ->
            val changes = ArrayList<PelraVanMeetingChange>()
            database.runInTransaction {
                val stored = sessionSource.getUsers(body.componentId).associateBy { it.meeting.id }
                val remoteIds = remoteMeetingsWithUsers.meetings.map { it.id }
                val deletedIds = stored.keys.filter { it !in remoteIds }
                if (deletedIds.isNotEmpty()) sessionSource.setSelectedIds(deletedIds.toMutableList())
                deletedIds.forEach { changes.add(PelraVanMeetingChange.Deleted(it)) }
                saveMeetings(remoteMeetingsWithUsers)
                sessionSource.getUsers(body.componentId)
                    .filter { stored[it.meeting.id]?.meeting != it.meeting }
                    .forEach { changes.add(PelraVanMeetingChange.Added(it.toPelraVanMeetingDomainModel())) }
            }
            changes
        }

    /**
     * Only body.componentId reaches the source. eventId and acceptedMeetingsOnly are not used by
     * this method.
     */
    override fun getMeetingList(body: ObservePelraVanMeetingsBody): Flowable<List<PelraVanMeetingDomainModel>> =
        sessionSource.observeSelectedUsers(body.componentId).map { it.toPelraVanMeetingDomainModels() }

    /**
     * A one-shot lookup keyed only by the meeting id. The body carries no event or component id.
     */
    override fun getMeetingComponent(body: GetPelraVanComponentForMeetingBody): Single<CalviTiaModel> =
        sessionSource.loadComponentForMeeting(body.pelraVanMeetingId).map { it.toCalviTiaModel() }

    /**
     * Combines two local streams. One is the event item for body.eventId, giving its days. The
     * other is the sessions for body.componentId; each day gets the sessions of its date.
     */
    override fun getMeetingNotes(body: GetPelraVanMeetingNotesBody): Flowable<List<PelraVanDayWithSessionsDomainModel>> =
        Flowable.combineLatest(
            eventDays(body.eventId),
            meetingSource.observeUsers(body.componentId).map { sessions -> sessions.map { it.toSessionDomainModel() } },
            BiFunction { days: List<EventDay>, sessions: List<PelraVanSessionDomainModel> ->
                days.map { day -> PelraVanDayWithSessionsDomainModel(day, sessions.filter { it.day.date == day.date }) }
            }
        )

    /**
     * Same shape as the notes method. It combines the event stream for body.eventId with the
     * meetings of body.componentId, each day getting the meetings that start on it.
     */
    override fun getMeetingParticipants(body: ObservePelraVanMeetingsBody): Flowable<List<PelraVanDayWithMeetingsDomainModel>> =
        daysWithMeetings(body.eventId, sessionSource.observeUsers(body.componentId).map { it.toPelraVanMeetingDomainModels() })

    /**
     * Both streams here are keyed by body.eventId, and body.componentId is not passed to either
     * source; with body.acceptedMeetingsOnly only the accepted meetings are given.
     */
    override fun getMeetingInvitees(body: ObservePelraVanMeetingsBody): Flowable<List<PelraVanDayWithMeetingsDomainModel>> =
        daysWithMeetings(body.eventId, sessionSource.observeFilteredUsers(body.eventId).map { meetings ->
            meetings.toPelraVanMeetingDomainModels().filter { !body.acceptedMeetingsOnly || it.status == PelraVanMeetingStatusDomainModel.Accepted }
        })

    /**
     * Two steps run in this order. The remote delete's result is followed by the local delete of
     * the meeting, and the answer is then true.
     */
    override fun isMeetingCancelled(body: DeletePelraVanMeetingBody): Single<Boolean> =
        remoteSource.isPaid(body).map {
            // The single meetingId is wrapped in a list, and the delete runs whatever the answer holds.
            sessionSource.setSelectedIds(mutableListOf(body.meetingId))
            true
        }

    /** The served sessions of the component replace its stored ones. */
    override fun isMeetingDeclined(body: GetPelraVanOrdersBody): Single<Boolean> =
        remoteSource.getMeetingSessions(body).map { sessions ->
            database.runInTransaction {
                meetingSource.setSelectedIds(meetingSource.getSelectedIds(body.componentId).toMutableList())
                meetingSource.insertEntities(sessions)
            }
            true
        }

    /**
     * The accepted meeting is stored and then read back with its users.
     */
    override fun getMeeting(body: AcceptPelraVanMeetingBody): Single<PelraVanMeetingDomainModel> =
        remoteSource.getInvoice(body).map { meetingsWithUsers ->
            saveMeetings(meetingsWithUsers)
            sessionSource.getUsers(body.componentId).first { it.meeting.id == meetingsWithUsers.meetings.first().id }
                .toPelraVanMeetingDomainModel()
        }

    /**
     * Purely local: the component's sessions are stored once its data has been loaded.
     */
    override fun isMeetingSaved(body: CheckIfComponentDataIsLoadedDomainBody): Single<Boolean> =
        meetingSource.observeSummary(body.component.id).map { it.isNotEmpty() }

    override fun isMeetingRequested(body: CreatePelraVanMeetingBody): Single<Boolean> =
        remoteSource.getOrderItem(body).map { saveMeetings(it); true }

    override fun isMeetingConfirmed(body: ReschedulePelraVanMeetingBody): Single<Boolean> =
        remoteSource.getPaymentById(body).map { saveMeetings(it); true }

    override fun isMeetingRescheduled(body: RejectPelraVanMeetingBody): Single<Boolean> =
        remoteSource.getPayment(body).map { saveMeetings(it); true }

    /** The meetings and the people in them are stored, a stored meeting taking the served one's state. */
    private fun saveMeetings(meetingsWithUsers: PelraVanMeetingsWithUsersDB) = database.runInTransaction {
        cache.saveUsersIfMissing(meetingsWithUsers.users.distinctBy { it.id })
        sessionSource.insertEntities(meetingsWithUsers.meetings)
        sessionSource.updateEntities(meetingsWithUsers.meetings)
    }

    private fun events(eventId: Int): Flowable<DbEventTimes> =
        eventSource.observeItem(eventId).toFlowable(BackpressureStrategy.LATEST).map { it.event }

    private fun eventDays(eventId: Int): Flowable<List<EventDay>> = events(eventId).map { it.days() }

    /** The event's days, one from its start to its end date in the event's time zone. */
    private fun DbEventTimes.days(): List<EventDay> {
        var day = startDate.toZonedDateTime(timezone).withTimeAtStartOfDay()
        val end = endDate.toZonedDateTime(timezone)
        val days = ArrayList<EventDay>()
        while (day.isBefore(end)) {
            days.add(EventDay(day.dayOfYear, day.toString("yyyy-MM-dd")))
            day = day.plusDays(1)
        }
        return days
    }

    private fun daysWithMeetings(
        eventId: Int,
        meetings: Flowable<List<PelraVanMeetingDomainModel>>
    ): Flowable<List<PelraVanDayWithMeetingsDomainModel>> =
        Flowable.combineLatest(
            events(eventId),
            meetings,
            BiFunction { event: DbEventTimes, list: List<PelraVanMeetingDomainModel> ->
                event.days().map { day ->
                    PelraVanDayWithMeetingsDomainModel(day, list.filter { meeting ->
                        meeting.startTime?.let { isSameDayAs(day, it, event.timezone) } ?: false
                    })
                }
            }
        )

    private fun PelraVanMeetingSessionDB.toSessionDomainModel() = PelraVanSessionDomainModel(
        id, componentId, startTime, endTime, timePeriod, title, order,
        places.map { PelraVanPlaceTagDomainModel(it.id, it.colorHex, it.title, it.priority) }, day.toEventDay()
    )
}
