package agenda2

import android.content.Context

import androidx.lifecycle.LiveData

import app.agenda.ticket.BuyAgendaSessionTicketDomainBody
import app.agenda.ticket.DeleteAgendaSessionTicketDomainBody
import app.agenda5.AgendaSessionModel
import app.components2.AgendaDataSource
import app.components2.ExhibitorDataSource
import app.attendees3.UserStore
import app.callbacks.DispatchingCallback
import app.callbacks2.ActionHandler
import app.callbacks3.SessionActionCallback
import app.data.schedule.ChangeMyScheduleDomainBody
import app.discussion.DeleteAgendaSessionQuestionDomainBody
import app.discussion.GetSessionDiscussionPostsDomainBody
import app.discussion.LoadSessionDiscussionPostsDomainBody
import app.discussion.SendSessionDiscussionPostDomainBody
import app.discussion.UpdateSessionDiscussionPostLikeStatusDomainBody
import app.mapper.EventApi
import app.mapper.MeetingMappingFunctions
import app.mapper.MappingFunction
import app.mapper.EventMappingFunctions
import app.repository3.AgendaSessionRepository
import app.repository3.EventSettingsRepository
import app.session.data.AttendanceListBase
import app.session.data.NewsRepository
import app.session.data.SessionIdSource
import app.session.data.SessionIdsSource
import app.session.data.SessionPageSource
import app.session.data.SessionsSource
import app.session.data.AgendaSource
import app.sessions.SessionAttendanceDomainModel
import app.speakers.detail.AbstractSpeakerFragment
import selection2.PlaceListFragment
import calvitia.CheckIfComponentDataIsLoadedDomainBody
import com.quaderel.data.database.RoomDB
import com.quaderel.domain.agenda.AgendaSessionAttachmentDomainModel
import handlers.DiscussionCallback
import schedule.ScheduleUpdate
import session.discussion.PostLikeAction
import session.discussion.SessionDiscussionPostDomainModel

import io.reactivex.internal.operators.observable.ObservableFlatMapMaybe

/**
 * Implements two repository interfaces and combines local sources with remote calls. Each mapper
 * or handler is built with an index or code that picks its conversion, so these numbers must match
 * the mapper's branches.
 */
