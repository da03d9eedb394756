/*
 * Schedules and cancels delayed one-time WorkManager reminders for agenda sessions, booking
 * reservations and PelraVan meetings. Each reminder is unique work whose name is a type prefix
 * plus the item id, and the same string is added as a tag, so cancelling by tag reaches it. Its
 * input data holds a deep link, the event title and a formatted description, and it fires
 * DEFAULT_REMINDER_OFFSET (or a stored offset for sessions) before the item starts. The three
 * preference repositories record which items have reminders. The sync methods walk change lists,
 * scheduling for added items that have no enqueued reminder and cancelling for removed ones.
 */
package app.reminders

import android.content.Context
import android.text.format.DateFormat
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.agenda5.AgendaSessionModel
import app.pelravan.PelraVanMeetingChange
import app.deeplink.DeepLinkParser
import storage.AgendaSharedPreferencesRepository
import storage.BusinessMatchingSharedPreferencesRepository as BookingSharedPreferencesRepository
import storage.MeetingBookmarkPreferencesRepository as PelraVanSharedPreferencesRepository
import app.repository3.EventSettingsRepository
import app.schedule.ScheduleUpdate
import app.scheduling.AgendaReminderScheduler
import app.scheduling.BookingReminderScheduler
import app.scheduling.PelraVanReminderScheduler
import app.scheduling.ReminderWorkPruner
import app.sync.dispatch.DeepLinkFactory
import booking.BookingReservationDomainModel
import booking.BookingReservationEvent
import com.quaderel.app.common.work.worker.AgendaSessionReminderWorker
import com.quaderel.app.common.work.worker.BookingReminderWorker
import com.quaderel.app.common.work.worker.PelraVanReminderWorker
import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel
import com.quaderel.domain.event.model.EventDomainModel
import com.quaderel.numeractive.R
import dateformat.DateFormatter as TimeFormatter
import okhttp3.HttpUrl
import org.joda.time.DateTime
import java.util.concurrent.TimeUnit

