package userprofile

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.attendees.AttendeeListConsumer
import app.attendees.EventTagsMapper
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.domain.settings.editprofile.ProfileTagDomainModel
import com.quaderel.domain.user.UserDomainModel
import app.network.ConnectivityLiveData
import app.event.usecase2.GetCurrentEventUseCase
import app.event.usecase.GetEventUseCase
import app.event.usecase.GetEventsUseCase
import app.domain.event.EventIdDomainBody
import app.usecase.exhibitor.BravanoListUseCase
import app.friends3.CancelInvitationUseCase
import app.friends3.RejectInvitationUseCase
import app.dispatch2.ErrorLogger2 as ResponseHandler
import domain.bravano.GetExhibitorContactUserDomainBody
import inbox.CreateInboxThreadUseCase
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import app.ui.events.SingleEventLiveData
import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver
import app.dispatch.PrivaRioRepository
import app.repository3.EventSettingsRepository
import com.quaderel.domain.videocall.model.JoinVideoCallWithUserDomainBody as JoinVideoCallBody
import usecases.GetCommonComponentListUseCase
import com.quaderel.domain.videocall.JoinVideoCallWithUserUseCase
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
     * Whether the user of the uuid set is my friend, as my stored friends say; nothing is emitted
     * until userUuidLiveData has a value.
     */
    val userUuidMapped: LiveData<Boolean> = Transformations.switchMap(userUuidLiveData) {
        _friendsLiveDataProvider.observeIsFriend(it)
    }
    val componentsLiveData = MutableLiveData<List<CalviTiaModel>>()
    val userLiveData = MutableLiveData<UserProfileState.UserLoaded>()
    val profileTagsLiveData = MutableLiveData<List<ProfileTagDomainModel>>()
    val actionsSubject = SingleEventLiveData<UserProfileState>()
    // The tag tapped opens the attendees filtered by it (AttendeeListConsumer posts it here).
    @JvmField val navigationLiveData = actionsSubject
    val friendsActionEvents = NetworkErrorLiveData()
    val videoCallEvents = NetworkErrorLiveData()
    val contextHelper = ConnectivityLiveData(context)

    fun loadUser(id: String) {
        // isMyProfile is true when the loaded user's id equals the signed-in user's
        // (_storageRepository.getEventTitle()). Failures go to handleError.
        disposables.add(
            _getUserUseCase.buildUserByKey(id)
                .map { UserProfileState.UserLoaded(it, it.id == _storageRepository.getEventTitle()) }
                .subscribe(::onUserLoaded, ::handleError)
        )
        // My friends are brought in step with the backend, so the friend button fits this user.
        disposables.add(_deleteUserFromFriendsUseCase.applySingle(_deleteUserFromFriendsUseCase._friendsRepository.updateField(40, null))
            .subscribe({ }, ResponseHandler.ON_ERROR))
    }

    /** An exhibitor's contact person, with the profile tags of the current event. */
    fun loadExhibitorContactUser(id: String) {
        val eventId = _storageRepository.getThemeColor() ?: return
        disposables.add(
            _getExhibitorContactUserUseCase.getExhibitorContactUser(GetExhibitorContactUserDomainBody(eventId, id))
                .map { UserProfileState.UserLoaded(it, it.id == _storageRepository.getEventTitle()) }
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
            val observer = object : NetworkObserver<Boolean>(friendsActionEvents, videoCallEvents, NetworkObserverMode.ALL) {
                override fun onValue(value: Boolean) {
                    // The call's channel is named by my own id.
                    val channelName = _storageRepository.getEventTitle()

                    actionsSubject.value =
                        UserProfileState.StartVideoCall(
                            channelName,
                            userToId
                        )
                }
            }

            _joinVideoCallWithUserUseCase.execute(_joinVideoCallWithUserUseCase.repository.joinVideoCallWithUser(body)).subscribe(observer)
            // The observer is also the disposable, so adding it lets onCleared cancel a pending
            // call.
            disposables.add(observer)
        }
    }

    /**
     * The business matching components that I share with the user. [launch] is the tap on the
     * meeting button: the components found open (LaunchPelraVan), or none is available (Logout).
     */
    fun loadPelraVanComponents(userUuid: String, launch: Boolean) {
        // With no stored event id nothing is requested, and componentsLiveData keeps its old
        // value.
        _storageRepository.getThemeColor()?.let { eventId ->
            disposables.add(
                _getCommonComponentListUseCase.execute(CommonComponentsBody(eventId, userUuid))
                    .map { components -> components.filter { it.componentName == "PelraVanComponent" } }
                    .subscribe(
                        { componentsResult ->
                            displayPelraVanComponents(componentsResult, launch)
                        },
                        {
                            // Any failure in the chain shows an empty list.
                            componentsLiveData.value = emptyList()
                        }
                    )
            )
        }
    }

    /** Sends the user a friend invitation. */
    fun addUserToFriends(userUuid: String) {
        val observer = object : NetworkObserver<Boolean>(friendsActionEvents, videoCallEvents, NetworkObserverMode.ALL) {
            override fun onValue(value: Boolean) {
                actionsSubject.value = UserProfileState.Refresh
            }
        }
        _addUserToFriendsUseCase.applySingle(_addUserToFriendsUseCase._friendsRepository.addUserToFriends(userUuid)).subscribe(observer)
        disposables.add(observer)
    }

    /** Removes the user from my friends. */
    fun deleteUserFromFriends(userUuid: String) {
        val user = userLiveData.value?.user ?: UserDomainModel(userUuid, "", "")
        val observer = object : NetworkObserver<Boolean>(friendsActionEvents, videoCallEvents, NetworkObserverMode.ALL) {
            override fun onValue(value: Boolean) {
                actionsSubject.value = UserProfileState.Back
            }
        }
        _deleteUserFromFriendsUseCase.applySingle(_deleteUserFromFriendsUseCase._friendsRepository.deleteUser(user)).subscribe(observer)
        disposables.add(observer)
    }

    /** My thread with these users when there is one; otherwise a new thread opens (Close). */
    fun getInboxThreadIfExists(userUuids: List<String>) {
        disposables.add(
            _getInboxThreadIfExistsUseCase.execute(userUuids).subscribe(
                { thread -> actionsSubject.value = thread.data?.let { UserProfileState.InboxThreadAlreadyExists(it) } ?: UserProfileState.Close },
                { actionsSubject.value = UserProfileState.Close }
            )
        )
    }

    /** A tag tapped: the current event's attendees open filtered by it, when the event has attendees. */
    fun navigateToFilteredAttendees(userTagId: Int) {
        val eventId = _storageRepository.getThemeColor() ?: return
        disposables.add(
            _getAttendeeComponentsFromEventUseCase.transform(
                _getAttendeeComponentsFromEventUseCase.repository.getComponentsForEvent(EventIdDomainBody(eventId))
                    .map { components -> components.filter { it.componentName == "AttendeesComponent" } }
            ).subscribe(AttendeeListConsumer(this, eventId, userTagId, 1), ResponseHandler.ON_ERROR)
        )
    }

    private fun handleError(error: Throwable) {
        // Only loadUser failures reach here, and they surface on friendsActionEvents.
        NetworkErrorLiveData.postAllErrors(friendsActionEvents, error)
    }

    private fun onUserLoaded(user: UserProfileState.UserLoaded) {
        // The user's tags of the current event are shown.
        user.user.tags?.let { profileTags ->
            disposables.add(
                _getCurrentEventUseCase.getCurrentEvent()
                    .map { @Suppress("UNCHECKED_CAST") (EventTagsMapper(profileTags, 0).apply(it) as List<ProfileTagDomainModel>) }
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
        launch: Boolean
    ) {
        componentsLiveData.value = components
        if (launch) {
            actionsSubject.value = if (components.isEmpty()) UserProfileState.Logout else UserProfileState.LaunchPelraVan(components)
        }
    }

    /**
     * Stops every subscription started by this view model, including a pending video call.
     */
    override fun onCleared() {
        disposables.dispose()
    }
}

/** Which event's components I share with which user. */
data class CommonComponentsBody(val eventId: Int, val userUuid: String)