class AgendaRepositoryImpl(
    val context: Context,
    val sessionCache: ExhibitorDataSource,
    val syncScheduler: EventSettingsRepository,
    val attendanceDao: SessionsSource,
    val noteCache: AgendaDataSource,
    val sessionDao: SessionIdsSource,
    val attendeeDao: NewsRepository,
    val roomDao: SessionIdSource,
    val pollApi: PlaceListFragment,
    val photoDao: SessionPageSource,
    val userDao: AgendaSource,
    val reservationDao: AttendanceListBase,
    val reservationCache: AbstractSpeakerFragment,
    val attachmentDao: UserStore,
    val remoteService: EventApi,
    val database: RoomDB
) : AgendaSessionRepository, PelraVanMeetingsSource {

    /**
     * SessionModelMapper uses a different index in each method (0 to 3). Reusing one index would
     * apply another method's conversion.
     */
    override fun getSessions(eventId: String): qq.o_2<List<AgendaSessionModel>> {
        val sessions = attendanceDao.getSessions(eventId)
        return io.reactivex.internal.operators.single.a_2(sessions, SessionModelMapper(this, 0))
    }

    override fun getAllFilteredEvents(componentId: Int): qq.o_2<List<AgendaSessionModel>> {
        return attendanceDao.getAllFilteredEvents(componentId)
            .m(SessionModelMapper(this, 1))
    }

    override fun getSessionAgendaData(componentId: Int): qq.h<*> {
        val sessions = attendanceDao.getSessionAgendaData(componentId)
        // Emits the results of SESSION_LOOKUP, which may produce nothing for some sessions, before
        // they are mapped.
        val maybe = ObservableFlatMapMaybe(sessions, MappingFunction.SESSION_LOOKUP)
        return cr.p(maybe, SessionResultHandler(this, 1))
    }

    override fun isSessionSaved(component: CheckIfComponentDataIsLoadedDomainBody): qq.o_2<Boolean> {
        val saved = attendanceDao.isSessionSaved(component.component.id)
        return io.reactivex.internal.operators.single.a_2(saved, LoadedStateMapper.INSTANCE)
    }

    override fun getSessionSpeakers(sessionCoId: Int): qq.o_2<List<SessionAttendanceDomainModel>> {
        val attendances = attendeeDao.getSessions(sessionCoId)
        return io.reactivex.internal.operators.single.a_2(attendances, SessionAttendanceMapper(2))
    }

    /**
     * The when must cover every PostLikeAction case. Unlike reads paged favourites and Like reads
     * paged sessions.
     */
    override fun observeMeetings(domainBody: GetSessionDiscussionPostsDomainBody): LiveData<g1.j_2<SessionDiscussionPostDomainModel>> {
        val dataSourceFactory = when (domainBody.sortType) {
            is PostLikeAction.Unlike -> userDao.getPagedFavourites(domainBody.componentId)
            is PostLikeAction.Like -> userDao.getPagedSessions(domainBody.componentId)
        }
        // Each database row is turned into a discussion post by ModelMapper branch 0 before it is
        // paged.
        val mappedFactory = dataSourceFactory.b(ModelMapper(0))
        val spy = g1.j_2.b_2(10, 10, true, 30)
        val executor = l.a_2.w
        // The same executor is passed for both executor parameters, so both kinds of work run on
        // it.
        return g1.h(executor, mappedFactory, spy, executor).b
    }

    override fun isSessionAvailable(
        sessionId: Int,
        userId: Int,
        userType: Int
    ): qq.o_2<Boolean> {
        // The component is looked up first. Session, user and user type are then handed to the
        // loader, which decides the result.
        return sessionCache.getComponent(sessionId)
            .j(SpeakerSessionsLoader(this, sessionId, userId, userType))
    }

    override fun sendSessionRate(body: UpdateSessionDiscussionPostLikeStatusDomainBody): qq.o_2<Boolean> {
        val request = remoteService.updateSessionDiscussionPostLikeStatus(
            body.sessionId,
            body.sessionNoteRequest,
            body.userOrganizerId,
            body.userId,
            body.userType
        )
        // Each step wraps the previous one, so after the request the three handlers run in this
        // order: codes 18, 20, 24. The final mapping then produces the Boolean.
        val updated = dr.d(request, DispatchingCallback(this, body, 18))
        val synced = dr.e_2(updated, ActionHandler(this, body, 20))
        val handled = dr.c_2(synced, SessionActionCallback(this, body, 24))
        return io.reactivex.internal.operators.single.a_2(handled, MeetingMappingFunctions.UPDATE_LIKE_STATUS)
    }

    override fun getSessionsForSpeakers(
        sessionCoId: Int,
        attendances: List<SessionAttendanceDomainModel>
    ): qq.o_2<List<ScheduleUpdate>> {
        return sessionCache.getComponent(sessionCoId)
            .j(AttendanceSubmitHandler(this, sessionCoId, attendances))
    }

    override fun getSessionAttachments(eventId: Int): qq.h<List<AgendaSessionAttachmentDomainModel>> {
        val attachments = sessionDao.observeAttachments(eventId)
        return cr.p(attachments, SessionAttendanceMapper(1))
    }

    override fun getSessionRooms(sessionId: Int): qq.o_2<List<ScheduleUpdate>> =
        sessionCache.getComponent(sessionId)
            .j(SessionInsertMapper(this, sessionId, 0))

    override fun isSessionFavorite(body: DeleteAgendaSessionQuestionDomainBody): qq.o_2<Boolean> {
        // The body is passed whole to the remote call. Only the handler with code 23 sits between
        // the request and the Boolean mapping.
        val request = remoteService.deleteAgendaSessionQuestion(body)
        val handled = dr.e_2(request, SessionActionCallback(this, body, 23))
        return io.reactivex.internal.operators.single.a_2(handled, MeetingMappingFunctions.DELETE_QUESTION)
    }

    override fun isSessionRegistered(body: DeleteAgendaSessionTicketDomainBody): qq.o_2<Boolean> {
        val request = remoteService.deleteAgendaSessionTicket(body)
        // No mapping follows the handler here, so its result is returned as it is.
        return dr.e_2(request, DispatchingCallback(this, body, 17))
    }

    override fun isSessionFull(body: LoadSessionDiscussionPostsDomainBody): qq.o_2<Boolean> {
        val request = remoteService.loadSessionDiscussionPosts(
            body.userType,
            body.sessionId,
            body.discussionId
        )
        // Only userType, sessionId and discussionId from the body are sent. The whole body still
        // goes to the handler.
        val handled = dr.e_2(request, DiscussionCallback(this, body, 14))
        return io.reactivex.internal.operators.single.a_2(handled, EventMappingFunctions.LOAD_POSTS)
    }

    override fun isSessionCheckedIn(body: BuyAgendaSessionTicketDomainBody): qq.o_2<Boolean> {
        val request = remoteService.buyAgendaSessionTicket(body)
        val handled = dr.e_2(request, SessionResultHandler(this, 2))
        return io.reactivex.internal.operators.single.a_2(handled, MeetingMappingFunctions.BUY_TICKET)
    }

    override fun isSessionCancelled(body: SendSessionDiscussionPostDomainBody): qq.o_2<Boolean> {
        val request = remoteService.sendSessionDiscussionPost(
            body.sessionId,
            body.noteText,
            body.noteId,
            body.userId,
            body.userType
        )
        val handled = dr.e_2(request, SessionResultHandler(this, 0))
        return io.reactivex.internal.operators.single.a_2(handled, MeetingMappingFunctions.SEND_POST)
    }

    override fun getSessionSchedule(sessionId: Int): qq.h<List<AgendaSessionModel>> {
        return reservationDao.getSessionsSingle(sessionId)
            .p(SessionModelMapper(this, 3))
    }

    /**
     * Delegates directly to clearByCode, and its result is returned without mapping.
     */
    override fun getSessionByCode(code: String): qq.a_2 =
        attendeeDao.clearByCode(code)

    override fun getSessionsByFilter(body: ChangeMyScheduleDomainBody): qq.o_2<List<ScheduleUpdate>> {
        // The schedule change starts from the callable built with body and code 0. Its result is
        // then passed through the handler with code 25.
        val scheduleSource = dr.f_2(ScheduleUpdateCallable(this, body, 0))
        return io.reactivex.internal.operators.single.a_2(scheduleSource, SessionActionCallback(this, body, 25))
    }

    override fun loadSessionSchedule(sessionId: Int): qq.o_2<List<AgendaSessionModel>> =
        reservationDao.getSessions(sessionId)
            .m(SessionModelMapper(this, 2))
}
