/*
 * Shows one component's accepted meetings as a list filtered by a row of selectable days, with
 * buttons to add a meeting, set availability or browse users. Each view model is created lazily,
 * and its first read registers this fragment's observers. That first read happens in
 * onActivityCreated, after the view exists. From then on, LiveData callbacks drive the day row,
 * the list and the empty placeholder. Adapter callbacks pass cancel, reschedule, chat and profile
 * actions to the view model or to navigation, and chat lookups return through the event stream
 * into updateFragmentState.
 */
package com.quaderel.app.ui.event.pelravan

import app.agenda5.EventDayDomainModel
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.ui.header.VisibilityAwareFragment
import app.syveno.PelraVanFragmentArgs
import app.syveno.PelraVanEvent as PelraVanUIModel
import app.syveno.PelraVanViewModel
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.quaderel.app.extension.handleEvent
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.showSnackbar
import com.quaderel.app.ui.event.pelravan.meeting.PelraVanMeetingFragmentType
import com.quaderel.app.ui.event.pelravan.meeting.PelraVanMeetingNavigationOrigin
import com.quaderel.app.ui.event.pelravan.recycler.PelraVanMeetingAdapter
import com.quaderel.app.ui.widget.EmptyStatePlaceholder
import com.quaderel.app.ui.widget.dayslayout.DaysLayout
import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel
import com.quaderel.domain.component.info.ComponentInfoDomainModel
import com.quaderel.domain.component.info.ComponentInfoModelMapper
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.numeractive.R
import inbox.InboxThreadDomainModel
import injection.FragmentInjector
import javax.inject.Inject
import livedata.startObserve
import app.loading.AnimatedLoadingOverlay
import app.event.main.EventMainViewModel
import app.pelravan.PelraVanUiState
import app.navigation.actions.ActionGlobalPelraVanMeetingFragment
import app.navigation.actions.ActionGlobalInboxThreadFragment
import app.navigation.actions.ActionGlobalUserProfileFragment
import com.quaderel.app.base.networkobserver.NetworkUIModel
import observer.BookingNavigationObserver
import app.pusher.events.EventPusherViewModel
import com.quaderel.app.ui.pusher.PusherMessageModel
import views.hide
import views.show
import resource.Resource
import app.viewmodel.MapViewModelFactory
import app.pelravan.PelraVanListItem
import calendar.CalendarItem

class PelraVanAcceptedFragment : VisibilityAwareFragment(), PelraVanMeetingAdapter.PelraVanMeetingCallbacks {

    /**
     * Activity-scoped, so it is shared with other fragments of the same activity; its first read
     * subscribes updateComponent to pushed updates, and onActivityCreated forces that read at its
     * end.
     */
    private val pusherViewModelLazy: Lazy<EventPusherViewModel>
    private val navArgsLazy: NavArgsLazy<PelraVanFragmentArgs>

    /**
     * Set by FragmentInjector.inject in onAttach; every lazy view model uses it, so none may be
     * read before attachment.
     */
    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    private val mainViewModelLazy: Lazy<EventMainViewModel>

    /**
     * Fragment-scoped; its first read subscribes four LiveData streams with this fragment as
     * lifecycle owner.
     */
    private val pelraVanViewModelLazy: Lazy<PelraVanViewModel>

    private lateinit var meetingsRecyclerAdapter: PelraVanMeetingAdapter
    private lateinit var pelraVanComponentInfo: ComponentInfoDomainModel.PelraVan

    private lateinit var eventColors: EventColorsDomainModel

    /**
     * Becomes true once a deep link matching an accepted-room path is seen with a non-empty list;
     * it is never reset for this instance.
     */
    private var hasAutoOpenedRoom = false

    /**
     * Maps view ids to views found in the current view hierarchy; it must be emptied whenever that
     * hierarchy is destroyed.
     */
    private var viewCache = mutableMapOf<Int, View>()

