/*
 * Holds the notifications screen state. It builds the type filter list once from resources, pages
 * notifications through a repository query, runs a separate refresh call, and tracks which filters
 * are selected. Each subscription is added to the disposables holder, which is acted on in
 * onCleared. Only the first page, requested with a null timestamp, goes through a NetworkObserver
 * that drives the loading and error live data and posts MoreNotificationsLoaded. Responses are not
 * stored here, because the list itself comes from the repository's getAllNotifications.
 */
package app.error.handler

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver
import app.notifications.GetNotificationsDomainBody
import app.notifications.NotificationsClearUseCase
import app.notifications.NotificationsFetchUseCase
import app.notifications.NotificationsMarkReadUseCase
import app.notifications.NotificationsRefreshUseCase
import app.notifications.PagedNotificationsDomainModel
import app.ui.events.SingleEventLiveData
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.app.model.filter.FilterItem
import com.quaderel.domain.notifications.NotificationType
import com.quaderel.numeractive.R
import io.reactivex.internal.observers.ConsumerSingleObserver
import java.util.Comparator
import notifications.NotificationRepository
import tq.a_2
import io.reactivex.disposables.Disposable

class NotificationsViewModel(
    context: Context,
    private val _getNotificationsUseCase: NotificationsRefreshUseCase,
    private val _updateNotificationsUseCase: NotificationsClearUseCase,
    private val _deleteNotificationUseCase: NotificationsFetchUseCase,
    private val _updateNotificationsIsReadStatusUseCase: NotificationsMarkReadUseCase,
    private val _notificationLiveDataProvider: NotificationRepository
) : ViewModel() {
    internal val disposables = a_2()

    internal val viewEvents = SingleEventLiveData<NotificationsViewEvent>()

    /**
     * Both are handed to the first-page NetworkObserver. networkErrorLiveData below is this same
     * loadMoreTrigger object, so observers of either name see the same values.
     */
    internal val loadMoreTrigger = NetworkErrorLiveData()
    internal val loadingTrigger = NetworkErrorLiveData()

    /**
     * Read once at construction. It is a var, so callers can swap in another source.
     */
    internal var notificationsLiveData = _notificationLiveDataProvider.getAllNotifications()

    internal val showFilterPopupLiveData = MutableLiveData<NotificationsViewEvent.ShowFilterPopup>()
    internal val filtersAppliedLiveData = MutableLiveData<NotificationsViewEvent.FiltersApplied>()

    // Under the names that NotificationsFragment calls them by
    @JvmField val networkErrorLiveData: NetworkErrorLiveData = loadMoreTrigger
    /**
     * Read-only aliases that expose the private constructor dependencies to the fragment.
     */
    internal val markAsReadUseCase get() = _updateNotificationsIsReadStatusUseCase
    internal val deleteNotificationUseCase get() = _deleteNotificationUseCase
    internal val notificationsProvider get() = _notificationLiveDataProvider

    internal val filterItems: List<FilterItem>
    /**
     * Stays empty only until init assigns filterItems.
     */
    internal var selectedFilters: List<FilterItem> = listOf()

    init {
        // Every NotificationType except INBOX becomes a checked FilterItem. Its id is the type's
        // value, and its name and color come from resources. Any type without a branch here
        // throws, which makes construction fail.
        filterItems = NotificationType.values()
            .filter { it != NotificationType.INBOX }
            .map {
                when (it) {
                    NotificationType.EVENT -> FilterItem(
                        id = it.value,
                        name = context.resources.getString(R.string.notification_type_event),
                        color = context.resources.getString(R.color.notification_event_filter_color),
                        checked = true
                    )
                    NotificationType.BUSINESS_MATCHING -> FilterItem(
                        id = it.value,
                        name = context.resources.getString(R.string.notification_type_business_matching),
                        color = context.resources.getString(R.color.notification_business_matching_filter_color),
                        checked = true
                    )
                    NotificationType.FEED_WALL -> FilterItem(
                        id = it.value,
                        name = context.resources.getString(R.string.notification_type_feed_wall),
                        color = context.resources.getString(R.color.notification_feed_wall_filter_color),
                        checked = true
                    )
                    NotificationType.FRIENDS -> FilterItem(
                        id = it.value,
                        name = context.resources.getString(R.string.notification_type_friends),
                        color = context.resources.getString(R.color.notification_friends_filter_color),
                        checked = true
                    )
                    NotificationType.USER -> FilterItem(
                        id = it.value,
                        name = context.resources.getString(R.string.notification_type_user),
                        color = context.resources.getString(R.color.notification_user_filter_color),
                        checked = true
                    )
                    NotificationType.BOOKING -> FilterItem(
                        id = it.value,
                        name = context.resources.getString(R.string.notification_type_booking),
                        color = context.resources.getString(R.color.notification_booking_filter_color),
                        checked = true
                    )
                    else -> throw IllegalStateException("Illegal notification type for filters")
                }
            }.sortedWith(FilterItemComparator())
        // The filter popup starts from every type, all checked.
        selectedFilters = filterItems
    }

    override fun onCleared() {
        // Called on the holder that every subscription in this class is added to, once the view
        // model is cleared.
        disposables.d()
    }

    /**
     * True only when the list is non-empty and at least one item is unchecked. For example, six
     * items that are all checked give false, an empty list gives false, and one unchecked item
     * gives true.
     */
    fun hasSelectedFilters(): Boolean {
        return selectedFilters.isNotEmpty() && selectedFilters.any { !it.checked }
    }

    /**
     * A null timestamp asks for the first page, and any other value asks for the page after it.
     * The value is wrapped in GetNotificationsDomainBody. The chosen observer is the result of
     * let, so the observer itself is what goes to disposables.
     */
    fun loadNotifications(lastNotificationTimestamp: Long?) {
        disposables.a(_getNotificationsUseCase.applySchedulers(
            _getNotificationsUseCase.notificationsRepository.getQuizResult(
                GetNotificationsDomainBody(
                    lastNotificationTimestamp
                )
            )
        ).let {
            // The first page goes through the network observer; further pages are subscribed directly
            if (lastNotificationTimestamp == null) {
                val observer = object : NetworkObserver<PagedNotificationsDomainModel>(loadMoreTrigger, loadingTrigger, NetworkObserverMode.WITHOUT_OFFLINE) {
                    override fun onValue(response: PagedNotificationsDomainModel) {
                        // For example, a page with hasMoreItems false whose last createdAt is 500
                        // posts MoreNotificationsLoaded(true, 500).
                        viewEvents.j(
                            NotificationsViewEvent.MoreNotificationsLoaded(
                                !response.hasMoreItems,
                                response.notifications.lastOrNull()?.createdAt
                            )
                        )
                    }
                }
                it.subscribe(observer)
                observer
            } else {
                // Later pages only log the response or the error. The loading and error live data
                // and viewEvents are not touched for them.
                val observer = ConsumerSingleObserver<PagedNotificationsDomainModel>({ logD("loadNotifications $it") }, { logErr(it) })
                it.subscribe(observer)
                observer
            }
        })
    }

    fun updateNotifications() {
        // Runs isResultPublished through the use case's schedulers and only logs the outcome.
        // Nothing is posted to the view.
        disposables.a(_updateNotificationsUseCase.applySchedulers(_updateNotificationsUseCase.notificationsRepository.isResultPublished())
            .subscribe({
                logD("updateNotificationList $it")
            }, {
                logErr(it)
            }))
    }

    class FilterItemComparator : Comparator<FilterItem> {
        override fun compare(o1: FilterItem, o2: FilterItem): Int {
            // Names that compare equal return 0, and sortedWith is stable, so such items keep
            // their enum order.
            return compareValues(o1.name, o2.name)
        }
    }
}
