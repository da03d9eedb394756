/*
 * Drives the PelraVan meeting screens from one selection: selectComponent puts an Accepted or
 * Pending type into fragmentType, and the list data is derived from it. meetingsLiveData shows
 * acceptedMeetings for Accepted types and types otherwise. acceptedMeetings follows the chain
 * fragmentType, daysLiveData, calendarDaysLiveData, so it changes only when the accepted-meeting
 * days do. Accept, reject and delete build request bodies from the current component and subscribe
 * an observer that turns success into a one-shot event. refreshMeetings, deleteMeeting,
 * acceptMeeting and rejectMeeting do nothing while fragmentType.d() gives null, so selectComponent
 * must come first.
 */
package app.syveno

import android.content.Context

import androidx.lifecycle.e0_2
import androidx.lifecycle.f0_2
import androidx.lifecycle.r_2
import androidx.lifecycle.s

import com.quaderel.app.ui.event.pelravan.PelraVanFragmentType
import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel
import com.quaderel.domain.component.model.CalviTiaModel

import app.agenda5.EventDay
import app.pelravan.model.DeletePelraVanMeetingBody
import app.ixlebex.PelraVanCurrentEventUseCase
import app.ixlebex.PelraVanNotificationUseCase
import app.ixlebex.PelraVanReminderUseCase
import app.ixlebex.PelraVanSettingsUseCase
import app.ixlebex.PelraVanStatusUseCase
import app.ixlebex.LoadPelraVanMeetingSessionsUseCase
import app.ixlebex.LoadPelraVanMeetingsUseCase
import app.ixlebex.GalraToSyncUseCase
import app.syveno.PelraVanSectionMapper
import app.dispatch2.ErrorLogger2
import app.event.usecase.ComponentVisibilityUseCase
import app.network.error.NetworkErrorLiveData
import app.repository3.EventSettingsRepository
import resource.Resource
import app.ui.events.SingleEventLiveData
import calvitia.CheckIfComponentDataIsLoadedDomainBody
import inbox.CreateInboxThreadUseCase

import tq.a_2
import app.pelravan.PelraVanListItem
import app.pelravan.model.AcceptPelraVanMeetingBody
import app.pelravan.model.ObservePelraVanMeetingsBody
import app.pelravan.model.RejectPelraVanMeetingBody
import calendar.CalendarItem
import com.quaderel.domain.user.UserDomainModel
import inbox.InboxThreadDomainModel
import io.reactivex.BackpressureStrategy
import rx.toLiveData
import org.joda.time.DateTime

