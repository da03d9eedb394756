/*
 * Merges three sources for the current event into one list of schedule days: agenda sessions,
 * meetings and booking reservations. combineLatest emits nothing until each source has emitted
 * once, then rebuilds the whole list whenever any source emits. Each item is tagged with its day
 * and a start timestamp. Items are grouped by the day's date, days are ordered by that date
 * string, and items within a day are ordered by start time.
 */
package app.agenda.usecase

import app.agenda4.AgendaItem
import app.agenda4.MyScheduleDay
import app.agenda5.AgendaSessionModel
import app.agenda5.EventDay
import app.model.core.IntPair
import app.pelravan.PelraVanDayWithMeetingsDomainModel
import app.pelravan.model.ObservePelraVanMeetingsBody
import app.repository3.AgendaSessionRepository
import app.repository3.EventSettingsRepository
import app.repository3.ExhibitorRepository
import app.repository3.PelraVanMeetingRepository
import app.repository3.SessionStore
import app.rx.SchedulerProvider
import booking.BookingReservationDomainModel
import io.reactivex.Observable
import io.reactivex.functions.Function3
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import usecase.BaseUseCase

/**
 * My schedule of the current event as the database holds it: the sessions I attend, my
 * accepted meetings and my accepted bookings, by day (its date), in time order; each change comes out again.
 */
class PelraVanSyncUseCase(
    facade: SchedulerProvider,
    @JvmField val agendaRepository: AgendaSessionRepository,
    private val pelraVanRepository: PelraVanMeetingRepository,
    private val _storageRepository: EventSettingsRepository,
    private val sessionStore: SessionStore,
    private val bookingRepository: ExhibitorRepository
) : BaseUseCase(facade.computationScheduler, facade.ioScheduler, 2) {

    /**
     * With no event id it returns an Observable of one empty list, so subscribers still get a
     * value.
     */
    fun execute(): Observable<List<MyScheduleDay>> {
        val eventId = _storageRepository.getThemeColor() ?: return Observable.just(emptyList())
        // Meeting times are printed in the zone from getEventKey, or in UTC when that is null. A
        // zone id that Joda does not know makes forID throw before anything is subscribed.
        val timeFormat = DateTimeFormat.forPattern("HH:mm")
            .withZone(DateTimeZone.forID(_storageRepository.getEventKey() ?: "UTC"))
        // The meeting and booking sources are Singles turned into Observables, so each emits once.
        // Only the session stream can trigger later rebuilds.
        return applySchedulers(Observable.combineLatest(
            agendaRepository.observeAgendaSessions(eventId),
            pelraVanRepository.getMeetingInvitees(ObservePelraVanMeetingsBody(eventId, 0, true)).toObservable(),
            bookingRepository.getExhibitorFeatured(IntPair(eventId, -1)).toObservable(),
            Function3 { sessions: List<AgendaSessionModel>, meetingDays: List<PelraVanDayWithMeetingsDomainModel>, bookings: List<BookingReservationDomainModel> ->
                val userId = _storageRepository.getEventTitle()
                // Each entry is (day, (start timestamp, item)). A meeting's range text: start
                // 09:00 with end 10:30 gives "09:00 - 10:30", no end gives "09:00", and no start
                // gives null.
                val timed: List<Pair<EventDay, Pair<Long, AgendaItem>>> = sessions.map { it.day to (it.dateStartTimestamp to AgendaItem.AgendaSessionItem(it)) } +
                    meetingDays.flatMap { day ->
                        day.meetings.map { meeting ->
                            val range = meeting.startTime?.let { start ->
                                timeFormat.print(start) + (meeting.endTime?.let { " - " + timeFormat.print(it) } ?: "")
                            }
                            // A meeting without a start time is keyed at 0, so it sorts first
                            // within its day.
                            day.day to ((meeting.startTime ?: 0L) to AgendaItem.PelraVanMeetingItem(meeting, userId, range))
                        }
                    } + bookings.map { it.day to (it.startTimestamp to AgendaItem.BookingReservationItem(it)) }
                // Grouping is by the date string and not by EventDay, so two days with different
                // ids but the same date merge. Each group's day is its first entry's EventDay.
                // sortedBy is stable, so items with equal start times keep the order sessions,
                // meetings, bookings.
                timed.groupBy { it.first.date }.toSortedMap().values
                    .map { day -> MyScheduleDay(day.first().first, day.map { it.second }.sortedBy { it.first }.map { it.second }) }
            }
        ))
    }
}
