/*
 * A titled horizontal list of event cards with three modes: my events from a plain list, and
 * events near you or a paginated list fed by LiveData of paged lists. The my-events mode uses an
 * EventHorizontalListAdapter, while the other two share one EventVerticalListAdapter; each adapter
 * is created on first use and then reused. A shimmer placeholder covers the list until data
 * arrives, and then a ShimmerPlaceholderLayoutListener is attached. animateSeeAllTransition
 * cross-fades the list and the shimmer and stores its AnimatorSet; once that set exists, further
 * data attaches no more listeners. Host callbacks must be set, directly or through
 * setupNearYouEvents, before an adapter is built or the see-all link is tapped.
 */
package com.quaderel.app.ui.widget.eventlist

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.event.list.EventList
import app.event.list.PaginatedEventList
import app.ui.common.PaddingItemDecoration
import app.util.CommonUtils
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.quaderel.app.ui.global.dashboard.DashboardFragment
import com.quaderel.app.ui.global.dashboard.seeall.SeeAllEventsConfig
import com.quaderel.app.ui.widget.EmptyStatePlaceholder
import com.quaderel.domain.event.model.EventDomainModel
import eventlist.EventItemViewHolder
import com.quaderel.numeractive.R
import eventlist.EventHorizontalListAdapter
import eventlist.EventListAnimatorListener
import eventlist.EventVerticalListAdapter
import eventlist.ShimmerPlaceholderLayoutListener
import views.hide
import views.show

class EventHorizontalListLayout : FrameLayout {

    /**
     * Each setup method sets this, and the see-all link reads it at click time; an adapter
     * receives it only when that adapter is first created.
     */
    private lateinit var _viewType: EventListType

    /**
     * Source for the MY_EVENTS type, read by the see-all link.
     */
    private lateinit var _eventList: EventList
    /**
     * Source for the near-you and paginated types; its live paged lists feed the vertical adapter.
     */
    private lateinit var _paginatedEventList: PaginatedEventList

    private var paginatedEventsAdapter: EventVerticalListAdapter? = null
    private var myEventsAdapter: EventHorizontalListAdapter? = null

    /** Detaches the observer of the previously shown paginated list, if any. */
    private var removeEarlierObserver: (() -> Unit)? = null

    /**
     * Must be assigned before setupMyEvents, setupPaginatedAdapter or a see-all tap, since those
     * read it and the property is lateinit.
     */
    private lateinit var _hostCallbacks: EventHorizontalListCallback

