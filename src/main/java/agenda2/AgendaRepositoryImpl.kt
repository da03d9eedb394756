package agenda2

import app.session.data.sessionsWithFullData
import android.content.Context
import android.text.format.DateFormat

import agenda.SessionResponse
import agenda.SessionWithFullData
import app.agenda.ticket.BuyAgendaSessionTicketDomainBody
import app.agenda.ticket.DeleteAgendaSessionTicketDomainBody
import app.agenda5.AgendaSessionModel
import app.components2.AgendaDataSource
import app.components2.ExhibitorDataSource
import app.attendees3.UserStore
import app.data.schedule.ChangeMyScheduleDomainBody
import app.discussion.DeleteAgendaSessionQuestionDomainBody
import app.discussion.LoadSessionDiscussionPostsDomainBody
import app.discussion.SendSessionDiscussionPostDomainBody
import app.discussion.UpdateSessionDiscussionPostLikeStatusDomainBody
import app.eltavan.AgendaSessionLinkEntity
import app.mapper.EventApi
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
import com.quaderel.data.database.Table
import com.quaderel.data.database.write
import com.quaderel.data.database.flowable
import app.session.data.SESSION_TABLES
import com.quaderel.data.database.exec
import com.quaderel.data.mapper.DataModelMapper
import com.quaderel.data.rest.model.agenda.AttendanceResponse
import com.quaderel.data.rest.model.agenda.AttendancesResponse
import com.quaderel.domain.agenda.AgendaSessionAttachmentDomainModel
import database.SessionAttendanceDB
import app.schedule.ScheduleUpdate
import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.discussion.GetSessionDiscussionPostsDomainBody
import session.discussion.PostLikeAction
import session.discussion.SessionDiscussionPostDomainModel
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The agenda store: the sessions of each agenda component and the user's schedule in Room, kept
 * in step with the backend through EventApi. Joining and leaving a session is kept as an
 * attendance row until it is sent, so that my schedule works before signing in as well.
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

    private fun SessionWithFullData.toModel(): AgendaSessionModel = with(DataModelMapper) {
        toAgendaSessionModel(DateFormat.is24HourFormat(context), syncScheduler.getEventKey() ?: "UTC")
    }

    private fun List<SessionWithFullData?>?.toModels(): List<AgendaSessionModel> = orEmpty().filterNotNull().map { it.toModel() }

    /** An agenda component counts as loaded once any of its sessions is stored. */
    override fun isComponentDataLoaded(body: CheckIfComponentDataIsLoadedDomainBody): Single<Boolean> =
        Single.fromCallable { attendanceDao.getSessionIdList(body.component.id).isNotEmpty() }

    /** The joins and leaves of the event's sessions not yet sent. */
    override fun getSessionSpeakers(id: Int): Single<List<SessionAttendanceDomainModel>> =
        attendeeDao.getNewsSingle(id).map { rows ->
            rows.map { SessionAttendanceDomainModel(it.actionType, it.agendaSessionId, it.updatedAt) }
        }

    override fun getSessionByCode(code: String): Maybe<AgendaSessionModel> =
        attendanceDao.searchSessions(code).flatMapMaybe { found ->
            found.orEmpty().filterNotNull().firstOrNull { it.session.qrCode == code }
                ?.let { Maybe.just(it.toModel()) } ?: Maybe.empty()
        }

    /**
     * Loads the sessions of an agenda component (the event's speaker components name the
     * speakers) and tells whether any came.
     */
    override fun isSessionAvailable(id: Int, id2: Int, id3: Int): Single<Boolean> =
        sessionCache.observeCounts(id).flatMap { speakerComponentIds ->
            remoteService.getAttendancesForSessions(id, id2, speakerComponentIds)
        }.map { response ->
            database.saveSessions(response)
            response.sessionEntities.isNotEmpty()
        }

    override fun likePost(input: UpdateSessionDiscussionPostLikeStatusDomainBody): Single<Boolean> =
        remoteService.setFavorite(input.eventId, input.componentId, input.sessionId, input.postId, input.isLiked)
            .map { likes ->
                userDao.setFavouriteForDay(input.postId, input.isLiked, likes)
                true
            }

    /**
     * Sends the event's attendances; the sessions that come back are stored, the sent rows
     * dropped, and the changes of my schedule returned for the reminders.
     */
    override fun sendAttendances(id: Int, speakers: List<SessionAttendanceDomainModel>): Single<List<ScheduleUpdate>> =
        sessionCache.observeCounts(id).flatMap { speakerComponentIds ->
            val body = AttendancesResponse(speakers.map { AttendanceResponse(it.agendaSessionId, it.actionType, it.updatedAt) })
            remoteService.updateAttendances(id, body, speakerComponentIds)
        }.map { response ->
            database.saveSessions(response)
            database.runInTransaction {
                val pending = attendeeDao.getNewsSingle(id).blockingGet()
                val sent = speakers.filter { s ->
                    pending.any { it.agendaSessionId == s.agendaSessionId && it.actionType == s.actionType && it.updatedAt == s.updatedAt }
                }
                reservationDao.applyAttendances(sent)
                sent.forEach { attendeeDao.deleteNews(it.agendaSessionId) }
            }
            speakers.mapNotNull { attendance ->
                when (attendance.actionType) {
                    "insert" -> ScheduleUpdate.SessionAdded(attendanceDao.getSession(attendance.agendaSessionId).toModel())
                    "delete" -> ScheduleUpdate.SessionRemoved(attendance.agendaSessionId)
                    else -> null
                }
            }
        }

    override fun getSessionAttachments(id: Int): Single<List<AgendaSessionModel>> =
        attendanceDao.getSessionsByDay(id).map { it.toModels() }

    override fun getSessionAttachmentList(id: Int): Observable<List<AgendaSessionAttachmentDomainModel>> =
        sessionDao.getSessionFlow(id).toObservable().map { rows ->
            rows.filterNotNull().map { AgendaSessionAttachmentDomainModel(it.id, it.name, it.fileUrl, it.contentType, it.size) }
        }

    /**
     * Adds sessions to my schedule or takes them out: the schedule changes at once, and the
     * attendances wait in the store until they are sent, straight away when a user is signed in.
     */
    override fun getSessionsByFilter(body: ChangeMyScheduleDomainBody): Single<List<ScheduleUpdate>> =
        Single.fromCallable {
            database.runInTransaction {
                reservationDao.applyAttendances(body.attendances)
                attendeeDao.saveNews(body.attendances.map {
                    SessionAttendanceDB(it.agendaSessionId, it.actionType, body.eventId, it.updatedAt, body.userId)
                })
            }
        }.flatMap {
            if (body.userId == null) Single.just(emptyList()) else sendAttendances(body.eventId, body.attendances)
        }

    override fun observeSession(id: Int): Observable<AgendaSessionModel> =
        database.flowable(SESSION_TABLES) { attendanceDao.getSession(id) }.toObservable().map { it.toModel() }

    /** The stored sessions that the speaker (by id) takes part in. */
    override fun getSessionsForSpeaker(code: String): Single<List<AgendaSessionModel>> = Single.fromCallable {
        database.sessionsWithFullData("WHERE session_id IN (SELECT sessionId FROM session_speaker_join WHERE speakerId = ?) ORDER BY timeStart, `order`", code).toModels()
    }

    /**
     * Brings my schedule of the event in step with the backend: the sessions the user attends
     * are stored and make up my schedule of each agenda; those that left it are returned.
     */
    override fun getSessionRooms(id: Int): Single<List<ScheduleUpdate>> =
        sessionCache.observeCounts(id).flatMap { speakerComponentIds ->
            remoteService.getAttendancesByIds(id, speakerComponentIds)
        }.map { response ->
            val agendaIds = sessionCache.getIds(id)
            val mine = response.sessionEntities.filter { it.componentId in agendaIds }
            database.saveSessions(response.copy(sessionEntities = mine))
            agendaIds.flatMap { agendaId ->
                val before = reservationDao.getSessionIds(agendaId)
                reservationDao.replaceSessions(agendaId, mine.filter { it.componentId == agendaId })
                (before - mine.map { it.id }.toSet()).map { ScheduleUpdate.SessionRemoved(it) }
            }
        }

    override fun deletePost(body: DeleteAgendaSessionQuestionDomainBody): Single<Boolean> =
        remoteService.isSubscribed(body).map { deleted ->
            if (deleted) userDao.refreshPage(body.agendaSessionQuestionId)
            deleted
        }

    /** The sessions of an agenda component. */
    override fun getSessionTracks(id: Int): Single<List<AgendaSessionModel>> =
        attendanceDao.getSessionsSingle(id).map { it.toModels() }

    /** Returns a session ticket; the session's seats are loaded again. */
    override fun deleteTicket(body: DeleteAgendaSessionTicketDomainBody): Single<Boolean> =
        remoteService.isRegistered(body).flatMap { returned ->
            isSessionAvailable(body.eventId, body.componentId, 0).map { returned }
        }

    override fun isSessionFull(body: LoadSessionDiscussionPostsDomainBody): Single<Boolean> =
        remoteService.getParticipants(body.eventId, body.componentId, body.sessionId).map { posts ->
            database.runInTransaction {
                attachmentDao.saveUsersIfMissing(posts.mapNotNull { it.user })
                userDao.loadPage(body.sessionId)
                userDao.R(posts.map { it.post })
            }
            true
        }

    /** Buys a session ticket; the session's seats are loaded again. */
    override fun buyTicket(body: BuyAgendaSessionTicketDomainBody): Single<Boolean> =
        remoteService.getEventBadge(body).flatMap {
            isSessionAvailable(body.eventId, body.componentId, 0).map { true }
        }

    override fun isSessionCancelled(body: SendSessionDiscussionPostDomainBody): Single<Boolean> =
        remoteService.getParticipant(body.eventId, body.componentId, body.sessionId, body.message, body.isAnonymous)
            .map { post ->
                database.runInTransaction {
                    post.user?.let { attachmentDao.saveUserIfMissing(it) }
                    userDao.Q(post.post)
                }
                true
            }

    /** My schedule of an agenda component, as it changes. */
    override fun observeAgendaSessions(id: Int): Observable<List<AgendaSessionModel>> =
        reservationDao.getSessionFlow(id).toObservable().map { it.toModels() }

    /** The stored sessions of the event, of all its agendas. */
    override fun getEventSessions(eventId: Int): Single<List<AgendaSessionModel>> = Single.fromCallable {
        database.sessionsWithFullData("WHERE eventId = ? ORDER BY timeStart, `order`", eventId).toModels()
    }

    /** A session's stored questions, page by page: the most liked first, or the most recent first. */
    override fun observeMeetings(body: GetSessionDiscussionPostsDomainBody): LiveData<PagedList<SessionDiscussionPostDomainModel>> {
        val posts = if (body.sortType is PostLikeAction.Like) userDao.getPagedFavourites(body.sessionId) else userDao.getPagedSessions(body.sessionId)
        return LivePagedListBuilder(posts.map { (post, user) ->
            SessionDiscussionPostDomainModel(post.id, post.question, post.createdAt, user?.let { with(DataModelMapper) { it.toUserDomainModelFiltered(body.eventId) } },
                post.likesCounter, post.likedByMe)
        }, 20).build()
    }
}

/**
 * Stores agenda sessions as they come from the backend, with their days, speakers, attachments
 * and tickets; a session's speakers are replaced by those given.
 */
fun RoomDB.saveSessions(response: SessionResponse) = write {
    getAgendaDataSource().R(response.dayEntities.distinct())
    getAbstractSpeakerFragment().R(response.speakerEntities.distinctBy { it.id })
    getSessionsSource().R(response.sessionEntities)
    response.sessionEntities.forEach { exec("DELETE FROM session_speaker_join WHERE sessionId = ?", it.id) }
    Table(this, "session_speaker_join", AgendaSessionLinkEntity::class.java).insertAll(response.sessionSpeakerEntities)
    getSessionIdsSource().R(response.sessionAttachments)
    getSessionIdSource().R(response.sessionTickets)
}
