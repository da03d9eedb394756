package app.pusher.events

import com.quaderel.app.ui.pusher.PusherMessageModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository3.EventSettingsRepository
import app.notifications.NotificationsRefreshUseCase
import app.domain.event.EventWithComponentsDomainModel
import app.event.usecase2.GetEventByIdUseCase
import app.friends3.HasFriendsUseCase
import app.friends4.GetMyFriendsUseCase
import app.ui.events.SingleEventLiveData
import inbox.GetInboxThreadsUseCase
import io.reactivex.BackpressureStrategy

class EventPusherViewModel(
    private val _storageRepository: EventSettingsRepository,
    private val _pusherWrapper: PusherChannelManager,
    private val _gson: p8.i_2,
    private val _getInboxThreadsUseCase: GetInboxThreadsUseCase,
    private val _getNotificationsUseCase: NotificationsRefreshUseCase,
    private val _loadFriendInvitationsUseCase: HasFriendsUseCase,
    private val _updateMyFriendsUseCase: GetMyFriendsUseCase,
    private val _loadEventWithComponentsUseCase: GetEventByIdUseCase,

    ) : ViewModel() {
    private val eventSubscriptions = tq.a_2()
    private val pusherSubscriptions = tq.a_2()

    val componentsLiveData = MutableLiveData<EventWithComponentsDomainModel>()
    val updatesRelay = SingleEventLiveData<PusherMessageModel>()

    /**
     * Precondition: isDarkMode() must be true and getThemeColor() must equal eventId. Otherwise
     * this throws IllegalStateException and touches no existing subscription.
     */
    fun subscribeToEvent(eventId: Int) {
        if (_storageRepository.isDarkMode()) {
            if (_storageRepository.getThemeColor() == eventId) {
                // Old handlers are disposed before their channels are dropped. The "event-" filter
                // removes every tracked channel containing that text, including this event's,
                // which is then subscribed again below.
                eventSubscriptions.d()
                _pusherWrapper.unsubscribeMatching("event-")
                val eventChannel = "event-$eventId"
                // The channel is subscribed up front. observeEvent would also subscribe it, but
                // only when the lookup returns null.
                _pusherWrapper.getOrSubscribeChannel(eventChannel)
                eventSubscriptions.a(
                    _pusherWrapper.observeEvent(eventChannel, "components-list-updated")
                        .w(BackpressureStrategy.LATEST)
                        .b {
                            // A new handler is built for every payload.
                            ComponentPusherHandler(eventId, _gson, _pusherWrapper).handle(it)
                        }
                        .c(
                            {
                                // Setting LiveData.value must happen on the main thread.
                                updatesRelay.value = it.consume()
                            },
                            { it.printStackTrace() }
                        )
                )
                eventSubscriptions.a(
                    _pusherWrapper.observeEvent(eventChannel, "event-updated")
                        .w(BackpressureStrategy.LATEST)
                        .b {
                            EventHandler(eventId, _storageRepository, _gson, _pusherWrapper).handle(it)
                        }
                        .c(
                            {
                                componentsLiveData.value = it
                            },
                            { it.printStackTrace() }
                        )
                )
                eventSubscriptions.a(
                    _pusherWrapper.observeEvent(eventChannel, "component-updated")
                        .w(BackpressureStrategy.LATEST)
                        .c(
                            {
                                // This event has no mapping step. The handler gets the raw payload
                                // and writes into componentsLiveData itself.
                                EventUpdateHandler(
                                    _getNotificationsUseCase,
                                    _loadFriendInvitationsUseCase,
                                    _updateMyFriendsUseCase,
                                    _getInboxThreadsUseCase,
                                    _loadEventWithComponentsUseCase,
                                    componentsLiveData
                                ).handle(it)
                            },
                            { it.printStackTrace() }
                        )
                )
                eventSubscriptions.a(
                    _pusherWrapper.observeEvent(eventChannel, "bralavo-updated")
                        .w(BackpressureStrategy.LATEST)
                        .c(
                            {
                                updatesRelay.value = BralaVoChannelPusherHandler(
                                    _gson,
                                ).handle(it).consume()
                            },
                            { it.printStackTrace() }
                        )
                )
            } else {
                throw IllegalStateException("Pusher tried to subscribe to event-$eventId, but app is not in event right now!")
            }
        } else {
            throw IllegalStateException("Pusher tried to subscribe to event-$eventId, but app is not in event right now!")
        }
    }

    override fun onCleared() {
        // Both sets are disposed so no pusher callback outlives the ViewModel.
        eventSubscriptions.d()
        pusherSubscriptions.d()
    }
}
