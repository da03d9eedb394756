/*
 * Shows notifications as a paged, pull-to-refresh list. Swiping a row deletes it, tapping a row
 * opens its details, and a toolbar button opens a filter dialog. The lazy view models register
 * their LiveData observers on first access, so the factory injected in onAttach must be ready
 * before onActivityCreated touches them. Paging is cursor based: each MoreNotificationsLoaded
 * event stores the next cursor and the last-page flag, and onLoadMore asks for a page only when no
 * request is pending. Applying filters swaps the notifications LiveData and the fragment then
 * re-subscribes, and every submitted list also marks all notifications as read.
 */
package com.quaderel.app.ui.global.notifications

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.paging.PagedList
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.app.base.networkobserver.NetworkUIModel
import observer.BookingNavigationObserver
import app.event.main.EventMainViewModel
import com.quaderel.app.extension.handleEvent
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.showSnackbar
import app.factory.FilterViewModel
import injection.FragmentInjector
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import analytics.trackScreenView
import app.loading.ViewLoadingIndicator
import com.quaderel.app.model.filter.FilterItem
import app.navigation.actions.ActionGlobalFilterDialogFragment
import app.notification.adapter.NotificationAdapter
import app.notification.adapter.NotificationViewHolder
import app.pusher.events.EventPusherViewModel
import app.ui.common.SwipeBackgroundCallback
import com.quaderel.app.ui.pusher.PusherMessageModel
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import app.viewmodel.MapViewModelFactory
import com.quaderel.domain.notifications.NotificationDomainModel
import com.quaderel.numeractive.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_notifications.*
import livedata.observe
import org.joda.time.DateTime
import pagination.LoadingToggle
import com.paginate.recycler.LoadingListItemCreator as LoadingItemCreator
import ko.a_2 as LoadingItemSpanLookup
import ko.e_2 as RecyclerPagination
import io.reactivex.internal.functions.Functions as Actions
import app.error.handler.ActionNotificationsFragmentToNotificationDetailsFragment as ActionToNotificationDetails
import app.error.handler.ErrorHandlerConsumer as DeleteErrorConsumer
import app.error.handler.ErrorHandlerConsumer as MarkReadErrorConsumer
import app.error.handler.NotificationsFragmentArgs
import app.error.handler.NotificationsViewEvent as NotificationsUIModel
import app.error.handler.NotificationsViewModel
import views.hide
import views.show

@Suppress("TooManyFunctions", "LargeClass")
class NotificationsFragment : Fragment(), LoadingToggle.HostCallbacks {

  companion object {
    private const val DEFAULT_INDEX = 0
  }

  /**
   * Pending deep link from the navigation arguments. It stays set until a submitted list contains
   * the notification it names, then becomes null so the details screen opens only once.
   */
  private var deepLinkPath: String? = null

  /**
   * Cursor passed to loadNotifications: null on a fresh instance, afterwards the
   * lastNotificationTimestamp from the latest MoreNotificationsLoaded event.
   */
  private var notificationId: Long? = null

  private lateinit var _networkCallUiHandler: BookingNavigationObserver

  /**
   * True while a page request is in flight. onLoadMore sets it, MoreNotificationsLoaded clears it,
   * and isPaging reports it.
   */
  private var isDataRequested: Boolean = false

  /**
   * Millisecond timestamp taken when the instance is built, handed to the adapter.
   */
  private val creationTime: Long = DateTime().millis

  private val navArgs: NotificationsFragmentArgs by navArgs()