    /**
     * Only the delegates are defined here, so no view model is built until its value is first
     * read, by which time the factory has been injected.
     */
    init {
        navArgsLazy = navArgs()
        pelraVanViewModelLazy = lazy {
            ViewModelProviders.of(this, viewModelFactory).get(PelraVanViewModel::class.java).apply {
                startObserve(this@PelraVanAcceptedFragment, eventLiveData, ::updateFragmentState)
                startObserve(this@PelraVanAcceptedFragment, calendarDaysLiveData, ::onDaysUpdate)
                startObserve(this@PelraVanAcceptedFragment, meetingsLiveData, ::onMeetingsUpdate)
                startObserve(this@PelraVanAcceptedFragment, networkStateLiveData, ::updateNetworkState)
            }
        }
        mainViewModelLazy = lazy {
            // Uses activity!!, so reading it while detached throws.
            ViewModelProviders.of(activity!!, viewModelFactory).get(EventMainViewModel::class.java)
        }
        pusherViewModelLazy = lazy {
            ViewModelProviders.of(activity!!, viewModelFactory).get(EventPusherViewModel::class.java).apply {
                startObserve(this@PelraVanAcceptedFragment, updatesRelay, ::updateComponent)
            }
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the factory is in place before anything can
        // touch the lazy view models.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    private fun getNavArgs() = navArgsLazy.value
    private fun getPelraVanViewModel(): PelraVanViewModel = pelraVanViewModelLazy.value

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_business_matching_accepted, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Derived from the navigation argument and needed before the adapter is built below.
        pelraVanComponentInfo =
            ComponentInfoModelMapper.getPelraVanComponentInfo(getNavArgs().component)
        // This is the first read of the view model, so its four observers are registered at this
        // point.
        getPelraVanViewModel().selectComponent(getNavArgs().component, true)

        val loadingOverlay = AnimatedLoadingOverlay(this)
        val networkErrorLiveData = getPelraVanViewModel().networkErrorLiveData
        // Constructed only for the wiring it sets up between the overlay and network errors; no
        // reference is kept.
        BookingNavigationObserver(this, loadingOverlay, networkErrorLiveData)

        // The main view model must already hold event colors, or the !! throws; Color.parseColor
        // throws IllegalArgumentException on a malformed color string.
        eventColors = mainViewModelLazy.value.getEventColors()!!
        val mainColor = Color.parseColor(eventColors.mainColor)
        val mainTextColor = Color.parseColor(eventColors.mainTextColor)

        // Day taps are routed to onDayChanged.
        findCachedView<DaysLayout>(R.id.bm_accepted_days_layout).setupAdapter(eventColors, ::onDayChanged)
        findCachedView<FloatingActionButton>(R.id.bm_accepted_add_meeting_button).apply {
            supportBackgroundTintList = ColorStateList.valueOf(mainColor)
            supportImageTintList = ColorStateList.valueOf(mainTextColor)
        }
        findCachedView<MaterialButton>(R.id.bm_accepted_determine_availability_button).apply {
            setTextColor(ColorStateList.valueOf(mainColor))
            setOnClickListener {
                navigate(PelraVanFragmentDirections.actionPelraVanFragmentToPelraVanAvailabilityFragment())
            }
        }

        findCachedView<FloatingActionButton>(R.id.bm_accepted_add_meeting_button).setOnClickListener {
            navigate(
                PelraVanFragmentDirections.actionGlobalPelraVanAddMeetingFragment(
                    getNavArgs().component
                )
            )
        }

        findCachedView<EmptyStatePlaceholder>(R.id.bm_accepted_empty_placeholder).setOnClickListener {
            navigate(
                PelraVanFragmentDirections.actionGlobalPelraVanUsersNavigation(
                    getNavArgs().component,
                    null
                )
            )
        }

        meetingsRecyclerAdapter = PelraVanMeetingAdapter(
            pelraVanComponentInfo,
            true,
            eventColors,
            this
        )
        // Fills the adapter from whatever meetings are already cached, before later emissions
        // arrive through onMeetingsUpdate.
        getPelraVanViewModel().meetingsLiveData.value?.let { meetings ->
            meetingsRecyclerAdapter.submitList(meetings)
        }
        findCachedView<RecyclerView>(R.id.bm_accepted_recycler_view).run {
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                // Both !! assume an attached context and an existing drawable resource.
                setDrawable(ContextCompat.getDrawable(context!!, R.drawable.item_space_divider_1dp)!!)
            })
            adapter = meetingsRecyclerAdapter
        }