class ReminderScheduler(
    private val context: Context,
    private val userSession: EventSettingsRepository,
    private val agendaReminderPrefs: AgendaSharedPreferencesRepository,
    private val pelraVanReminderPrefs: PelraVanSharedPreferencesRepository,
    private val bookingReminderPrefs: BookingSharedPreferencesRepository,
) : AgendaReminderScheduler, BookingReminderScheduler, ReminderWorkPruner, PelraVanReminderScheduler {

    /**
     * Cancels by tag, which also reaches the unique work of the same name, then drops the stored
     * offset for the session.
     */
    override fun cancelAgendaReminder(agendaSessionId: Int) {
        WorkManager.getInstance(context).cancelAllWorkByTag(agendaReminderTag(agendaSessionId))
        agendaReminderPrefs.removeAgendaReminder(agendaSessionId)
    }

    override fun scheduleAgendaSessionReminder(
        event: EventDomainModel,
        session: AgendaSessionModel,
        offset: Long
    ) {
        val deeplink = DeepLinkFactory.createAgendaSessionDeepLink(event.eventId, session.agendaComponentId, session.id)
        // The start time is formatted in the event's timezone and in 12- or 24-hour form following
        // the device setting.
        val time = TimeFormatter.formatTimeOfDay(
            millis = session.dateStartTimestamp,
            is24Hour = DateFormat.is24HourFormat(context),
            eventTimezone = event.timezone,
        )
        val description = context.getString(R.string.session_reminder_notification_body)
            .format(session.name, time)
        // The offset is stored before the request is built, so it stays recorded even when the
        // delay check throws and nothing is enqueued.
        agendaReminderPrefs.setAgendaReminderTime(session.id, offset)

        val data = workDataOf(
            "agenda_session_reminder_deeplink_extra" to deeplink,
            "agenda_session_reminder_title_extra" to event.title,
            "agenda_session_reminder_description_extra" to description,
        )

        try {
            // computeReminderDelay throws IllegalStateException when the reminder moment has
            // already passed; the catch below then ends the call without enqueueing.
            val request = OneTimeWorkRequest.Builder(AgendaSessionReminderWorker::class.java)
                .setInitialDelay(computeReminderDelay(session.dateStartTimestamp, offset), TimeUnit.MILLISECONDS)
                .setInputData(data)
                .addTag(agendaReminderTag(session.id))
                .build()

            // REPLACE cancels any earlier work under this session's name, so calling again with a
            // new offset moves the reminder instead of adding a second one.
            WorkManager
                .getInstance(context)
                .beginUniqueWork(
                    agendaReminderTag(session.id),
                    ExistingWorkPolicy.REPLACE,
                    request,
                )
                .enqueue()
        } catch (e: IllegalStateException) {
        }
    }

    /**
     * Used both directly and by syncBookingReminders for deleted reservations.
     */
    override fun cancelBookingReminder(bookingReservationId: Int) {
        WorkManager.getInstance(context).cancelAllWorkByTag(bookingReminderTag(bookingReservationId))
        bookingReminderPrefs.removeBookingReservation(bookingReservationId)
    }

    override fun syncBookingReminders(
        event: EventDomainModel,
        bookingReservationChanges: List<BookingReservationEvent>
    ) {
        // Added reservations are recorded and get a reminder if none is waiting; deleted ones lose
        // their record and any reminder work.
        bookingReservationChanges.forEach {
            when (it) {
                is BookingReservationEvent.Added -> {
                    bookingReminderPrefs.setBookingReservation(it.booking.id)
                    try {
                        // get() blocks the calling thread until WorkManager returns the work list
                        // for this tag.
                        val workInfos = WorkManager.getInstance(context)
                            .getWorkInfosByTag(bookingReminderTag(it.booking.id))
                            .get()
                        // Only the first entry's state is checked: with no work, or work that is
                        // no longer ENQUEUED (running, finished, failed or cancelled), a new
                        // reminder is scheduled; an enqueued one is left untouched.
                        if (workInfos.isEmpty()) {
                            scheduleBookingReminder(event, it.booking)
                        } else if (workInfos[0].state != WorkInfo.State.ENQUEUED) {
                            scheduleBookingReminder(event, it.booking)
                        }
                    } catch (e: IllegalStateException) {
                    }
                }
                is BookingReservationEvent.Deleted -> {
                    bookingReminderPrefs.removeBookingReservation(it.bookingReservationId)
                    cancelBookingReminder(it.bookingReservationId)
                }
            }
        }
    }

    /**
     * Same pattern as the other cancel methods: cancel by tag, then forget the meeting bookmark.
     */
    override fun cancelPelraVanReminder(meetingId: Int) {
        WorkManager.getInstance(context).cancelAllWorkByTag(pelraVanReminderTag(meetingId))
        pelraVanReminderPrefs.removeMeetingBookmark(meetingId)
    }

    /**
     * Removes finished work records from WorkManager's database; pending reminders are not
     * affected.
     */
    override fun pruneReminderWork() {
        WorkManager.getInstance(context).pruneWork()
    }

    /**
     * Mirrors syncBookingReminders, but each added session keeps its own stored offset.
     */
    override fun syncAgendaReminders(event: EventDomainModel, myScheduleUpdates: List<ScheduleUpdate>) {
        myScheduleUpdates.forEach {
            when (it) {
                is ScheduleUpdate.SessionAdded -> {
                    // A session with no stored offset falls back to the default, and writing it
                    // back means later reads find a value.
                    val offset = agendaReminderPrefs.getAgendaReminderTime(it.session.id)
                        ?: DEFAULT_REMINDER_OFFSET
                    agendaReminderPrefs.setAgendaReminderTime(it.session.id, offset)

                    try {
                        val workInfo = WorkManager.getInstance(context)
                            .getWorkInfosByTag(agendaReminderTag(it.session.id))
                            .get()

                        // Same rule as for bookings: reschedule only when no reminder is currently
                        // enqueued for this session.
                        if (workInfo.isEmpty()) {
                            scheduleAgendaSessionReminder(event, it.session, offset)
                        } else if (workInfo[0].state != WorkInfo.State.ENQUEUED) {
                            scheduleAgendaSessionReminder(event, it.session, offset)
                        }
                    } catch (e: IllegalStateException) {
                    }
                }
                is ScheduleUpdate.SessionRemoved -> {
                    agendaReminderPrefs.removeAgendaReminder(it.sessionId)
                    cancelAgendaReminder(it.sessionId)
                }
            }
        }
    }

    override fun syncPelraVanReminders(
        model: EventDomainModel,
        changes: List<PelraVanMeetingChange>
    ) {
        // Same add/delete handling as the other sync methods, keyed by meeting id.
        changes.forEach { change ->
            when (change) {
                is PelraVanMeetingChange.Added -> {
                    pelraVanReminderPrefs.setMeetingBookmark(change.meeting.id)
                    try {
                        val workInfos = WorkManager.getInstance(context)
                            .getWorkInfosByTag(pelraVanReminderTag(change.meeting.id))
                            .get()
                        if (workInfos.isEmpty()) {
                            schedulePelraVanReminder(model, change.meeting)
                        } else if (workInfos[0].state != WorkInfo.State.ENQUEUED) {
                            schedulePelraVanReminder(model, change.meeting)
                        }
                    } catch (e: IllegalStateException) {
                    }

                }
                is PelraVanMeetingChange.Deleted -> {
                    pelraVanReminderPrefs.removeMeetingBookmark(change.meetingId)
                    cancelPelraVanReminder(change.meetingId)
                }
            }
        }
    }

    // Milliseconds from now until `offset` before `timestamp`
    fun computeReminderDelay(timestamp: Long, offset: Long): Long {
        // Example: start at now + 3,600,000 ms with offset 900,000 ms gives a delay of 2,700,000
        // ms. Start at now + 600,000 ms means the reminder moment is already past, so the method
        // throws instead of returning a negative delay.
        val currentDate = DateTime().millis

        if (currentDate > timestamp - offset) {
            throw IllegalStateException("Delay between timestamp and current date can't be negative")
        }
        return timestamp - currentDate - offset
    }

    /**
     * Always uses DEFAULT_REMINDER_OFFSET; booking reminders have no stored per-item offset.
     */
    fun scheduleBookingReminder(
        event: EventDomainModel,
        reservation: BookingReservationDomainModel
    ) {
        val deeplink = DeepLinkFactory.createBookingReservationDeepLink(
            eventId = event.eventId,
            agendaComponentId = reservation.componentId,
            reservation = reservation,
        )
        val reminderOffsetTime = DEFAULT_REMINDER_OFFSET
        // The reservation start is passed through Joda DateTime to get epoch milliseconds, which
        // both the formatter and the delay need.
        val reminderOffsetTimestamp = DateTime(reservation.startTimestamp).millis

        val time = TimeFormatter.formatTimeOfDay(
            millis = reminderOffsetTimestamp,
            is24Hour = DateFormat.is24HourFormat(context),
            eventTimezone = event.timezone,
        )
        val description = context.getString(R.string.booking_reminder_notification_body)
            .format(reservation.place.roomName, time)
        // Recorded before the try, so the reservation is marked even when the start is too close
        // and no work is enqueued.
        bookingReminderPrefs.setBookingReservation(reservation.id)

        val data = workDataOf(
            "booking_reminder_deeplink_extra" to deeplink,
            "booking_reminder_title_extra" to event.title,
            "booking_reminder_description_extra" to description,
        )

        try {
            val request = OneTimeWorkRequest.Builder(BookingReminderWorker::class.java)
                .setInitialDelay(
                    computeReminderDelay(reminderOffsetTimestamp, reminderOffsetTime),
                    TimeUnit.MILLISECONDS
                )
                .setInputData(data)
                .addTag(bookingReminderTag(reservation.id))
                .build()

            WorkManager.getInstance(context)
                .beginUniqueWork(
                    bookingReminderTag(reservation.id),
                    ExistingWorkPolicy.REPLACE,
                    request,
                )
                .enqueue()
        } catch (e: IllegalStateException) {
        }
    }

    /**
     * meeting.startTime must be non-null: the !! in the description throws NullPointerException
     * before anything is stored, and that exception is not caught by the IllegalStateException
     * handler.
     */
    override fun schedulePelraVanReminder(
        event: EventDomainModel,
        meeting: PelraVanMeetingDomainModel
    ) {
        // The room segment comes out the same whichever user sent the request. For ids "b" and
        // "A", "A" sorts first ignoring case, giving users_A_b. The finished URL string is then
        // passed through DeepLinkParser.removeEventSegments.
        val deeplink = HttpUrl.Builder()
            .scheme("https")
            .host("deeplinks.example")
            .addPathSegment("app")
            .addPathSegment("49")
            .addPathSegment("event")
            .addPathSegment(event.eventId.toString())
            .addPathSegment("component")
            .addPathSegment(meeting.componentId.toString())
            .addPathSegment("business_matching_component")
            .addPathSegment("accepted")
            .addPathSegment("room")
            .addPathSegment(
                // Room name lists both user ids in case-insensitive order
                if (meeting.fromUser.id.compareTo(meeting.toUser.id, true) < 0) {
                    "users_${meeting.fromUser.id}_${meeting.toUser.id}"
                } else {
                    "users_${meeting.toUser.id}_${meeting.fromUser.id}"
                }
            )
            .build().toString().let { DeepLinkParser.removeEventSegments(it) }
        val title =
            if (userSession.getEventTitle() == meeting.fromUser.id) "${meeting.toUser.firstName} ${meeting.toUser.lastName}" else "${meeting.fromUser.firstName} ${meeting.fromUser.lastName}"
        val description = context
            .getString(R.string.business_matching_reminder_notification_body)
            .format(
                title,
                TimeFormatter.formatTimeOfDay(
                    millis = meeting.startTime!!,
                    is24Hour = DateFormat.is24HourFormat(context),
                    eventTimezone = event.timezone,
                )
            )
        // As with the other types, the bookmark is written before the delay is checked.
        pelraVanReminderPrefs.setMeetingBookmark(meeting.id)
        val data = workDataOf(
            "bm_meeting_reminder_deeplink_extra" to deeplink,
            "bm_meeting_reminder_title_extra" to event.title,
            "bm_meeting_reminder_description_extra" to description,
        )

        try {
            val request = OneTimeWorkRequest.Builder(PelraVanReminderWorker::class.java)
                .setInitialDelay(
                    computeReminderDelay(
                        meeting.startTime!!,
                        DEFAULT_REMINDER_OFFSET,
                    ), TimeUnit.MILLISECONDS
                )
                .setInputData(data)
                .addTag(pelraVanReminderTag(meeting.id))
                .build()

            // REPLACE keeps at most one pending reminder per meeting id.
            WorkManager
                .getInstance(context)
                .beginUniqueWork(
                    pelraVanReminderTag(meeting.id),
                    ExistingWorkPolicy.REPLACE,
                    request,
                )
                .enqueue()
        } catch (e: IllegalStateException) {
        }
    }

    /**
     * Tag and unique work name for a reservation; id 42 gives booking_reminder_42.
     */
    fun bookingReminderTag(reservationId: Int): String {
        return "$BOOKING_REMINDER_WORKER_TAG$reservationId"
    }

    fun pelraVanReminderTag(meetingId: Int): String {
        return "$BUSINESS_MATCHING_REMINDER_WORKER_TAG$meetingId"
    }

    /**
     * Every agenda tag and work name comes from here, so scheduling, lookup and cancelling all
     * agree on the string.
     */
    fun agendaReminderTag(agendaSessionId: Int): String {
        return "$AGENDA_SESSION_REMINDER_WORKER_TAG$agendaSessionId"
    }

    companion object {
        const val BOOKING_REMINDER_WORKER_TAG: String = "booking_reminder_"
        const val BUSINESS_MATCHING_REMINDER_WORKER_TAG: String = "bm_reminder_"
        const val AGENDA_SESSION_REMINDER_WORKER_TAG: String = "agenda_reminder_"
        /**
         * Offset in milliseconds: 900,000 ms is 15 minutes before the start.
         */
        const val DEFAULT_REMINDER_OFFSET = 900_000L
    }
}