  override fun onAttach(context: Context) {
    // Injection runs before super.onAttach so viewModelFactory is set before any lazy view model
    // is read.
    FragmentInjector.inject(this)
    ViewTag.NotificationsViewTag.run {
      ScreenOnTimeTimer(this, null, null).track(this@NotificationsFragment)
        trackScreenView(this)
    }
    super.onAttach(context)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    deepLinkPath = navArgs.deepLink
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // Reading networkErrorLiveData below is the first access to notificationsViewModel, which
    // creates it and registers its five observers.
    _networkCallUiHandler = BookingNavigationObserver(
      lifecycleOwner = this,
      progressIndicator = ViewLoadingIndicator(this),
      networkErrorLiveData = notificationsViewModel.networkErrorLiveData
    )
    // Pull-to-refresh reloads from the start by passing a null cursor instead of notificationId.
    notifications_swipe_container.setOnRefreshListener {
      notificationsViewModel.loadNotifications(null)
    }
    // The toolbar may be absent, hence the safe call. A click posts the current selection, which
    // showFilterPopup turns into the filter dialog.
    activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)
      ?.setOnFilterClickListener {
        notificationsViewModel.showFilterPopupLiveData.postValue(
          NotificationsUIModel.ShowFilterPopup(notificationsViewModel.selectedFilters)
        )
      }
    val dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
    dividerItemDecoration.setDrawable(
      ContextCompat.getDrawable(requireContext(), R.drawable.item_space_divider_1dp)!!
    )
    with(notifications_recycler_view) {
      layoutManager = LinearLayoutManager(context)
      addItemDecoration(dividerItemDecoration)
      adapter = notificationsAdapter
    }
    // A swiped row goes to onNotificationItemSwiped. The drawable and colours only style the
    // background shown during the swipe.
    ItemTouchHelper(
      SwipeBackgroundCallback(
        requireContext(),
        ::onNotificationItemSwiped,
        R.drawable.icon_delete,
        R.color.button_text_red,
        R.color.white_100
      )
    ).attachToRecyclerView(notifications_recycler_view)

