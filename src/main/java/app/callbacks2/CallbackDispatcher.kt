/*
 * Routes many unrelated callback interfaces through one class, with target holding the object
 * acted on and kind choosing which branch runs. accept, apply and onRefresh each switch on kind
 * and cast target and the incoming value to the types that branch expects; e, g and onTabSelected
 * ignore kind. Any kind not named in the method being called falls into that method's else branch,
 * so target must match that branch's type or the cast throws ClassCastException. The only state is
 * the two constructor values; results leave through the target's fields, the returned value, or
 * files deleted on disk.
 */
package app.callbacks2

import android.database.Cursor
import android.text.format.DateFormat
import android.util.Log
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.agenda5.AgendaSessionModel
import app.agenda5.EventDay
import app.attachments.PrivaRioViewModel
import app.booking.nav.BookingViewModel
import app.pelravan.attendees.PelraVanAttendeesViewModel
import app.pelravan.person.ChoosePersonViewModel
import app.jalmeno.TimeSlotItem
import app.callbacks.FailureCallbackDispatcher
import app.callbacks.ResultCallbackDispatcher
import app.checkin.agenda.AgendaCheckInViewModel
import app.common.OptionalValue
import app.domain.attendee.AttendeesSearchRepository
import app.domain.attendee.ObserveAttendeesFromCalviTiaBody
import app.domain.booking.ObserveBookingsDomainBody
import app.domain.event.PersonsSearchResultDomainModel
import app.domain.myschedule.MyScheduleEntry
import app.bravano.BravanoViewModel
import app.feed.request.GetBralaVoCommentsDomainBody
import app.functions.UserInboxViewModel
import app.myschedule.MyScheduleItem
import app.myschedule.MyScheduleViewModel
import app.network.error.NetworkErrorLiveData
import app.partner.details.PartnerDetailsViewModel
import app.photo.PhotoState
import app.provider.ResourcesViewModel
import app.quiz.QuizViewEvent
import app.quiz.QuizViewModel
import app.ui.channels.SocialMediaNewsState
import app.ui.channels.SocialMediaViewModel
import app.ui.mappers.SearchResult
import app.ui.quiz.QuizSubmitViewModel
import app.user.CurrentUserViewModel
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.facebook.login.LoginClient
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.app.menu.NavigationManager
import com.quaderel.app.ui.UIMapper
import com.quaderel.app.ui.event.agenda.session.discussion.SessionDiscussionViewModel
import com.quaderel.app.ui.event.attendees.AttendeesFragment
import com.quaderel.app.ui.event.booking.BookingFragmentType
import com.quaderel.app.ui.event.pelravan.meeting.PelraVanSemiMeetingViewModel
import com.quaderel.app.ui.event.bralavo.thread.BralaVoThreadFragment
import com.quaderel.app.ui.event.privario.details.PhotoViewModel
import com.quaderel.app.ui.event.socialmedia.SocialMediaFragment
import com.quaderel.app.ui.event.speakers.SpeakerProfileViewModel
import com.quaderel.app.ui.event.taxi.order.TaxiOrderFragment
import com.quaderel.domain.pelravan.model.PelraVanPersonSourceDomainModel
import com.quaderel.domain.user.UserDomainModel
import dateformat.DateFormatter
import domain.quiz.SubmitQuizDomainBody
import errors.ErrorForwarder
import eventtag.EventTagPickerViewModel
import io.reactivex.BackpressureStrategy
import io.reactivex.internal.observers.ConsumerSingleObserver
import login.LoginState
import login.LoginViewModel
import o7.b0_2
import validation.CredentialsResult
import java.io.File

