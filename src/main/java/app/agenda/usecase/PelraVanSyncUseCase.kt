package app.agenda.usecase

import app.agenda4.AgendaItem
import app.agenda4.MyScheduleDay
import app.agenda5.AgendaSessionModel
import app.agenda5.EventDay
import app.pelravan.PelraVanDayWithMeetingsDomainModel
import app.pelravan.model.ObservePelraVanMeetingsBody
import app.repository3.AgendaSessionRepository
import app.repository3.EventSettingsRepository
import app.repository3.PelraVanMeetingRepository
import app.repository3.SessionStore
import app.rx.SchedulerProvider
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import usecase.BaseUseCase

/**
 * My schedule of the current event as the database holds it: the sessions I attend and my
 * accepted meetings, by day, in time order; each change to either comes out again.
 */
class PelraVanSyncUseCase(
    facade: SchedulerProvider,
    @JvmField val agendaRepository: AgendaSessionRepository,
    private val pelraVanRepository: PelraVanMeetingRepository,
    private val _storageRepository: EventSettingsRepository,
    private val sessionStore: SessionStore
) : BaseUseCase(facade.computationScheduler, facade.ioScheduler, 2) {

    fun execute(): Observable<List<MyScheduleDay>> {
        val eventId = _storageRepository.getThemeColor() ?: return Observable.just(emptyList())
        val timeFormat = DateTimeFormat.forPattern("HH:mm")
            .withZone(DateTimeZone.forID(_storageRepository.getEventKey() ?: "UTC"))
        return applySchedulers(Observable.combineLatest(
            agendaRepository.observeAgendaSessions(eventId),
            pelraVanRepository.getMeetingInvitees(ObservePelraVanMeetingsBody(eventId, 0, true)).toObservable(),
            BiFunction { sessions: List<AgendaSessionModel>, meetingDays: List<PelraVanDayWithMeetingsDomainModel> ->
                val userId = sessionStore.getUserId()
                val timed: List<Pair<EventDay, Pair<Long, AgendaItem>>> = sessions.map { it.day to (it.dateStartTimestamp to AgendaItem.AgendaSessionItem(it)) } +
                    meetingDays.flatMap { day ->
                        day.meetings.map { meeting ->
                            val range = meeting.startTime?.let { start ->
                                timeFormat.print(start) + (meeting.endTime?.let { " - " + timeFormat.print(it) } ?: "")
                            }
                            day.day to ((meeting.startTime ?: 0L) to AgendaItem.PelraVanMeetingItem(meeting, userId, range))
                        }
                    }
                timed.groupBy({ it.first }, { it.second }).toList().sortedBy { it.first.date }
                    .map { (day, items) -> MyScheduleDay(day, items.sortedBy { it.first }.map { it.second }) }
            }
        ))
    }
}
