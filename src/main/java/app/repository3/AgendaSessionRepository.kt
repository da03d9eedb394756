/*
 * Declares the agenda-session contract over RxJava. One-shot calls return Single, carrying
 * booleans, session lists or ScheduleUpdate lists. observeSession, observeAgendaSessions and
 * getSessionAttachmentList instead return Observable streams that may emit more than once.
 */
package app.repository3

import com.quaderel.domain.agenda.AgendaSessionAttachmentDomainModel
import app.agenda5.AgendaSessionModel
import app.data.schedule.ChangeMyScheduleDomainBody
import app.sessions.SessionAttendanceDomainModel
import app.agenda.ticket.BuyAgendaSessionTicketDomainBody
import app.agenda.ticket.DeleteAgendaSessionTicketDomainBody
import app.discussion.DeleteAgendaSessionQuestionDomainBody
import app.discussion.LoadSessionDiscussionPostsDomainBody
import app.discussion.SendSessionDiscussionPostDomainBody
import app.discussion.UpdateSessionDiscussionPostLikeStatusDomainBody
import app.schedule.ScheduleUpdate
import calvitia.CheckIfComponentDataIsLoadedDomainBody
import io.reactivex.Observable
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * getSessionByCode returns a Maybe. Every other lookup returns a Single or an Observable.
 */
interface AgendaSessionRepository {

    fun isComponentDataLoaded(body: CheckIfComponentDataIsLoadedDomainBody): Single<Boolean>

    fun getSessionSpeakers(id: Int): Single<List<SessionAttendanceDomainModel>>

    /**
     * A Maybe may complete with no value at all, so callers need a path for that empty completion
     * as well as for success and error.
     */
    fun getSessionByCode(code: String): Maybe<AgendaSessionModel>

    /**
     * All three parameters are Int, so the compiler cannot catch swapped arguments and callers
     * must keep the declared order.
     */
    fun isSessionAvailable(
        id: Int,
        id2: Int,
        id3: Int
    ): Single<Boolean>

    fun likePost(input: UpdateSessionDiscussionPostLikeStatusDomainBody): Single<Boolean>

    /**
     * the attendances are full models, not ids. The event id comes first, matching getSessionSpeakers.
     */
    fun sendAttendances(
        id: Int,
        speakers: List<SessionAttendanceDomainModel>
    ): Single<List<ScheduleUpdate>>

    /**
     * This resolves to AgendaSessionModel items, not AgendaSessionAttachmentDomainModel;
     * getSessionAttachmentList below is the method typed with attachment models.
     */
    fun getSessionAttachments(id: Int): Single<List<AgendaSessionModel>>

    fun getSessionAttachmentList(
        id: Int
    ): Observable<List<AgendaSessionAttachmentDomainModel>>

    fun getSessionsByFilter(body: ChangeMyScheduleDomainBody): Single<List<ScheduleUpdate>>

    fun observeSession(id: Int): Observable<AgendaSessionModel>

    /**
     * Like getSessionByCode, this takes a String code, but it resolves to a list through a
     * Single.
     */
    fun getSessionsForSpeaker(code: String): Single<List<AgendaSessionModel>>

    fun getSessionRooms(id: Int): Single<List<ScheduleUpdate>>

    fun deletePost(body: DeleteAgendaSessionQuestionDomainBody): Single<Boolean>

    fun getSessionTracks(id: Int): Single<List<AgendaSessionModel>>

    fun deleteTicket(body: DeleteAgendaSessionTicketDomainBody): Single<Boolean>

    fun isSessionFull(body: LoadSessionDiscussionPostsDomainBody): Single<Boolean>

    fun buyTicket(body: BuyAgendaSessionTicketDomainBody): Single<Boolean>

    /**
     * Takes SendSessionDiscussionPostDomainBody, just as isSessionFull takes the posts-loading
     * body, and both answer only with a Boolean.
     */
    fun isSessionCancelled(body: SendSessionDiscussionPostDomainBody): Single<Boolean>

    fun observeAgendaSessions(id: Int): Observable<List<AgendaSessionModel>>

    /**
     * getEventSessions is one-shot; observeAgendaSessions above gives the same element type as an
     * Observable that can keep emitting.
     */
    fun getEventSessions(eventId: Int): Single<List<AgendaSessionModel>>
}