// Shared callback object; kind selects the target type and the behaviour of each callback.
class CallbackDispatcher(
    val target: Any,
    val kind: Int
) : AHBottomNavigation.e_2,
    LoginClient.c_2,
    w3.o_2.a_2<Any?, Any?>,
    v5.a_2<Any?, Any?>, l5.a_2.d, l5.a_2.b_2,
    uq.d<Any?>, SwipeRefreshLayout.OnRefreshListener,
    n.a_2<Any?, Any?>,
    uq.e_2<Any?, Any?> {
    /**
     * Consumes one value whose meaning depends on kind: a Throwable for kinds 5, 16, 17, 23 and
     * 25, a model or collection for 7, 15, 21 and 24, ignored for 18 and 19, and a Boolean for
     * every other kind. Nothing is returned, so the effect is only what reaches the target.
     */
    override fun accept(t: Any?) {
        when (kind) {
            5 -> {
                // The throwable is handed unchanged to the forwarder's onError function.
                val forwarder = target as ErrorForwarder
                val throwable = t as Throwable
                forwarder.onError.invoke(throwable)
            }
            7 -> {
                val viewModel = target as SessionDiscussionViewModel
                val sessionModel = t as AgendaSessionModel
                viewModel.sessionState.j(sessionModel)
            }
            15 -> {
                val viewModel = target as UserInboxViewModel
                val users = t as Array<*>
                // Elements are cast one by one, so any element that is not a UserDomainModel
                // throws ClassCastException instead of being skipped.
                viewModel.users.j(users.map { it as UserDomainModel })
            }
            16 -> {
                val viewModel = target as PartnerDetailsViewModel
                val error = t as Throwable
                // Kinds 16, 17 and 25 share this pattern and differ only in which view-model field
                // is passed with the error.
                NetworkErrorLiveData.postAllErrors(viewModel.trackingHelper, error)
            }
            17 -> {
                val viewModel = target as EventTagPickerViewModel
                val error = t as Throwable
                NetworkErrorLiveData.postAllErrors(viewModel.loadingState, error)
            }
            18 -> {
                val viewModel = target as PhotoViewModel
                // Kinds 18 and 19 never read t; every call pushes the same fixed state or event,
                // whatever value arrives.
                viewModel.fragmentState.j(PhotoState.Failed)
            }
            19 -> {
                val viewModel = target as QuizViewModel
                viewModel.events.j(QuizViewEvent.ShowSubmitProgress)
            }
            21 -> {
                val viewModel = target as ResourcesViewModel
                // Casts to a generic List are unchecked at runtime, so only the List type is
                // verified here and the elements pass through uninspected.
                val resourceCategories = t as List<Nothing>
                viewModel.resourceCategories.j(resourceCategories)
            }
            23 -> {
                val viewModel = target as SocialMediaViewModel
                val error = t as Throwable
                // Two effects in order: the refresh-error state first, then the throwable to
                // networkErrors in ALL mode.
                viewModel.newsState.j(SocialMediaNewsState.RefreshError)
                viewModel.networkErrors.postError(error, NetworkObserverMode.ALL)
            }
            24 -> {
                val viewModel = target as SpeakerProfileViewModel
                val speakerCharts = t as List<Nothing>
                viewModel.sessions.j(speakerCharts)
            }
            25 -> {
                val viewModel = target as PrivaRioViewModel
                val error = t as Throwable
                NetworkErrorLiveData.postAllErrors(viewModel.uploadObserver, error)
            }
            else -> {
                // A null or non-Boolean t throws here, because the cast is to a non-null Boolean.
                val viewModel = target as LoginViewModel
                val isValid = t as Boolean
                if (isValid) {
                    // A true value selects Valid and a false value selects Invalid; the when below
                    // then maps that result to the LoginState sent to loginState.
                    val result: CredentialsResult = CredentialsResult.Valid
                    viewModel.loginState.j(
                        when (result) {
                            is CredentialsResult.EmptyEmail -> LoginState.EmptyEmailError
                            is CredentialsResult.InvalidEmail -> LoginState.InvalidEmailError
                            is CredentialsResult.EmptyPassword -> LoginState.EmptyPasswordError
                            is CredentialsResult.InvalidPassword -> LoginState.InvalidPasswordError
                            is CredentialsResult.Valid -> LoginState.CredentialsValid
                            else -> LoginState.CredentialsInvalid
                        }
                    )
                } else {
                    val result: CredentialsResult = CredentialsResult.Invalid
                    viewModel.loginState.j(
                        when (result) {
                            is CredentialsResult.EmptyEmail -> LoginState.EmptyEmailError
                            is CredentialsResult.InvalidEmail -> LoginState.InvalidEmailError
                            is CredentialsResult.EmptyPassword -> LoginState.EmptyPasswordError
                            is CredentialsResult.InvalidPassword -> LoginState.InvalidPasswordError
                            is CredentialsResult.Valid -> LoginState.CredentialsValid
                            else -> LoginState.CredentialsInvalid
                        }
                    )
                }
            }
        }
    }

    /**
     * Returns a value built from t or from the target. Kinds 9, 11 and the default return a
     * Flowable, 20 returns a prepared single, 1 returns null after filling the target map, and the
     * rest return lists for display.
     */
    override fun apply(t: Any?): Any? {
        when (kind) {
            // Here target is the output map, which this call mutates in place; the return value
            // carries nothing.
            1 -> {
                // Groups the metadata rows of the cursor by event id
                val metadataByEventId = target as MutableMap<Long, MutableSet<w3.o_2.b_2>>
                val cursor = t as Cursor
                // Reads from the cursor's current position to its end and never closes or rewinds
                // it. Columns are event id, key, value; rows (7,a,x), (7,b,y), (9,a,x) leave entry
                // 7 with two pairs and entry 9 with one.
                while (cursor.moveToNext()) {
                    val eventId = cursor.getLong(0)
                    var metadata = metadataByEventId[eventId]
                    // A set is created only for the first row of each event id, and later rows for
                    // that id add to it.
                    if (metadata == null) {
                        metadata = HashSet()
                        metadataByEventId[eventId] = metadata
                    }
                    val key = cursor.getString(1)
                    val value = cursor.getString(2)
                    metadata.add(w3.o_2.b_2(key, value))
                }
                return null
            }
            4 -> {
                val viewModel = target as AgendaCheckInViewModel
                val selectedDay = t as OptionalValue<*>
                // An empty list is returned when this yields null, when no day is selected, or
                // when the matching day has no agenda sessions.
                val sessions = viewModel.selectedComponentSessions.d()
                if (sessions != null) {
                    // Days match by id, and the first match wins if several share an id.
                    val day = sessions.firstOrNull {
                        val current = selectedDay.value as EventDay?
                        current != null && it.day.id == current.id
                    }
                    val agendaSessions = day?.agendaSessions
                    if (agendaSessions != null) {
                        return UIMapper.toSessionItemsWithHourSections(agendaSessions)
                    }
                }
                return emptyList<Any>()
            }
            6 -> {
                // t is not used; everything is read from the view model at call time.
                val viewModel = target as MyScheduleViewModel
                val scheduleDays = viewModel.scheduleDays.d()
                val myScheduleItems: List<MyScheduleEntry> = if (scheduleDays != null) {
                    val currentDay = scheduleDays.firstOrNull { scheduleDay ->
                        val day = viewModel.currentDay().value as EventDay?
                        day != null && scheduleDay.day.id == day.id
                    }
                    // Keeps only the entries whose filter is selected
                    currentDay?.entries?.filter { entry ->
                        when (entry) {
                            is MyScheduleEntry.Meeting ->
                                viewModel.filters.firstOrNull { it.id == "my_schedule_bm_filter" }?.isSelected ?: false
                            is MyScheduleEntry.Session ->
                                viewModel.filters.firstOrNull { it.id == entry.session.component.id.toString() }?.isSelected
                                    ?: false
                            is MyScheduleEntry.Booking ->
                                viewModel.filters.firstOrNull { it.id == "my_schedule_booking_filter" }?.isSelected
                                    ?: false
                            else -> false
                        }
                    } ?: emptyList()
                } else {
                    emptyList()
                }
                // Without a timezone the result is empty even when entries passed the filter.
                val timezone = viewModel.eventSettings.timezone()
                if (timezone != null) {
                    val context = viewModel.context
                    val userUuid = viewModel.eventSettings.userUuid()
                    val items = ArrayList<MyScheduleItem>()
                    // Sorting by timestamp puts headers in chronological order. A header is added
                    // only when contains, which compares with equals, finds no equal header
                    // already in the list, so each day label is meant to appear once before its
                    // first entry.
                    for (entry in myScheduleItems.sortedBy { it.timestamp }) {
                        if (entry is MyScheduleEntry.Session) {
                            // Session headers use startsAt directly, while bookings and meetings
                            // format the timestamp with the device 24-hour setting and the
                            // timezone first.
                            val header = MyScheduleItem.Header(DateFormatter.toDayHeader(entry.session.startsAt))
                            if (!items.contains(header)) {
                                items.add(header)
                            }
                            items.add(MyScheduleItem.SessionItem(entry.session))
                            continue
                        }
                        if (entry is MyScheduleEntry.Booking) {
                            val header = MyScheduleItem.Header(
                                DateFormatter.toDayHeader(
                                    DateFormatter.formatDateTime(entry.timestamp, DateFormat.is24HourFormat(context), timezone)
                                )
                            )
                            if (!items.contains(header)) {
                                items.add(header)
                            }
                            items.add(MyScheduleItem.BookingItem(entry.booking))
                            continue
                        }
                        // Meetings are dropped entirely when no user uuid is available.
                        if (entry is MyScheduleEntry.Meeting && userUuid != null) {
                            val header = MyScheduleItem.Header(
                                DateFormatter.toDayHeader(
                                    DateFormatter.formatDateTime(entry.timestamp, DateFormat.is24HourFormat(context), timezone)
                                )
                            )
                            if (!items.contains(header)) {
                                items.add(header)
                            }
                            val meeting = entry.meeting
                            // Both !! operators throw NullPointerException for a meeting missing
                            // its start or end time.
                            val startsAt = meeting.startsAt!!
                            val endsAt = meeting.endsAt!!
                            val timeRange = DateFormatter.formatTimeRange(
                                startsAt,
                                endsAt,
                                DateFormat.is24HourFormat(context),
                                timezone
                            )
                            items.add(MyScheduleItem.MeetingItem(meeting, userUuid, timeRange))
                        }
                    }
                    return items
                }
                return emptyList<Any>()
            }
            9 -> {
                // t must be a BookingFragmentType; its component supplies the event id and
                // component id for the request body.
                val viewModel = target as BookingViewModel
                val type = t as BookingFragmentType
                val useCase = viewModel.observeBookingsUseCase
                val component = type.component
                val body = ObserveBookingsDomainBody(component.eventId, component.id)
                // With LATEST, a slower downstream receives only the most recent pending emission,
                // and older ones are dropped.
                return useCase.prepareObservable(useCase.repository.observeBookings(body))
                    .toFlowable(BackpressureStrategy.LATEST)
            }
            10 -> {
                val viewModel = target as PelraVanSemiMeetingViewModel
                val currentDay = t as EventDay
                // Falls back to all slots for the day when none match. A slot counts as selected
                // when it equals selectedTimeSlot.
                var timeSlots = viewModel.findMatchingTimeSlots(currentDay)
                if (timeSlots.isEmpty()) {
                    timeSlots = viewModel.findTimeSlots(currentDay)
                }
                return timeSlots.map {
                    if (it == viewModel.selectedTimeSlot) TimeSlotItem.Selected(it) else TimeSlotItem.Available(it)
                }
            }
            11 -> {
                val viewModel = target as PelraVanAttendeesViewModel
                val attendees = t as PelraVanPersonSourceDomainModel.Attendees
                val useCase = viewModel.observeAttendeesUseCase
                val componentId = attendees.componentId
                val eventId = attendees.eventId
                // Tag ids are only sent while some filter is deselected
                val tagIds = viewModel.filters.d()
                    ?.takeIf { filters -> filters.any { !it.isSelected } }
                    ?.filter { it.isSelected }
                    ?.map { it.id.toInt() }
                val body = ObserveAttendeesFromCalviTiaBody(componentId, eventId, tagIds)
                return useCase.prepareObservable(useCase.repository.observeAttendees(body))
                    .toFlowable(BackpressureStrategy.LATEST)
            }
            12 -> {
                val viewModel = target as ChoosePersonViewModel
                val result = t as PersonsSearchResultDomainModel
                return result.persons
                    .filter { it.id != (viewModel.searchRepository as AttendeesSearchRepository).currentUserId }
                    .map { SearchResult.PersonResult(it) }
            }
            13 -> {
                val viewModel = target as BravanoViewModel
                val bravano = t as List<Nothing>
                return UIMapper.toExhibitorListItems(bravano, viewModel.context, true)
            }
            20 -> {
                val viewModel = target as QuizSubmitViewModel
                val useCase = viewModel.submitQuizUseCase
                // Kind 20 ignores t; the body takes the view-model values at call time, including
                // completed.
                val body = SubmitQuizDomainBody(
                    viewModel.eventId,
                    viewModel.componentId,
                    viewModel.quizId,
                    viewModel.completed
                )
                return useCase.prepareSingle(useCase.repository.submitQuiz(body))
            }
            else -> {
                // The default branch ignores t and starts a fresh user-data stream on every call.
                val viewModel = target as CurrentUserViewModel
                val useCase = viewModel.observeUserDataUseCase
                return useCase.prepareObservable(useCase.repository.observeUserData())
                    .toFlowable(BackpressureStrategy.LATEST)
            }
        }
    }

    /**
     * Only kind 14 does work here; kinds 8 and the default delegate to the fragment's own
     * onRefresh.
     */
    override fun onRefresh() {
        when (kind) {
            8 -> {
                val fragment = target as AttendeesFragment
                fragment.onRefresh()
            }
            14 -> {
                val fragment = target as BralaVoThreadFragment
                val viewModel = fragment.getThreadViewModel()
                val disposables = viewModel.disposables
                val useCase = viewModel.getCommentsUseCase
                // The request asks for the view model's current page, so the page value at refresh
                // time decides which comments are fetched.
                val body = GetBralaVoCommentsDomainBody(
                    viewModel.eventId,
                    viewModel.componentId,
                    viewModel.threadId,
                    viewModel.page
                )
                val single = useCase.prepareSingle(useCase.repository.getBralaVoComments(body))
                // ConsumerSingleObserver calls its first consumer on success and its second on
                // error, so both outcomes go to the view model through kind 2 dispatchers.
                val observer = ConsumerSingleObserver<Any?>(
                    ResultCallbackDispatcher(viewModel, 2),
                    FailureCallbackDispatcher(viewModel, 2)
                )
                // The same observer object is passed both to the single and to the view model's
                // disposables.
                single.a(observer)
                disposables.a(observer)
            }
            else -> {
                val fragment = target as SocialMediaFragment
                fragment.onRefresh()
            }
        }
    }

    /**
     * Ignores kind. The option's value must be an Int, or the cast throws before the view model is
     * updated.
     */
    override fun e(option: n5.a_2) {
        val fragment = target as TaxiOrderFragment
        val optionId = option.a() as Int
        fragment.getTaxiOrderViewModel().updateUiState(optionId)
    }

    /**
     * Ignores kind and requires target to be a b0_2. The Boolean result is true only on the branch
     * that logs the enqueued message and removes files.
     */
    override fun g(task: v5.g_2<Any?>): Any? {
        val coordinator = target as b0_2
        var sent = false
        if (task.o()) {
            val report = task.k() as o7.q_2
            val message = "Crashlytics report successfully enqueued to DataTransport: " + report.b()
            // Level 3 is Log.DEBUG, so this message is written only when debug logging is enabled
            // for the tag.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null)
            }
            val persistence = coordinator.b
            val sessionId = report.b()
            // The filter is built from the report's session id and applied to three directories of
            // the coordinator's persistence object, whose matches are combined into one list.
            val filter = t7.b_2(sessionId)
            // Removes the persisted report files of the sent session
            for (file in t7.d.a(
                t7.d.d(persistence.c, filter),
                t7.d.d(persistence.e, filter),
                t7.d.d(persistence.d, filter)
            ) as ArrayList<File>) {
                // The delete result is ignored, so a file that cannot be removed stays on disk
                // without any log entry.
                file.delete()
            }
            sent = true
        } else {
            // On this branch no files are touched, and the call returns false.
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.j())
        }
        return sent
    }

    /**
     * Ignores kind and t, passing the cast target with the tab position and reselect flag to the
     * static handler.
     */
    fun onTabSelected(position: Int, wasSelected: Boolean) {
        NavigationManager.handleTabSelection(target as NavigationManager, position, wasSelected)
    }
}