    /**
     * Null until animateSeeAllTransition runs; non-null means the shimmer handoff has started.
     */
    private var animatorSet: AnimatorSet? = null

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.layout_event_horizontal_list, this, true)
        setupViews()
    }

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.layout_event_horizontal_list, this, true)
        setupViews()
    }

    fun setupMyEvents(eventList: EventList) {
        _viewType = EventListType.MY_EVENTS

        _eventList = eventList

        findCachedView<TextView>(R.id.horizontal_event_list_type_text_view)!!.text = _eventList.title

        // The adapter is built once; later calls only submit the new events, and the adapter keeps
        // the view type it was created with.
        if (myEventsAdapter == null) {
            myEventsAdapter = EventHorizontalListAdapter(_viewType, _hostCallbacks)

            findCachedView<RecyclerView>(R.id.horizontal_event_list_recycler_view)!!.adapter =
                myEventsAdapter
        }

        myEventsAdapter!!.submitList(_eventList.events)

        // The handoff from the shimmer starts only while the shimmer is still visible and no fade
        // has begun yet.
        if (findCachedView<ShimmerRecyclerView>(R.id.horizontal_event_list_shimmer)!!.visibility == View.VISIBLE && animatorSet == null) {
            val shimmerRecyclerView =
                findCachedView<ShimmerRecyclerView>(R.id.horizontal_event_list_shimmer)!!

            findCachedView<RecyclerView>(R.id.horizontal_event_list_recycler_view)!!
                .viewTreeObserver.addOnGlobalLayoutListener(
                    ShimmerPlaceholderLayoutListener(
                        findCachedView<RecyclerView>(
                            R.id.horizontal_event_list_recycler_view
                        )!!,
                        this,
                        shimmerRecyclerView
                    )
                )
        }
    }

    fun setupNearYouEvents(
        paginatedEventList: PaginatedEventList,
        dashboardFragment: DashboardFragment
    ) {
        // The fragment becomes the host callbacks, so it must implement
        // EventHorizontalListCallback; it is also the lifecycle owner for the paged list observer.
        _hostCallbacks = dashboardFragment
        _viewType = EventListType.EVENTS_NEAR_YOU

        _paginatedEventList = paginatedEventList

        findCachedView<TextView>(R.id.horizontal_event_list_type_text_view)!!.text =
            _paginatedEventList.title

        findCachedView<TextView>(R.id.horizontal_event_list_type_text_view)!!.show()

        // The near-you placeholder is hidden and the list placeholder shown; the observer hides
        // the list placeholder on the first paged list it receives.
        findCachedView<EmptyStatePlaceholder>(R.id.horizontal_events_near_you_placeholder)!!.hide()
        findCachedView<EmptyStatePlaceholder>(R.id.horizontal_event_list_placeholder)!!.show()

        setupPaginatedAdapter(dashboardFragment)
    }

    /**
     * Runs from each constructor after the layout is inflated, so the ids resolve to inflated
     * children.
     */
    private fun setupViews() {
        findCachedView<RecyclerView>(R.id.horizontal_event_list_recycler_view)!!
            .apply {
                // Cards are laid out horizontally in start-to-end order.
                setLayoutManager(
                    LinearLayoutManager(
                        context,
                        LinearLayoutManager.HORIZONTAL,
                        false
                    )
                )
                addItemDecoration(
                    PaddingItemDecoration(
                        CommonUtils.dpToPx(8),
                        CommonUtils.dpToPx(8),
                        CommonUtils.dpToPx(24)
                    )
                )
            }

        // A tap before any setup call throws, because _viewType and the host callbacks are still
        // unset.
        findCachedView<TextView>(R.id.horizontal_event_list_see_all_text_view)!!
            .setOnClickListener {
                // _viewType is read at click time, so it reflects the latest setup call; the list's
                // title, id and (near you) coordinates go with it.
                _hostCallbacks.onSeeAllClicked(
                    if (_viewType == EventListType.MY_EVENTS) SeeAllEventsConfig(_eventList.title, _viewType, _eventList.id)
                    else SeeAllEventsConfig(_paginatedEventList.title, _viewType, _paginatedEventList.eventListId,
                        _paginatedEventList.userCoordinates)
                )
            }
    }

    fun showPaginatedEvents(
        paginatedEventList: PaginatedEventList,
        lifecycleOwner: LifecycleOwner
    ) {
        // The shimmer is shown before observing, so the observer's visibility check can start the
        // handoff on the first non-empty list.
        findCachedView<ShimmerRecyclerView>(R.id.horizontal_event_list_shimmer)!!.show()

        _viewType = EventListType.PAGINATED_EVENTS
        _paginatedEventList = paginatedEventList

        findCachedView<TextView>(R.id.horizontal_event_list_type_text_view)!!.text =
            _paginatedEventList.title

        setupPaginatedAdapter(lifecycleOwner)
    }

    private fun setupPaginatedAdapter(lifecycleOwner: LifecycleOwner) {
        if (paginatedEventsAdapter == null) {
            // Built once with the view type current at that moment; the near-you and paginated
            // modes then share it.
            paginatedEventsAdapter = EventVerticalListAdapter(_viewType, _hostCallbacks)

            findCachedView<RecyclerView>(R.id.horizontal_event_list_recycler_view)!!
                .adapter = paginatedEventsAdapter
        }

        // Detaches the observer from the previous list first, so only one paged list source feeds
        // the adapter at a time.
        removeEarlierObserver?.invoke()
        val pagedListObserver =
            Observer<PagedList<EventDomainModel>> { eventsPagedList ->
                findCachedView<EmptyStatePlaceholder>(R.id.horizontal_event_list_placeholder)!!.hide()
                paginatedEventsAdapter!!.submitList(eventsPagedList)

                if (eventsPagedList.isNotEmpty() &&
                    findCachedView<ShimmerRecyclerView>(R.id.horizontal_event_list_shimmer)!!.getVisibility() == View.VISIBLE &&
                    animatorSet == null
                ) {
                    val shimmerRecyclerView =
                        findCachedView<ShimmerRecyclerView>(R.id.horizontal_event_list_shimmer)!!

                    findCachedView<RecyclerView>(R.id.horizontal_event_list_recycler_view)!!
                        .getViewTreeObserver().addOnGlobalLayoutListener(
                            ShimmerPlaceholderLayoutListener(
                                findCachedView<RecyclerView>(
                                    R.id.horizontal_event_list_recycler_view
                                )!!,
                                this,
                                shimmerRecyclerView
                            )
                        )
                }
            }
        // Captured locally so the stored removal targets this LiveData even after
        // _paginatedEventList is replaced; LiveData also drops the observer once the owner is
        // destroyed.
        val observedPagedLists = _paginatedEventList.livePagedLists
        observedPagedLists.observe(lifecycleOwner, pagedListObserver)
        removeEarlierObserver = { observedPagedLists.removeObserver(pagedListObserver) }
    }

    // Fades the list and titles in while fading the shimmer placeholder out
    fun animateSeeAllTransition(shimmerRecyclerView: View) {
        // All four alpha animations run together over 600 ms with ease-in-out timing; storing the
        // set keeps later data from attaching another shimmer listener.
        animatorSet = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(
                    findCachedView<RecyclerView>(R.id.horizontal_event_list_recycler_view),
                    "alpha", 0f, 1f
                ),
                ObjectAnimator.ofFloat(
                    findCachedView<TextView>(R.id.horizontal_event_list_see_all_text_view),
                    "alpha", 0f, 1f
                ),
                ObjectAnimator.ofFloat(
                    findCachedView<TextView>(R.id.horizontal_event_list_type_text_view),
                    "alpha", 0f, 1f
                ),
                ObjectAnimator.ofFloat(
                    shimmerRecyclerView,
                    "alpha", 1f, 0f
                )
            )

            interpolator = AccelerateDecelerateInterpolator()
            duration = 600
            addListener(EventListAnimatorListener(shimmerRecyclerView, this@EventHorizontalListLayout))
            start()
        }
    }

    /**
     * Replaces the host callbacks; adapters that are already built keep the instance they were
     * created with.
     */
    fun setHorizontalEventListCallback(horizontalEventListListener: EventHorizontalListCallback) {
        _hostCallbacks = horizontalEventListListener
    }

    companion object {
        private const val EVENT_LIST_CONSTANT = 0
    }

    /**
     * The contract the host implements; an instance is passed to both adapters and is used by the
     * see-all link.
     */
    interface EventHorizontalListCallback {
        fun onEventSelected(event: EventDomainModel)
        fun onEventClicked(
            event: EventDomainModel,
            logoImage: View,
            transitionName: String
        )
        fun onSeeAllClicked(config: SeeAllEventsConfig)

        /** The event card's menu: remove the event from my events. */
        fun onDeleteEvent(event: EventDomainModel)

        /** A tap on an event card; the card is the shared element of the join screen's transition. */
        fun onEventItemClicked(event: EventDomainModel, holder: EventItemViewHolder) =
            onEventClicked(
                event,
                holder.itemView.findViewById(R.id.event_view_holder_container),
                "join_activity_transition_${event.eventId}"
            )
    }

    /**
     * Initialized right after the super call, before any constructor body runs, so setupViews can
     * use the cache from inside the constructors.
     */
    private val viewCache = mutableMapOf<Int, View>()


    // Looks a child view up by id once and reuses it on later calls
    fun <T : View> findCachedView(id: Int): T? {
        return viewCache[id] as T? ?: findViewById<T>(id)?.also { viewCache[id] = it }
    }

}