        // In this state the add button is hidden and the placeholder shows the stricter
        // no-meetings text.
        if (pelraVanComponentInfo.type == PelraVanUiState.Error) {
            findCachedView<FloatingActionButton>(R.id.bm_accepted_add_meeting_button).hide()
            findCachedView<EmptyStatePlaceholder>(R.id.bm_accepted_empty_placeholder).run {
                setText(getString(R.string.business_matching_strict_no_meetings_yet))
            }
        }

        // Results come back through meetingsLiveData into onMeetingsUpdate.
        getPelraVanViewModel().refreshMeetings(false)
        // The value is read only to trigger the lazy block so the pusher observer starts.
        pusherViewModelLazy.value
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findCachedView(id: Int): T {
        return (viewCache[id] ?: view?.findViewById<View>(id)?.also {
            viewCache[id] = it
        }) as T
    }

    /**
     * Dropping the cache stops a recreated view hierarchy from being served views of the old one.
     */
    override fun clearCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super so no cached reference outlives its destroyed view.
        clearCache()
    }

    override fun onBecomeVisible() {
        // Re-emit the selected day so its observers refresh
        val value = getPelraVanViewModel().selectedDay
        // Assigning the same value still makes LiveData notify its observers again.
        value.value = value.value
    }

    override fun onBecomeInvisible() {
    }

    override fun onAcceptMeeting(meeting: PelraVanMeetingDomainModel) {
    }

    override fun onChooseTime(meeting: PelraVanMeetingDomainModel) {

    }

    override fun onCancelMeeting(meeting: PelraVanMeetingDomainModel) {
        // On success the view model emits MeetingDeleted, which updateFragmentState turns into a
        // green snackbar.
        getPelraVanViewModel().deleteMeeting(meeting)
    }

    override fun onRescheduleMeeting(meeting: PelraVanMeetingDomainModel) {
        val person =
            if (meeting.fromUser.id == getPelraVanViewModel().storageRepository.getEventTitle()) {
                meeting.toUser
            } else {
                meeting.fromUser
            }
        // Opens the meeting screen in Reschedule mode for the chosen participant, carrying the
        // original meeting.
        navigate(
            ActionGlobalPelraVanMeetingFragment(
                getNavArgs().component,
                person,
                PelraVanMeetingFragmentType.Reschedule(meeting),
                PelraVanMeetingNavigationOrigin.PelraVan
            )
        )
    }

    override fun onStartChat(user: UserDomainModel) {
        // The subscription is added to the view model's disposables, and its result goes to the
        // view model's success or failure handler; opening the chat happens later, in
        // updateFragmentState.
        getPelraVanViewModel().also { viewModel ->
            viewModel.disposables.add(
                viewModel.getInboxThreadIfExistsUseCase.execute(listOf(user.id))
                    .subscribe({ thread -> viewModel.getInboxThreadSuccess(thread, user) }, viewModel::getInboxThreadFailure)
            )
        }
    }

    /**
     * With a thread, the title falls back from the thread name to the thread user's full name,
     * then to the deleted-user string. Without one, id -1 is passed with the user's name and id
     * instead.
     */
    private fun openChatThread(thread: InboxThreadDomainModel?, user: UserDomainModel) {
        val action =
            if (thread != null) {
                ActionGlobalInboxThreadFragment(
                    thread.id,
                    thread.name ?: thread.user?.let { "${it.firstName} ${it.lastName}" } ?: getString(R.string.inbox_deleted_user),
                    null
                )
            } else {
                ActionGlobalInboxThreadFragment(
                    -1,
                    "${user.firstName} ${user.lastName}",
                    user.id
                )
            }
        navigate(action)
    }

    override fun onViewProfile(userId: String) {
        navigate(ActionGlobalUserProfileFragment(userId, null, false))
    }

    private fun onDayChanged(day: EventDayDomainModel) {
        // The day is wrapped in Resource, and fragmentType is reassigned to itself so its
        // observers recompute for the new day.
        getPelraVanViewModel().run {
            selectedDay.value = Resource(day)
            fragmentType.value = fragmentType.value
        }
    }

    private fun updateFragmentState(resource: PelraVanUIModel) {
        // Only the two inbox-thread events and MeetingDeleted are acted on; every other event is
        // ignored.
        when (resource) {
            is PelraVanUIModel.InboxThreadAlreadyExists -> {
                openChatThread(resource.thread, resource.user)
            }
            is PelraVanUIModel.InboxThreadDoesNotExist -> {
                openChatThread(null, resource.user)
            }
            is PelraVanUIModel.MeetingDeleted -> {
                showSnackbar(getString(R.string.business_matching_delete_meeting_sucess), R.color.snackbar_green_background_color)
            }
            else -> { }
        }
    }

    /**
     * Null is passed on as an empty list, and the day row is hidden whenever there are no days.
     */
    private fun onDaysUpdate(days: List<CalendarItem>?) {

        findCachedView<DaysLayout>(R.id.bm_accepted_days_layout).setDays(days.orEmpty())

        if (days.isNullOrEmpty()) {
            findCachedView<DaysLayout>(R.id.bm_accepted_days_layout).hide()
        } else {
            findCachedView<DaysLayout>(R.id.bm_accepted_days_layout).show()
        }
    }

    private fun onMeetingsUpdate(meetings: List<PelraVanListItem>?) {
        // A null list clears the adapter, and the placeholder is shown in place of the list.
        meetingsRecyclerAdapter.submitList(meetings)

        if (meetings.isNullOrEmpty()) {
            findCachedView<RecyclerView>(R.id.bm_accepted_recycler_view).hide()
            findCachedView<EmptyStatePlaceholder>(R.id.bm_accepted_empty_placeholder).show()
        } else {
            findCachedView<EmptyStatePlaceholder>(R.id.bm_accepted_empty_placeholder).hide()
            findCachedView<RecyclerView>(R.id.bm_accepted_recycler_view).show()

            if (!hasAutoOpenedRoom) {
                getNavArgs().deepLink?.let { deepLink ->
                    val hasAutoOpenedRoom = deepLink.split("/").getOrNull(4) == "accepted" &&
                            deepLink.split("/").getOrNull(5) == "room" &&
                            deepLink.split("/").getOrNull(6) != null

                    if (hasAutoOpenedRoom) {
                        this.hasAutoOpenedRoom = true
                    }
                }
            }
        }
    }

    private fun updateNetworkState(networkState: NetworkUIModel) {
        // The handleEvent extension decides how the network state is shown.
        handleEvent(networkState)
    }

    private fun updateComponent(componentEvent: PusherMessageModel) {
        val viewModel = getPelraVanViewModel()
        when (componentEvent) {
            is PusherMessageModel.ComponentUpdated -> {
                // A refresh happens only when the pushed component id equals the id of the
                // component currently held in fragmentType; a null fragmentType or component skips
                // it.
                val currentComponent = viewModel.fragmentType.value
                val component = currentComponent?.component
                val isCurrentComponentUpdated =
                    currentComponent != null && component != null &&
                            componentEvent.componentId == component.id
                if (isCurrentComponentUpdated) {
                    viewModel.refreshMeetings(false)
                }
            }
            else -> { /* Do nothing */ }
        }
    }
}
