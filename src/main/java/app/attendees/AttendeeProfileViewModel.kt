/*
 * Holds the attendee profile screen's injected use cases and settings store, plus the live data it
 * observes: availability, the user profile, its profile tags and navigation events. Nothing in the
 * class itself fills these values, so outside code sets them and reaches the use cases through the
 * public getters. Subscriptions go into disposables, which is cleared along with the view model.
 */
package app.attendees

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quaderel.domain.settings.editprofile.ProfileTagDomainModel
import com.quaderel.domain.user.UserDomainModel
import app.event.usecase.GetEventsUseCase
import app.event.usecase.StoredEventsUseCase
import app.event.usecase2.GetCurrentEventUseCase
import app.ui.events.SingleEventLiveData
import app.domain.usecase.GetUsersUseCase
import app.repository3.EventSettingsRepository

class AttendeeProfileViewModel(
    private val _getCurrentEventUseCase: GetCurrentEventUseCase,
    private val _getMyProfileUseCase: GetUsersUseCase,
    private val _storageRepository: EventSettingsRepository,
    private val _shouldShowAvailabilityUseCase: StoredEventsUseCase,
    private val _getAttendeeComponentsFromEventUseCase: GetEventsUseCase
) : ViewModel() {
    /**
     * Exposed as a plain Java field, so Java code reads it without a getter and can add its own
     * subscriptions to it.
     */
    @JvmField
    val disposables = tq.a_2()

    // The use cases and store under the names that the profile screen and its consumers read.
    val getCurrentEventUseCase get() = _getCurrentEventUseCase
    val getMyProfileUseCase get() = _getMyProfileUseCase
    val storageRepository get() = _storageRepository
    val availabilityUseCase get() = _shouldShowAvailabilityUseCase
    val eventUseCase get() = _getAttendeeComponentsFromEventUseCase

    val navigationEvent = SingleEventLiveData<NavigationEvent>()

    val availability = MutableLiveData<Boolean>()
    val userProfile = MutableLiveData<UserDomainModel>()
    val profileTags = MutableLiveData<List<ProfileTagDomainModel>>()

    /**
     * The lifecycle library calls this once the owner is finished for good, so anything still held
     * in disposables is cleared with the screen.
     */
    override fun onCleared() {
        disposables.clear()
    }
}