    val paginatedRecyclerView = notifications_recycler_view
    // The paginator is built from the adapter and layout manager, so both are assigned above
    // before it is created.
    if (paginatedRecyclerView.adapter == null) {
      throw IllegalStateException("Adapter needs to be set!")
    }
    if (paginatedRecyclerView.layoutManager == null) {
      throw IllegalStateException("LayoutManager needs to be set on the RecyclerView")
    }
    // This fragment is passed as the callbacks object, supplying onLoadMore, isPaging and
    // shouldInterceptBack.
    RecyclerPagination(
      paginatedRecyclerView,
      this,
      false,
      LoadingItemCreator.DEFAULT,
      LoadingItemSpanLookup(paginatedRecyclerView.layoutManager)
    )
        // On a fresh instance the cursor is null. The FiltersApplied post sets the toolbar
        // indicator and re-subscribes to the list through onFiltersApplied.
        notificationsViewModel.loadNotifications(notificationId)
        notificationsViewModel.filtersAppliedLiveData.postValue(
          NotificationsUIModel.FiltersApplied(notificationsViewModel.hasSelectedFilters())
        )
        // Accessing the lazy view models registers their observers
        pusherViewModel
        filterViewModel
  }

  override fun onLoadMore() {
    // Skips the call while a page is pending, so repeated scroll callbacks issue one request per
    // page.
    if (!isDataRequested) {
      isDataRequested = true
      notificationsViewModel.loadNotifications(notificationId)
    }
  }

  override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View = inflater.inflate(
      R.layout.fragment_notifications, group, false)

  @Inject
  lateinit var viewModelFactory: MapViewModelFactory

  private val notificationsViewModel: NotificationsViewModel by lazy {
    ViewModelProvider(this, viewModelFactory)[NotificationsViewModel::class.java].also {
      observe(it.viewEvents, ::updateFragmentState)
      observe(it.loadMoreTrigger, ::updateNetworkState)
      observe(it.showFilterPopupLiveData, ::showFilterPopup)
      observe(it.filtersAppliedLiveData, ::onFiltersApplied)
      observe(it.notificationsLiveData, ::submitNotifications)
    }
  }

  private val mainViewModel: EventMainViewModel by lazy {
    ViewModelProvider(activity!!, viewModelFactory)[EventMainViewModel::class.java]
  }

  private val pusherViewModel: EventPusherViewModel by lazy {
    ViewModelProvider(activity!!,
      viewModelFactory)[EventPusherViewModel::class.java].also { viewModel ->
      observe(viewModel.updatesRelay, ::updateComponent)
    }
  }

  private val filterViewModel: FilterViewModel by lazy {
    ViewModelProvider(activity!!,
      viewModelFactory)[FilterViewModel::class.java].also { viewModel ->
      observe(viewModel.filterItems, ::onApplyFilters)
    }
  }

  private var isLastPage: Boolean = true

  /**
   * isLastPage starts true and is replaced by hasLoadedAllItems from each MoreNotificationsLoaded
   * event.
   */
  override fun shouldInterceptBack() = isLastPage

  override val isPaging: Boolean
    get() = isDataRequested

  /**
   * The adapter always receives the list, null included. The rest only switches between the
   * placeholder and the list.
   */
  private fun submitNotifications(list: PagedList<NotificationDomainModel>?) {
    notificationsAdapter.submitList(list)

    if (list == null || list.isEmpty()) {
      notifications_recycler_view.hide()
      notification_placeholder_container.show()
    }
    else {
      // Once data arrives, network errors stop being shown and the loading indicator is hidden.
      _networkCallUiHandler.networkErrorLiveData.removeObservers(_networkCallUiHandler.lifecycleOwner)
      _networkCallUiHandler.progressIndicator.hide()
      notifications_recycler_view.show()
      notification_placeholder_container.hide()

      checkNotificationDeepLink(list)

      // If the first fully visible row is position 1, for example after a new item lands above it,
      // the list scrolls back so position 0 shows.
      if ((notifications_recycler_view.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() == 1) {
        notifications_recycler_view.scrollToPosition(DEFAULT_INDEX)
      }
    }
    // Runs on every submission, empty or not. Errors go to the consumer built with code 0, and the
    // subscription is held in the view model's disposables.
    val viewModel = notificationsViewModel
    viewModel.disposables.add(
      viewModel.markAsReadUseCase.execute(viewModel.markAsReadUseCase.repository.markAllAsRead())
        .subscribe(Actions.emptyConsumer(), MarkReadErrorConsumer(viewModel, 0))
    )
  }

  // A deep link has the form "notifications/<id>"
  private fun checkNotificationDeepLink(list: PagedList<NotificationDomainModel>) {
    // For "notifications/42", split gives ["notifications", "42"], which passes, and the first
    // item whose id is 42 opens. With no matching item the path is kept and retried on the next
    // list. Paths like "settings/42" or "notifications/abc" are ignored and stay set.
    deepLinkPath
      ?.takeIf {
        it.split("/").getOrNull(0) == "notifications" &&
          it.split("/").getOrNull(1)?.toIntOrNull() != null
      }
      ?.let { path ->
        list.firstOrNull { it.id == path.split("/").getOrNull(1)?.toIntOrNull() }?.let { model ->
          deepLinkPath = null
          navigate(ActionToNotificationDetails(model))
        }
      }
  }

  /**
   * Null and unlisted events fall to the else branch and are ignored.
   */
  private fun updateFragmentState(event: NotificationsUIModel?) {
    when (event) {
      is NotificationsUIModel.FiltersApplied -> onFiltersApplied(event)
      is NotificationsUIModel.MoreNotificationsLoaded -> {
        isDataRequested = false
        // The paging flags and cursor are updated together, so the next onLoadMore continues after
        // the last loaded notification.
        isLastPage = event.hasLoadedAllItems
        notificationId = event.lastNotificationTimestamp
      }
      is NotificationsUIModel.FiltersCleared -> {
        notifications_swipe_container.isRefreshing = false
        // A refresh that ends with FiltersCleared also shows a green success snackbar, while
        // ShowFilters only stops the spinner.
        showSnackbar(resources.getString(R.string.connection_refreshed_successfully), R.color.snackbar_green_background_color)
      }
      is NotificationsUIModel.ShowFilters -> {
        notifications_swipe_container.isRefreshing = false
      }
      else -> Unit
    }
  }

  /**
   * A null event does nothing. Otherwise the dialog receives the current filters as an array, plus
   * the event colours from the activity-scoped view model.
   */
  private fun showFilterPopup(event: NotificationsUIModel.ShowFilterPopup?) {
    if (event != null) {
      navigate(
        ActionGlobalFilterDialogFragment(
          event.notificationFilters.toTypedArray(),
          mainViewModel.getEventColors(),
          -1,
          "notifications"
        )
      )
    }
  }

  private fun onFiltersApplied(fab: NotificationsUIModel.FiltersApplied?) {
    with(requireActivity().findViewById<MeetingAppBar>(R.id.main_toolbar)) {
      // A null event throws here because of the !!.
      if (fab!!.withFiltersIndicator) {
        showFilterContainerAndIndicator()
      }
      else {
        showFilterContainer()
      }
    }
    // onApplyFilters may have replaced notificationsLiveData, so observers are removed before
    // observing the current instance, which also avoids a second observer on the same one.
    notificationsViewModel.notificationsLiveData.removeObservers(this)
    observe(notificationsViewModel.notificationsLiveData, ::submitNotifications)
  }

  /**
   * Filter items come from the activity-scoped FilterViewModel, and null is ignored.
   */
  private fun onApplyFilters(filterItems: List<FilterItem>?) {
    if (filterItems != null) {
      notificationsViewModel.notificationsLiveData.removeObservers(this)
      val viewModel = notificationsViewModel
      // The selected filters' ids (the notification types) form the requested types. If nothing is selected,
      // an empty list is passed.
      val selectedTypes = filterItems
        .filter { it.checked }
        .map { it.id }
      // Replacing the LiveData does not update the screen by itself. The FiltersApplied post below
      // reaches onFiltersApplied, which observes the new instance.
      viewModel.notificationsLiveData = viewModel.notificationsProvider.getNotifications(selectedTypes)
      viewModel.selectedFilters = filterItems
      viewModel.filtersAppliedLiveData.postValue(NotificationsUIModel.FiltersApplied(viewModel.hasSelectedFilters()))
    }
  }

  private fun updateNetworkState(networkState: NetworkUIModel?) {
    networkState?.let { handleEvent(it) }
  }

  private fun updateComponent(message: PusherMessageModel?) {
    // Only ComponentsReset messages trigger a reload, and other messages are ignored.
    if (message is PusherMessageModel.ComponentsReset) {
      notificationsViewModel.updateNotifications()
    }
  }

  private fun onNotificationClick(notificationDomainModel: NotificationDomainModel) {
    navigate(ActionToNotificationDetails(notificationDomainModel))
  }

  /**
   * Rows whose holder has no notificationId are not deleted. Errors go to the consumer built with
   * code 1, and the call is tracked in the view model's disposables.
   */
  private fun onNotificationItemSwiped(viewHolder: RecyclerView.ViewHolder) {
    (viewHolder as NotificationViewHolder).notificationId?.let { notificationId ->
      val viewModel = notificationsViewModel
      val useCase = viewModel.deleteNotificationUseCase
      viewModel.disposables.add(
        useCase.execute(useCase.repository.deleteNotification(notificationId.toInt()))
          .subscribe(Actions.emptyConsumer(), DeleteErrorConsumer(viewModel, 1))
      )
    }
  }

  /**
   * Created on first use in onActivityCreated, which also builds the activity-scoped mainViewModel
   * for the event colours.
   */
  private val notificationsAdapter: NotificationAdapter by lazy {
    NotificationAdapter(
      creationTime,
      mainViewModel.getEventColors(),
      ::onNotificationClick
    )
  }

}
