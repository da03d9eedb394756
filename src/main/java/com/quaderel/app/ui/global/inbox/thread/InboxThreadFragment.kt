/*
 * Shows one inbox thread and ties its screen to two view models: InboxThreadViewModel for the
 * messages, compose field, thread and recipient, and the activity-wide EventMainViewModel for
 * event colours, push notifications and connection status. Each view model is created lazily, and
 * that first access also registers this fragment's observers, so reading it in onActivityCreated
 * or onResume starts its events arriving. Once currentUser emits, the adapter and Paginate are
 * built, and Paginate calls onLoadMore for pages. View model events come back through
 * updateFragmentState, which updates the paging state (isLoadingMessages, isEndOfList,
 * pendingMessageId) and threadId. Views are found through a cache that onDestroyView empties.
 */
package com.quaderel.app.ui.global.inbox.thread

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxbinding3.widget.textChanges
import com.quaderel.app.base.networkobserver.NetworkUIModel
import com.quaderel.app.extension.dismissPermanentOfflineSnackbar
import com.quaderel.app.extension.handleEvent
import com.quaderel.app.extension.hideFragmentKeyboard
import com.quaderel.app.extension.loadWithCacheWithCircleTransform
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.setToolbarTitle
import com.quaderel.app.extension.setupInsetsListener
import com.quaderel.app.extension.showPermanentOfflineSnackbar
import com.quaderel.app.firebase.PushNotificationUIModel
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.app.ui.widget.EmptyStatePlaceholder
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.domain.common.IPerson
import resource.Resource as Optional
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.numeractive.R
import com.paginate.Paginate
import com.rengwuxian.materialedittext.MaterialEditText
import com.squareup.picasso.Picasso
import app.chat.viewholders.InboxThreadAdapter
import inbox.InboxMessageDomainModel
import inbox.InboxArgument
import app.inbox2.InboxThreadFragmentArgs
import app.inbox2.InboxThreadViewModel
import app.inbox2.ScrollToBottomObserver
import injection.FragmentInjector
import livedata.observe
import app.event.main.EventMainViewModel
import app.navigation.actions.ActionGlobalUserProfileFragment
import app.notification.NotificationHelper
import observer.BookingNavigationObserver as LoadingOverlayObserver
import app.loading.AnimatedLoadingOverlay
import analytics.trackViewTag
import app.viewmodel.MapViewModelFactory
import views.gone
import views.hide
import views.show
import javax.inject.Inject
import app.inbox2.InboxThreadEvent as InboxThreadUIModel

