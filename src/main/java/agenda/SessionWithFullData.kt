package agenda

import app.eltavan.SpeakerEntity
import eventdb.DayDB

/**
 * A session with what the agenda shows of it: its tickets, speakers and day, and its
 * `my_sessions` row when it is in the user's schedule.
 */
data class SessionWithFullData(
    val session: SessionDb,
    val tickets: List<TicketDb>,
    val speakers: List<SpeakerEntity>?,
    val day: DayDB,
    val mySchedule: SessionIdEntry?
)
