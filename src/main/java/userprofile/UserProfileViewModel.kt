package userprofile

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.domain.settings.editprofile.ProfileTagDomainModel
import app.network.ConnectivityLiveData
import app.event.usecase2.GetCurrentEventUseCase
import app.event.usecase.GetEventUseCase
import app.event.usecase.GetEventsUseCase
import app.domain.event.EventIdDomainBody
import events.ResultMapper
import app.usecase.exhibitor.BravanoListUseCase
import app.friends3.CancelInvitationUseCase
import app.friends3.RejectInvitationUseCase
import app.functions.ResponseHandler
import functions.ResponseMapper
import inbox.CreateInboxThreadUseCase
import io.reactivex.disposables.CompositeDisposable
import app.ui.events.SingleEventLiveData
import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver
import app.dispatch.PrivaRioRepository
import app.repository3.EventSettingsRepository
import requests.JoinVideoCallBody
import usecases.GetCommonComponentListUseCase
import usecases.JoinVideoCallWithUserUseCase
import app.domain.usecase.GetUserByKeyUseCase

class UserProfileViewModel(
    context: Context,
    private val _getUserUseCase: GetUserByKeyUseCase,
    private val _addUserToFriendsUseCase: RejectInvitationUseCase,
    private val _deleteUserFromFriendsUseCase: CancelInvitationUseCase,
    private val _getInboxThreadIfExistsUseCase: CreateInboxThreadUseCase,
    private val _getCurrentEventUseCase: GetCurrentEventUseCase,
    private val _getPelraVanComponentsFromEventUseCase: GetEventUseCase,
    private val _getCommonComponentListUseCase: GetCommonComponentListUseCase,
    private val _getAttendeeComponentsFromEventUseCase: GetEventsUseCase,
    private val _joinVideoCallWithUserUseCase: JoinVideoCallWithUserUseCase,
    private val _getExhibitorContactUserUseCase: BravanoListUseCase,
    private val _storageRepository: EventSettingsRepository,
    private val _friendsLiveDataProvider: PrivaRioRepository
) : ViewModel() {

    val disposables = CompositeDisposable()

    val userUuidLiveData = MutableLiveData<String>()
    /**
     * Emits CTAData(uuid, true) for each UUID set. It emits nothing until userUuidLiveData has a
     * value.
     */
    val userUuidMapped = Transformations.map(userUuidLiveData) {
        CTAData(it, true)
    }
    val componentsLiveData = MutableLiveData<List<CalviTiaModel>>()
    val userLiveData = MutableLiveData<UserProfileState.UserLoaded>()
    val profileTagsLiveData = MutableLiveData<List<ProfileTagDomainModel>>()
    val actionsSubject = SingleEventLiveData<UserProfileState>()
    val friendsActionEvents = NetworkErrorLiveData()
    val videoCallEvents = NetworkErrorLiveData()
    val contextHelper = ConnectivityLiveData(context)

    fun loadUser(id: String) {
        // isMyProfile is true when the loaded user's uuid equals
        // _storageRepository.getEventTitle(). Failures go to handleError.
        disposables.add(
            _getUserUseCase.buildUserByKey(id)
                .map { UserProfileState.UserLoaded(it, it.uuid == _storageRepository.getEventTitle()) }
                .subscribe(::onUserLoaded, ::handleError)
        )
    }

    fun startVideoCall() {
        // Without a target UUID the call is never started.
        val userToId = userUuidLiveData.value

        if (userToId != null) {
            val body = JoinVideoCallBody(userToId)
            // friendsActionEvents receives the loading state and videoCallEvents the network
            // state, in ALL mode.
            val observer = object : NetworkObserver(friendsActionEvents, videoCallEvents, NetworkObserverMode.ALL) {
                override fun onValue(value: Any) {
                    // If no event title is stored, this throws NullPointerException and
                    // StartVideoCall is never emitted.
                    val channelName = _storageRepository.getEventTitle()!!

                    actionsSubject.value =
                        UserProfileState.StartVideoCall(
                            channelName,
                            userToId
                        )
                }
            }

            _joinVideoCallWithUserUseCase.execute(body).subscribe(observer)
            // The observer is also the disposable, so adding it lets onCleared cancel a pending
            // call.
            disposables.add(observer)
        }
    }

    fun loadPelraVanComponents(userUuid: String, fromUserFiltering: Boolean) {
        // With no stored event id nothing is requested, and componentsLiveData keeps its old
        // value.
        _storageRepository.getEventId()?.let { eventId ->
            disposables.add(
                _getPelraVanComponentsFromEventUseCase.execute(EventIdDomainBody(eventId))
                    .flatMap {
                        // Pairs the id of each result with the stored event id and the profile
                        // user's UUID.
                        _getCommonComponentListUseCase.execute(
                            CommonComponentsBody(
                                eventId,
                                it.id,
                                userUuid
                            )
                        )
                    }
                    .map(ResultMapper.BUSINESS_MATCHING_FILTER)
                    .map(ResponseMapper.MAP_RESPONSE)
                    .subscribe(
                        { componentsResult ->
                            displayPelraVanComponents(componentsResult, fromUserFiltering)
                        },
                        {
                            // Any failure in the chain shows an empty list, even in filtering
                            // mode, where a success would navigate instead.
                            componentsLiveData.value = emptyList()
                        }
                    )
            )
        }
    }

    private fun handleError(error: Throwable) {
        // Only loadUser failures reach here, and they surface on friendsActionEvents.
        NetworkErrorLiveData.postAllErrors(friendsActionEvents, error)
    }

    private fun onUserLoaded(user: UserProfileState.UserLoaded) {
        // Tags are fetched only when profileTags is non-null. The event's tags are kept only where
        // their id matches one of the user's tags.
        user.user.profileTags?.let { profileTags ->
            disposables.add(
                _getCurrentEventUseCase.getCurrentEvent()
                    .map { it.profileTags.filter { eventTag -> profileTags.any { tag -> tag.id == eventTag.id } } }
                    .subscribe(
                        { profileTagsLiveData.value = it },
                        ResponseHandler.ON_ERROR
                    )
            )
        }

        // Set at once, before the tag lookup finishes, so profileTagsLiveData may update after the
        // user is shown.
        userLiveData.value = user
    }

    private fun displayPelraVanComponents(
        components: List<CalviTiaModel>,
        fromUserFiltering: Boolean
    ) {
        // Filtering mode navigates to the first ATTENDEES component instead of showing the list.
        // If there is none, nothing is emitted.
        if (fromUserFiltering) {
            // Passes the id of the first entry in userTags.inbox; an empty list throws
            // IndexOutOfBoundsException.
            components.find {
                it.type == CalviTiaModel.Type.ATTENDEES
            }?.let { attendeesComponent ->
                actionsSubject.value =
                    UserProfileState.NavigateToAttendees(
                        attendeesComponent.id,
                        attendeesComponent.userTags.inbox[0].id
                    )
            }
        } else {
            componentsLiveData.value = components
        }
    }

    /**
     * Stops every subscription started by this view model, including a pending video call.
     */
    override fun onCleared() {
        disposables.dispose()
    }
}
