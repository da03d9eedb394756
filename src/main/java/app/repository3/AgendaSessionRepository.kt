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
import qq.h
import qq.MaybeSignal
import qq.SingleSource

/**
 * getSessionByCode returns a MaybeSignal. Every other lookup returns a SingleSource or an Observable.
 */
interface AgendaSessionRepository {

    fun isComponentDataLoaded(body: CheckIfComponentDataIsLoadedDomainBody): SingleSource<Boolean>

    fun getSessionSpeakers(id: Int): SingleSource<List<SessionAttendanceDomainModel>>

    fun getSessionByCode(code: String): MaybeSignal<AgendaSessionModel>

    /**
     * id, id2 and id3 are all Int, so argument order is the only thing separating them and swaps
     * compile silently.
     */
    fun isSessionAvailable(
        id: Int,
        id2: Int,
        id3: Int
    ): SingleSource<Boolean>

    fun likePost(input: UpdateSessionDiscussionPostLikeStatusDomainBody): SingleSource<Boolean>

    /**
     * the attendances are full models, not ids. The event id comes first, matching getSessionSpeakers.
     */
    fun sendAttendances(
        id: Int,
        speakers: List<SessionAttendanceDomainModel>
    ): SingleSource<List<ScheduleUpdate>>

    /**
     * getSessionAttachments resolves to AgendaSessionModel, while getSessionAttachmentList streams
     * AgendaSessionAttachmentDomainModel.
     */
    fun getSessionAttachments(id: Int): SingleSource<List<AgendaSessionModel>>

    fun getSessionAttachmentList(
        id: Int
    ): h<List<AgendaSessionAttachmentDomainModel>>

    fun getSessionsByFilter(body: ChangeMyScheduleDomainBody): SingleSource<List<ScheduleUpdate>>

    fun observeSession(id: Int): h<AgendaSessionModel>

    /**
     * Like getSessionByCode, this takes a String code, but it resolves to a list through a
     * SingleSource.
     */
    fun getSessionsForSpeaker(code: String): SingleSource<List<AgendaSessionModel>>

    fun getSessionRooms(id: Int): SingleSource<List<ScheduleUpdate>>

    /**
     * Each is* check here takes a different agenda body type, so the compiler rejects a mismatched
     * body.
     */
    fun deletePost(body: DeleteAgendaSessionQuestionDomainBody): SingleSource<Boolean>

    fun getSessionTracks(id: Int): SingleSource<List<AgendaSessionModel>>

    fun deleteTicket(body: DeleteAgendaSessionTicketDomainBody): SingleSource<Boolean>

    fun isSessionFull(body: LoadSessionDiscussionPostsDomainBody): SingleSource<Boolean>

    fun buyTicket(body: BuyAgendaSessionTicketDomainBody): SingleSource<Boolean>

    fun isSessionCancelled(body: SendSessionDiscussionPostDomainBody): SingleSource<Boolean>

    fun observeAgendaSessions(id: Int): h<List<AgendaSessionModel>>

    fun getEventSessions(eventId: Int): SingleSource<List<AgendaSessionModel>>
}