class InboxThreadFragment : Fragment(),
	Paginate.Callbacks,
	InboxThreadAdapter.InboxThreadCallbacks {

	/**
	 * Serves both view models; it is set by FragmentInjector.inject in onAttach, before any lazy
	 * view model is read.
	 */
	@Inject lateinit var viewModelFactory: MapViewModelFactory

	@Inject lateinit var pushNotificationHelper: NotificationHelper

	/**
	 * Becomes true only at the end of setupInboxMessagesAdapter, so onConnectionStatusChange loads
	 * no page before the adapter and paginator exist.
	 */
	var adapterReady = false

	/**
	 * Set when onLoadMore or ThreadCreated starts a page request and cleared by
	 * MoreMessagesLoaded; Paginate reads it through isLoading, and onLoadMore sends nothing while
	 * it is true.
	 */
	var isLoadingMessages = false
	var isEndOfList = false
	/**
	 * Anchor passed to loadMoreMessages: null asks for the first page, and after each page it
	 * holds that page's lastMessageTimestamp.
	 */
	var pendingMessageId: Long? = null

	/**
	 * The messages LiveData observed last, kept so its observers can be removed when a new one is
	 * observed.
	 */
	private var observedMessages: LiveData<*>? = null

	/**
	 * Assigned in setupInboxMessagesAdapter; the event branches that read its itemCount need that
	 * to have happened first.
	 */
	lateinit var _inboxMessagesRecyclerAdapter: InboxThreadAdapter

	/**
	 * Maps a view id to its found view; emptied in onDestroyView so views of a destroyed layout
	 * are never returned.
	 */
	private val viewCache = mutableMapOf<Int, View>()

	/**
	 * The first read creates the view model and observes six of its streams; events and commands
	 * both end in updateFragmentState.
	 */
	private val inboxThreadViewModel: InboxThreadViewModel by lazy {
		ViewModelProviders.of(this, viewModelFactory).get(InboxThreadViewModel::class.java).also { viewModel ->
			observe(viewModel.events, ::updateFragmentState)
			observe(viewModel.loading, ::onMessageValidationUpdate)
			observe(viewModel.commands, ::updateFragmentState)
			observe(viewModel.refreshSignal, ::updateNetworkState)
			observe(viewModel.currentUser, ::setupInboxMessagesAdapter)
			observe(viewModel.userState, ::onThreadUserUpdate)
		}
	}
	private val navArgs: InboxThreadFragmentArgs by navArgs()
	/**
	 * Scoped to the activity, so the activity and its other fragments share it; activity!! throws
	 * if the fragment is not attached.
	 */
	private val mainViewModel: EventMainViewModel by lazy {
		ViewModelProviders.of(activity!!, viewModelFactory).get(EventMainViewModel::class.java).also { viewModel ->
			observe(viewModel.pushNotificationRelay, ::onNewInboxThreadMessage)
		}
	}
	/**
	 * -1 means no thread yet (see hasThreadId); it is copied from the nav args in onCreate and
	 * replaced when a ThreadCreated event arrives.
	 */
	private var threadId = -1

	/** The id of the last message the open thread has shown. */
	private var newestMessageId: Int? = null

	/**
	 * Injection comes first so viewModelFactory and pushNotificationHelper are set. A thread id of
	 * -1 is tracked as a null item id, while 42 is tracked as "42".
	 */
	override fun onAttach(context: Context) {
		FragmentInjector.inject(this)
		val viewTag = ViewTag.InboxThreadViewTag
		ScreenOnTimeTimer(
			viewTag,
			null,
			navArgs.threadId.takeUnless { it == -1 }?.toString()
		).startTracking(this)
		trackViewTag(
			viewTag,
			itemId = navArgs.threadId.takeUnless { it == -1 }?.toString()
		)
		super.onAttach(context)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		threadId = navArgs.threadId
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? =
		inflater.inflate(R.layout.fragment_inbox_thread, container, false)

	/**
	 * The list gets its layout manager and divider here, but its adapter only once currentUser
	 * emits.
	 */
	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)

		setupInsetsListener(
			findViewByIdCached<CoordinatorLayout>(R.id.inbox_thread_root_coordinator_layout)!!
		)

		setToolbarTitle(navArgs.threadName)

		LoadingOverlayObserver(
			this,
			AnimatedLoadingOverlay(this),
			inboxThreadViewModel.retrySignal
		)

		findViewByIdCached<RecyclerView>(R.id.inbox_messages_recycler_view)!!.layoutManager =
			LinearLayoutManager(context)

		val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
		divider.setDrawable(ContextCompat.getDrawable(context!!, R.drawable.item_space_divider_1dp)!!)
		findViewByIdCached<RecyclerView>(R.id.inbox_messages_recycler_view)!!.addItemDecoration(divider)

		val eventColors = mainViewModel.getEventColors()
		if (eventColors != null) {
			// Color.parseColor throws IllegalArgumentException on a string it cannot parse.
			val mainColor = Color.parseColor(eventColors.mainColor)
			findViewByIdCached<ImageView>(R.id.inbox_message_send_image_view)!!.setColorFilter(
				mainColor
			)
			findViewByIdCached<MaterialEditText>(R.id.inbox_message_comment_edit_text)!!.setPrimaryColor(
				mainColor
			)
		}
		// Every distinct text of the compose field goes to the view model as a String; send reads
		// it there.
		inboxThreadViewModel.observeFields(
			findViewByIdCached<MaterialEditText>(R.id.inbox_message_comment_edit_text)!!.textChanges()
				.distinctUntilChanged()
				.map { it.toString() }
		)

		findViewByIdCached<MaterialButton>(R.id.inbox_message_send_button)!!.setOnClickListener {
			inboxThreadViewModel.sendMessage()
		}

		// Does nothing if the activity has no main_toolbar.
		activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)?.apply {
			setOnVideoCallListener { inboxThreadViewModel.startVideoCall() }
		}

		val profileViewModel = inboxThreadViewModel
		// Subscribed here but kept in the view model's disposables; firstElement takes only the
		// first profile emitted.
		profileViewModel.disposables.add(
			profileViewModel.getMyProfileUseCase.buildUsersSingle()
				.firstElement()
				.subscribe(profileViewModel::onMyProfileLoaded, profileViewModel::onMyProfileError)
		)

		val threadViewModel = inboxThreadViewModel
		val getThreadUseCase = threadViewModel.getThreadUseCase
		threadViewModel.disposables.add(
			getThreadUseCase.applySchedulers(getThreadUseCase.repository.getThread(navArgs.threadId))
				.subscribe(threadViewModel::onThreadLoaded, { })
		)

		// Reuses a recipient the view model already holds (for example after the view is
		// recreated) and loads one by recipientId only when none is held.
		inboxThreadViewModel.userState.value?.let(::onThreadUserUpdate)
			?: inboxThreadViewModel.loadUser(navArgs.recipientId)
	}

	override fun onDestroyView() {
		super.onDestroyView()
		viewCache.clear()
	}

	override fun onPause() {
		// Hides the keyboard before the fragment pauses.
		hideFragmentKeyboard()
		super.onPause()
	}

	override fun onResume() {
		super.onResume()
		// This runs on every resume; the last resume's observer is removed first.
		mainViewModel.connectionStatus.removeObservers(this)
		observe(mainViewModel.connectionStatus, ::onConnectionStatusChange)
	}

	/**
	 * Paginate calls this near the list's end; a null pendingMessageId asks for the first page.
	 */
	override fun onLoadMore() {
		if (!isLoadingMessages && hasThreadId()) {
			isLoadingMessages = true
			inboxThreadViewModel.loadMoreMessages(
				threadId = threadId,
				anchorId = pendingMessageId
			)
		}
	}

	/**
	 * The person is cast to UserDomainModel, and the profile opens with its id.
	 */
	override fun onPersonClicked(person: IPerson) {
		navigate(
			ActionGlobalUserProfileFragment((person as UserDomainModel).id, null, false)
		)
	}

	/**
	 * The clicked message (one not sent, so kept here under its temporary id and uuid) is sent again
	 * with its own id and uuid and the current threadId, in its place.
	 */
	override fun onMessageClicked(message: InboxMessageDomainModel) {
		val viewModel = inboxThreadViewModel
		val sendMessageUseCase = viewModel.sendMessageUseCase
		// message.tempId must not be null here, or !! throws.
		val params = InboxArgument(message.id, threadId, message.tempId!!, message.message)
		viewModel.disposables.add(
			sendMessageUseCase.applySchedulers(sendMessageUseCase.repository.createSchedule(params))
				.subscribe(viewModel::onMessageSent, viewModel::onMessageSendError)
		)
	}

	/**
	 * Both callbacks only report the flags that updateFragmentState and onLoadMore keep.
	 */
	override fun isLoading(): Boolean = isLoadingMessages

	override fun hasLoadedAllItems(): Boolean = isEndOfList

	/**
	 * Handles the events and commands streams alike; each branch keeps the paging flags, threadId
	 * and views consistent with that event.
	 */
	private fun updateFragmentState(event: InboxThreadUIModel) {
		when (event) {
			is InboxThreadUIModel.MoreMessagesLoaded -> {
				isLoadingMessages = false
				// Once hasLoadedAllItems is true, hasLoadedAllItems() tells Paginate to stop
				// asking.
				isEndOfList = event.hasLoadedAllItems
				pendingMessageId = event.lastMessageTimestamp
				// The page's rows may have shown before this came, while the list's end asked in vain: it asks again.
				if (!isEndOfList && !findViewByIdCached<RecyclerView>(R.id.inbox_messages_recycler_view)!!.canScrollVertically(1)) onLoadMore()
			}

			is InboxThreadUIModel.Loading -> {
				// Each Loading event follows a loadThread, which replaces messagesLiveData, so the
				// observer of the previous one is removed. A null or empty list shows the
				// placeholder instead of the list.
				observedMessages?.removeObservers(this)
				observedMessages = inboxThreadViewModel.messagesLiveData
				observe(inboxThreadViewModel.messagesLiveData) { messages ->
					if (messages.isNullOrEmpty()) {
						findViewByIdCached<EmptyStatePlaceholder>(R.id.inbox_empty_messages_container)!!.show()
						findViewByIdCached<RecyclerView>(R.id.inbox_messages_recycler_view)!!.gone()
					} else {
						findViewByIdCached<EmptyStatePlaceholder>(R.id.inbox_empty_messages_container)!!.hide()
						findViewByIdCached<RecyclerView>(R.id.inbox_messages_recycler_view)!!.show()
						_inboxMessagesRecyclerAdapter.submitList(messages)
						// What the open thread shows, a message that arrived live too, is read.
						inboxThreadViewModel.markThreadAsRead(threadId)
						// A new last message (one that arrived live) brings those sent just before it.
						messages.lastOrNull()?.message?.id?.let { newest ->
							if (newestMessageId != null && newest != newestMessageId) inboxThreadViewModel.loadNewestMessages(threadId)
							newestMessageId = newest
						}
					}
				}
			}

			is InboxThreadUIModel.Error -> {
				// Scrolls to the last row; itemCount is read from the adapter, so it must be
				// assigned.
				findViewByIdCached<RecyclerView>(R.id.inbox_messages_recycler_view)!!.scrollToPosition(
					_inboxMessagesRecyclerAdapter.itemCount - 1
				)
				inboxThreadViewModel.markThreadAsRead(threadId)
			}

			is InboxThreadUIModel.Empty -> {
				// Same scroll to the last row as on Error, without marking the thread read.
				findViewByIdCached<RecyclerView>(R.id.inbox_messages_recycler_view)!!.scrollToPosition(
					_inboxMessagesRecyclerAdapter.itemCount - 1
				)
			}

			is InboxThreadUIModel.Refreshing -> Unit

			is InboxThreadUIModel.Idle -> {
				// Same scroll to the last row.
				findViewByIdCached<RecyclerView>(R.id.inbox_messages_recycler_view)!!.scrollToPosition(
					_inboxMessagesRecyclerAdapter.itemCount - 1
				)
			}

			is InboxThreadUIModel.ThreadCreated -> {
				// A new thread restarts paging: flags reset, a null anchor for the first page, and
				// isLoadingMessages true so onLoadMore sends no second request while this one
				// runs.
				threadId = event.threadId
				isLoadingMessages = true
				isEndOfList = false
				pendingMessageId = null
				inboxThreadViewModel.loadThread(threadId)
				inboxThreadViewModel.loadMoreMessages(threadId, pendingMessageId)
				inboxThreadViewModel.markThreadAsRead(threadId)
			}

			is InboxThreadUIModel.ThreadLoaded -> {
				val thread = event.thread
				val constraintLayoutParams =
					findViewByIdCached<ConstraintLayout>(R.id.inbox_message_main_container)!!
						.layoutParams as CoordinatorLayout.LayoutParams
				// A thread with no user gets no compose bar and no bottom margin, so the list
				// fills the space.
				if (thread.user == null) {
					constraintLayoutParams.bottomMargin = 0
					findViewByIdCached<Group>(R.id.inbox_message_compose_bar_group)!!.hide()
				} else {
					// The margin equals the compose bar height so the last message is not drawn
					// under the bar; the recipient is loaded only if userState holds none.
					constraintLayoutParams.bottomMargin =
						resources.getDimensionPixelSize(R.dimen.compose_bar_height)
					findViewByIdCached<Group>(R.id.inbox_message_compose_bar_group)!!.show()
					inboxThreadViewModel.userState.value?.data
						?: inboxThreadViewModel.loadUser(thread.user!!.id)
				}
				// Assigning the params back is what applies the changed margin.
				findViewByIdCached<ConstraintLayout>(R.id.inbox_message_main_container)!!
					.layoutParams = constraintLayoutParams
			}

			is InboxThreadUIModel.StartVideoCall -> Unit

			// A sent reply clears the compose field.
			is InboxThreadUIModel.Completed -> findViewByIdCached<MaterialEditText>(R.id.inbox_message_comment_edit_text)!!.setText("")
		}
	}

	/**
	 * Driven by the view model's loading stream; a null value throws at isValid!!. The enabled
	 * tint is the event's main colour or, without event colours, APP_MAIN_COLOR; the disabled tint
	 * is disabled_button_color.
	 */
	private fun onMessageValidationUpdate(isValid: Boolean?) {
		if (isValid!!) {
			val eventColors = mainViewModel.getEventColors()
			findViewByIdCached<MaterialButton>(R.id.inbox_message_send_button)!!.isEnabled = true
			if (eventColors != null) {
				findViewByIdCached<ImageView>(R.id.inbox_message_send_image_view)!!.setColorFilter(
					Color.parseColor(eventColors.mainColor),
					PorterDuff.Mode.SRC_IN
				)
			} else {
				findViewByIdCached<ImageView>(R.id.inbox_message_send_image_view)!!.setColorFilter(
					ContextCompat.getColor(context!!, R.color.APP_MAIN_COLOR),
					PorterDuff.Mode.SRC_IN
				)
			}
		} else {
			findViewByIdCached<MaterialButton>(R.id.inbox_message_send_button)!!.isEnabled = false
			findViewByIdCached<ImageView>(R.id.inbox_message_send_image_view)!!.setColorFilter(
				ContextCompat.getColor(context!!, R.color.disabled_button_color),
				PorterDuff.Mode.SRC_IN
			)
		}
	}

	private fun updateNetworkState(networkUIModel: NetworkUIModel) {
		handleEvent(networkUIModel)
	}

	/**
	 * Runs on each currentUser emission, and each one builds a new adapter and paginator; a null
	 * user throws at user!!. The user's id goes to the adapter, and ScrollToBottomObserver watches
	 * its data.
	 */
	private fun setupInboxMessagesAdapter(user: UserDomainModel?) {
		val eventColors = mainViewModel.getEventColors()
		val adapter = InboxThreadAdapter(this, user!!.id, eventColors)
		adapter.registerAdapterDataObserver(ScrollToBottomObserver(this))
		_inboxMessagesRecyclerAdapter = adapter
		findViewByIdCached<RecyclerView>(R.id.inbox_messages_recycler_view)!!.adapter =
			_inboxMessagesRecyclerAdapter

		Paginate.with(findViewByIdCached<RecyclerView>(R.id.inbox_messages_recycler_view)!!, this)
			.addLoadingListItem(false)
			.build()
		// Without a thread id nothing loads here; the ThreadCreated event starts loading later.
		if (hasThreadId()) {
			inboxThreadViewModel.loadThread(threadId)
			inboxThreadViewModel.markThreadAsRead(threadId)
		}
		adapterReady = true
	}

	/**
	 * A null value changes nothing; a value with no data clears the app bar avatar, its initials
	 * and its click listener.
	 */
	private fun onThreadUserUpdate(user: Optional<UserDomainModel>?) {
		if (user != null) {
			val person: IPerson? = user.data
			if (person != null) {
				// The activity must be a MainActivity and its toolbar a MeetingAppBar, or the
				// casts throw.
				val appBar = (activity as MainActivity).findCachedViewById(
					R.id.main_toolbar
				) as MeetingAppBar
				(appBar.findCachedViewById(
					R.id.appbar_person_avatar_container_frame_layout
				) as FrameLayout).setOnClickListener {
					// Reads user.data when clicked, not the person captured earlier.
					navigate(ActionGlobalUserProfileFragment(user.data!!.id, null, false))
				}
				// Without an avatar, initials are shown. An empty name adds no letter. For example
				// "mary" and "jones" give "MJ".
				val avatar = person.avatarAttachment
				if (avatar != null) {
					Picasso.get().loadWithCacheWithCircleTransform(
						avatar.thumbnail200Url,
						appBar.findCachedViewById(R.id.appbar_person_avatar_image_view) as ImageView
					)
				} else {
					(appBar.findCachedViewById(R.id.appbar_person_avatar_image_view) as ImageView).setImageDrawable(
						null
					)
					(appBar.findCachedViewById(R.id.appbar_person_avatar_placeholder) as TextView).text =
						"${person.firstName.take(1).uppercase()}${person.lastName.take(1).uppercase()}"
				}
			} else {
				val appBar = (activity as MainActivity).findCachedViewById(
					R.id.main_toolbar
				) as MeetingAppBar
				(appBar.findCachedViewById(R.id.appbar_person_avatar_image_view) as ImageView).setImageDrawable(
					null
				)
				(appBar.findCachedViewById(R.id.appbar_person_avatar_placeholder) as TextView).text = ""
				(appBar.findCachedViewById(
					R.id.appbar_person_avatar_container_frame_layout
				) as FrameLayout).setOnClickListener(
					null
				)
			}
		}
	}

	private fun onNewInboxThreadMessage(notification: PushNotificationUIModel?) {
		if (notification != null) {
			// Takes the third slash-separated part of the deep link: "a/b/42" gives 42. A missing
			// or non-numeric part gives null, which never equals threadId, so such a notification
			// is always shown.
			val notificationThreadId =
				notification.deepLink.split("/").getOrNull(2)?.toIntOrNull()
			// Messages of the open thread are not shown as a notification
			if (notificationThreadId != threadId) {
				pushNotificationHelper.showNotification(context!!, notification)
			}
		}
	}

	/**
	 * A null status throws at isConnected!!. On reconnect, with a thread and a ready adapter,
	 * paging goes on from pendingMessageId.
	 */
	private fun onConnectionStatusChange(isConnected: Boolean?) {
		if (isConnected!! && hasThreadId() && adapterReady) {
			inboxThreadViewModel.loadMoreMessages(
				threadId = threadId,
				anchorId = pendingMessageId
			)
		}
		// The offline snackbar stays until a connected status dismisses it.
		if (isConnected) {
			dismissPermanentOfflineSnackbar()
		} else {
			showPermanentOfflineSnackbar()
		}
	}

	private fun hasThreadId() = threadId != -1

	/**
	 * Only found views are cached, so a miss is searched again on the next call; before the view
	 * exists it returns null. The cast is unchecked, so a wrong T fails only where the caller uses
	 * the view.
	 */
	@Suppress("UNCHECKED_CAST")
	private fun <T : View> findViewByIdCached(id: Int): T? =
		(viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }) as T?
}
