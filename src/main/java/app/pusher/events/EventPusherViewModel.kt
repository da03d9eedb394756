package app.pusher.events

import android.os.Handler
import android.os.Looper
import com.quaderel.app.ui.pusher.PusherMessageModel
import androidx.lifecycle.s as MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository3.EventSettingsRepository
import app.notifications.NotificationsRefreshUseCase
import app.domain.event.EventWithComponentsDomainModel
import app.domain.event.LoadEventDomainBody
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

    @JvmField val componentsLiveData = MutableLiveData<EventWithComponentsDomainModel>()
    /**
     * Each update posted (from the Pusher thread or a reload's answer) is set on the main thread in turn: postValue kept
     * only the last one posted before the main thread ran, and a meeting's update gave way to the reset that the
     * notifications' reload posted just after it.
     */
    @JvmField val updatesRelay = object : SingleEventLiveData<PusherMessageModel>() {
        override fun postValue(value: PusherMessageModel?) {
            Handler(Looper.getMainLooper()).post { setValue(value) }
        }
    }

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
                // A changed components list or event reloads the event, which is published
                // with its components; a changed component and a BralaVo change are passed on as
                // update messages.
                eventSubscriptions.a(
                    _pusherWrapper.observeEvent(eventChannel, "components-list-updated")
                        .toFlowable(BackpressureStrategy.LATEST)
                        .flatMapSingle { _loadEventWithComponentsUseCase.getEventById(LoadEventDomainBody(eventId, true)) }
                        .subscribe(ViewModelConsumer(this, 2), { it.printStackTrace() })
                )
                eventSubscriptions.a(
                    _pusherWrapper.observeEvent(eventChannel, "event-updated")
                        .toFlowable(BackpressureStrategy.LATEST)
                        .flatMapSingle { _loadEventWithComponentsUseCase.getEventById(LoadEventDomainBody(eventId, true)) }
                        .subscribe(PusherMessageConsumer(this, 2), { it.printStackTrace() })
                )
                eventSubscriptions.a(
                    _pusherWrapper.observeEvent(eventChannel, "component-updated")
                        .toFlowable(BackpressureStrategy.LATEST)
                        .subscribe(StateConsumer(this, 1), { it.printStackTrace() })
                )
                eventSubscriptions.a(
                    _pusherWrapper.observeEvent(eventChannel, "bralavo-updated")
                        .toFlowable(BackpressureStrategy.LATEST)
                        .subscribe(PusherMessageConsumer(this, 1), { it.printStackTrace() })
                )
            } else {
                throw IllegalStateException("Pusher tried to subscribe to event-$eventId, but app is not in event right now!")
            }
        } else {
            throw IllegalStateException("Pusher tried to subscribe to event-$eventId, but app is not in event right now!")
        }
    }

    // The members above under the names that MainActivity and the pusher callbacks of this
    // package read
    @JvmField val pusherService = _pusherWrapper
    @JvmField val preferences = _storageRepository
    @JvmField val gson = _gson
    @JvmField val getInboxThreadsUseCase = _getInboxThreadsUseCase
    @JvmField val getNotificationsUseCase = _getNotificationsUseCase
    @JvmField val loadFriendInvitationsUseCase = _loadFriendInvitationsUseCase
    @JvmField val updateMyFriendsUseCase = _updateMyFriendsUseCase
    @JvmField val disposables = eventSubscriptions
    @JvmField val channelDisposables = pusherSubscriptions

    override fun onCleared() {
        // Both sets are disposed so no pusher callback outlives the ViewModel.
        eventSubscriptions.d()
        pusherSubscriptions.d()
    }
}