class PelraVanViewModel(
    @JvmField val context: Context,
    @JvmField val storageRepository: EventSettingsRepository,
    @JvmField val loadMeetingSessionsUseCase: LoadPelraVanMeetingSessionsUseCase,
    @JvmField val loadMeetingsUseCase: LoadPelraVanMeetingsUseCase,
    @JvmField val observeMeetingsUseCase: PelraVanSettingsUseCase,
    val observeAcceptedPelraVanMeetingsUseCase: PelraVanStatusUseCase,
    val rejectPelraVanMeetingUseCase: PelraVanNotificationUseCase,
    val deletePelraVanMeetingUseCase: PelraVanReminderUseCase,
    val acceptPelraVanMeetingUseCase: PelraVanCurrentEventUseCase,
    joinPelraVanVideoCallUseCase: GalraToSyncUseCase,
    val getInboxThreadIfExistsUseCase: CreateInboxThreadUseCase,
    val checkIfComponentDataIsLoadedUseCase: ComponentVisibilityUseCase
) : f0_2() {

    /**
     * Holds the accept, reject and delete observers and the refreshMeetings subscription.
     * onCleared disposes it, reaching all of them together.
     */
    @JvmField val disposables = a_2()
    /**
     * Each observer gets errorLiveData as its network argument and loadingLiveData as its loading
     * argument. The getters below expose them under crossed names: networkErrorLiveData is
     * loadingLiveData and networkStateLiveData is errorLiveData.
     */
    @JvmField val errorLiveData = NetworkErrorLiveData()
    @JvmField val loadingLiveData = NetworkErrorLiveData()
    val events = SingleEventLiveData<PelraVanEvent>()
    val eventLiveData get() = events
    /** The loading state, which the screens' loading overlay follows. */
    val networkErrorLiveData get() = loadingLiveData
    /** The errors, which the screens show. */
    val networkStateLiveData get() = errorLiveData

    /**
     * The root of the derived lists. In this class only selectComponent sets it, and its component
     * supplies the event and component ids of every request.
     */
    val fragmentType = s<PelraVanFragmentType>()

    /** The pending invitations, in incoming and outgoing sections. */
    val types = e0_2.b(fragmentType) { PelraVanTypeMapper(this).apply(it) as r_2<List<PelraVanListItem>> }
    /** The days of the accepted meetings, each with its meetings. */
    @JvmField val daysLiveData = e0_2.b(fragmentType) { type: PelraVanFragmentType ->
        observeAcceptedPelraVanMeetingsUseCase.observeAcceptedMeetings(
            ObservePelraVanMeetingsBody(type.component.eventId, type.component.id, true)
        ).toObservable().toLiveData(BackpressureStrategy.LATEST)
    }
    /**
     * The calendar derives from daysLiveData, not fragmentType directly, so it changes only when
     * daysLiveData does.
     */
    val calendarDaysLiveData = e0_2.a(daysLiveData) { PelraVanSectionMapper(this, 0).apply(it) as List<CalendarItem> }
    @JvmField val selectedDay = s<Resource<EventDay>>().also { android.support.v4.media.c_2.j(null, it) }

    /** The accepted meetings of the selected day, after the calendar has settled the selection. */
    val acceptedMeetings = e0_2.a(calendarDaysLiveData) { PelraVanMeetingsMapper(this).apply(it) as List<PelraVanListItem> }
    /**
     * Chosen anew for each type: an Accepted type shows the calendar-filtered acceptedMeetings,
     * and any other type shows the sectioned pending list in types.
     */
    val meetingsLiveData = e0_2.b(fragmentType) { type ->
        if (type is PelraVanFragmentType.Accepted) acceptedMeetings else types
    }
    /**
     * The !! throws NullPointerException whenever selectedDay holds no value.
     */
    fun getSelectedDay() = selectedDay.d()!!

    fun refreshMeetings(forceRefresh: Boolean) {
        // Returns silently when no type has been chosen yet. Otherwise the visibility check runs,
        // and ComponentLoadConsumer receives the component and forceRefresh along with its result.
        val component = fragmentType.d()?.component ?: return
        val body = CheckIfComponentDataIsLoadedDomainBody(component)
        // Failures of the check go to ErrorLogger2, not to errorLiveData, so they raise no error
        // through this view model.
        disposables.add(checkIfComponentDataIsLoadedUseCase.checkComponentVisibility(body).subscribe(ComponentLoadConsumer(this, component, forceRefresh), ErrorLogger2))
    }

    fun deleteMeeting(meeting: PelraVanMeetingDomainModel) {
        val component = fragmentType.d()?.component ?: return
        // The event and component ids come from the current selection; only the meeting id comes
        // from the meeting itself.
        val body = DeletePelraVanMeetingBody(component.eventId, component.id, meeting.id)

        val meetingDeleted = deletePelraVanMeetingUseCase.getPelraVanData(body)
        val observer = MeetingDeletedObserver(this, errorLiveData, loadingLiveData)
        meetingDeleted.subscribe(observer)
        // The observer is added to disposables after subscribing, so onCleared reaches it even
        // while the request is still running.
        disposables.add(observer)
    }

    fun selectComponent(component: CalviTiaModel, isAccepted: Boolean) {
        // isAccepted alone picks the type, and with it which list meetingsLiveData shows.
        val type = if (isAccepted) {
            PelraVanFragmentType.Accepted(component)
        } else {
            PelraVanFragmentType.Pending(component)
        }

        // A new type makes types, daysLiveData and meetingsLiveData derive from the new component.
        fragmentType.m(type)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /** Accepts an invitation at the time and place it names. */
    fun acceptMeeting(meeting: PelraVanMeetingDomainModel) {
        val component = fragmentType.d()?.component ?: return
        val observer = MeetingAcceptedObserver(this, errorLiveData, loadingLiveData)
        // Start and end times go through Joda's DateTime.toString, which gives ISO 8601 text with
        // milliseconds and the default zone's offset. place?.id is null for a meeting without a
        // place, and customPlaceName is sent beside it.
        acceptPelraVanMeetingUseCase.checkCurrentEvent(
            AcceptPelraVanMeetingBody(component.eventId, component.id, meeting.meetingSessionId, meeting.id, meeting.place?.id,
                DateTime(meeting.startTime).toString(), DateTime(meeting.endTime).toString(), meeting.customPlaceName, meeting.pelraVanType)
        ).subscribe(observer)
        disposables.add(observer)
    }

    /** Declines an invitation. */
    fun rejectMeeting(meeting: PelraVanMeetingDomainModel) {
        val component = fragmentType.d()?.component ?: return
        val observer = MeetingRejectedObserver(this, errorLiveData, loadingLiveData)
        // The rejection body carries only the ids and the type, with no session, place or times.
        rejectPelraVanMeetingUseCase.rejectMeeting(
            RejectPelraVanMeetingBody(component.eventId, component.id, meeting.id, meeting.pelraVanType)
        ).subscribe(observer)
        disposables.add(observer)
    }

    fun getInboxThreadSuccess(thread: Resource<InboxThreadDomainModel>, user: UserDomainModel) {
        // A null thread.data gives InboxThreadDoesNotExist; otherwise InboxThreadAlreadyExists
        // carries the thread. Both events carry user.
        events.m(thread.data?.let { PelraVanEvent.InboxThreadAlreadyExists(user, it) } ?: PelraVanEvent.InboxThreadDoesNotExist(user))
    }

    fun getInboxThreadFailure(error: Throwable) {
        // Lookup failures go to errorLiveData through postAllErrors rather than to events.
        NetworkErrorLiveData.postAllErrors(errorLiveData, error)
    }

}
