package agenda

import app.eltavan.AgendaSessionLinkEntity
import app.eltavan.SpeakerEntity
import eventdb.DayDB

/**
 * An agenda component's sessions as loaded from the backend, split into the rows the database
 * stores: sessions, their days, speakers and speaker links, attachments and tickets.
 */
data class SessionResponse(
    val sessionEntities: List<SessionDb>,
    val dayEntities: List<DayDB>,
    val speakerEntities: List<SpeakerEntity>,
    val sessionSpeakerEntities: List<AgendaSessionLinkEntity>,
    val sessionAttachments: List<SessionAttachment>,
    val sessionTickets: List<TicketDb>
)
