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

/**
 * The selected component lives in fragmentType; types and sections are derived from it.
 */
class PelraVanViewModel(
    val context: Context,
    val storageRepository: EventSettingsRepository,
    val loadMeetingSessionsUseCase: LoadPelraVanMeetingSessionsUseCase,
    val loadMeetingsUseCase: LoadPelraVanMeetingsUseCase,
    val observeMeetingsUseCase: PelraVanSettingsUseCase,
    val observeAcceptedPelraVanMeetingsUseCase: PelraVanStatusUseCase,
    val rejectPelraVanMeetingUseCase: PelraVanNotificationUseCase,
    val deletePelraVanMeetingUseCase: PelraVanReminderUseCase,
    val acceptPelraVanMeetingUseCase: PelraVanCurrentEventUseCase,
    joinPelraVanVideoCallUseCase: GalraToSyncUseCase,
    val getInboxThreadIfExistsUseCase: CreateInboxThreadUseCase,
    val checkIfComponentDataIsLoadedUseCase: ComponentVisibilityUseCase
) : f0_2() {

    val disposables = a_2()
    val networkLiveData = NetworkErrorLiveData()
    val loadingLiveData = NetworkErrorLiveData()
    val events = SingleEventLiveData<PelraVanEvent>()

    val fragmentType = s<PelraVanFragmentType>()

    val types = e0_2.b(fragmentType, PelraVanTypeMapper(this)) as r_2<*>
    val sectionsSource = e0_2.b(fragmentType, PelraVanSectionMapper(this, 11)) as r_2<*>
    /**
     * sections derives from sectionsSource, not fragmentType directly, so it changes only when
     * sectionsSource does.
     */
    val sections = e0_2.a(sectionsSource, PelraVanSectionComparator(this, 0)) as r_2<*>
    val meetings = s<Resource<EventDay>>().also { android.support.v4.media.c_2.j(null, it) }

    val days = e0_2.a(meetings, MeetingDaysMapper(this)) as r_2<*>
    /**
     * The !! throws NullPointerException whenever meetings holds no value.
     */
    val state get() = meetings.d()!!

    fun refreshMeetings(forceRefresh: Boolean) {
        // Does nothing until selectComponent has set a type, so call that first.
        val component = fragmentType.d()?.component ?: return
        val body = CheckIfComponentDataIsLoadedDomainBody(component)
        // Failures go to ErrorLogger2 only; the subscription is kept in disposables.
        disposables.a(checkIfComponentDataIsLoadedUseCase.checkComponentVisibility(body).o(ComponentLoadConsumer(this, component, forceRefresh), ErrorLogger2.INSTANCE))
    }

    fun deleteMeeting(meeting: PelraVanMeetingDomainModel) {
        // Same silent return as refreshMeetings when no component is selected.
        val component = fragmentType.d()?.component ?: return
        // The request is scoped by component.eventId, component.id and meeting.id.
        val body = DeletePelraVanMeetingBody(component.eventId, component.id, meeting.id)

        val meetingDeleted = deletePelraVanMeetingUseCase.getPelraVanData(body)
        val observer = MeetingDeletedObserver(this, networkLiveData, loadingLiveData)
        // The observer is both subscribed and added to disposables so it is tracked along with the
        // rest.
        meetingDeleted.a(observer)
        disposables.a(observer)
    }

    /**
     * true selects Accepted, false selects Pending, both for the same component.
     */
    fun selectComponent(component: CalviTiaModel, isAccepted: Boolean) {
        val type = if (isAccepted) {
            PelraVanFragmentType.Accepted(component)
        } else {
            PelraVanFragmentType.Pending(component)
        }

        fragmentType.m(type)
    }

    /**
     * Hands the whole disposables container its d() call.
     */
    override fun c() {
        disposables.d()
    }

}
