/*
 * Shows a paged feed of social media posts for one event component, with pull-to-refresh, a filter
 * dialog and an empty-state placeholder. On attach it injects dependencies, starts screen-time
 * tracking and subscribes to the component's channels. The lazy view-model delegates register
 * their observers the first time they are read, so the order of first access matters. The flags
 * loadingMore, hasMoreItems and lastNewsTimestamp gate every page request from
 * PaginationController, refresh and the placeholder. Results return through updateFragmentState
 * into handleMoreNews, which may park the first one until submitNews has filled the adapter.
 */
package com.quaderel.app.ui.event.socialmedia

import utils.DeepLinkHandler
import analytics._firebaseAnalytics
import analytics.logViewTag
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.n_2
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quaderel.app.extension.handleEvent
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.setToolbarTitle
import com.quaderel.app.extension.showSnackbar
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.model.filter.FilterItem
import com.quaderel.app.ui.widget.EmptyStatePlaceholder
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.numeractive.R
import app.event.main.EventMainViewModel
import app.factory.FilterViewModel
import injection.FragmentInjector
import javax.inject.Inject
import app.loading.AnimatedLoadingOverlay
import loading.PaginationLoadingIndicator
import loadingitem.LoadingItemCreator
import observer.BookingNavigationObserver
import app.dispatch2.ErrorLogger
import app.navigation.actions.ActionGlobalFilterDialogFragment
import com.quaderel.app.base.networkobserver.NetworkUIModel
import livedata.observe
import pagination.Paginator
import recyclerpagination.PaginationController
import recyclerpagination.PaginationLayoutManager
import app.ui.channels.SocialMediaFragmentArgs
import app.ui.channels.SocialMediaNewsAdapter
import app.ui.channels.SocialMediaNewsState as SocialMediaUIModel
import app.ui.channels.SocialMediaViewModel
import socialmedia.LoadSocialMediaNewsBody as RefreshSocialMediaNewsArgs
import socialmedia.LoadSocialMediaNewsBody as SocialMediaChannelsArgs
import socialmedia.SocialMediaNewsItem as SocialMediaNewsDomainModel
import app.viewmodel.MapViewModelFactory
import views.hide
import views.show

/**
 * As a Paginator.HostCallbacks, it answers canLoadMore and isLoadingMore for the controller, which
 * calls onLoadMore when more rows are wanted.
 */
class SocialMediaFragment : Fragment(), Paginator.HostCallbacks {

    /**
     * Set by FragmentInjector in onAttach; every lazy view model below reads it, so none may be
     * touched before injection.
     */
    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    /**
     * Rebuilt on each onActivityCreated; the previous controller is reset before it is replaced.
     */
    private var paginator: PaginationController? = null
    /**
     * True from the moment a page request is issued until a result or error arrives, so
     * onLoadMore, refreshNews and submitNews do not send duplicate requests.
     */
    private var loadingMore = false
    /**
     * Takes moreNews.hasLoadedAllItems on each result and is set false on either error state;
     * canLoadMore returns it as is.
     */
    private var hasMoreItems = true
    /**
     * Paging cursor passed to loadSocialMediaNews; null means no page result has been applied yet,
     * which also selects the first-load branch in refreshNews.
     */
    private var lastNewsTimestamp: Long? = null
    private var newsAdapter: SocialMediaNewsAdapter? = null
    private var pendingMoreNews: SocialMediaUIModel.MoreNewsLoaded? = null

    private val args: SocialMediaFragmentArgs by navArgs()

    /**
     * The first read (in onAttach) registers six observers; uiState and uiStateChanges both feed
     * updateFragmentState.
     */
    private val viewModel: SocialMediaViewModel by lazy {
        with(ViewModelProviders.of(this, viewModelFactory)[SocialMediaViewModel::class.java]) {
            this@SocialMediaFragment.observe(uiState, ::updateFragmentState)
            this@SocialMediaFragment.observe(uiStateChanges, ::updateFragmentState)
            this@SocialMediaFragment.observe(networkState, ::updateNetworkState)
            this@SocialMediaFragment.observe(filterPopupEvents, ::showFilterPopup)
            this@SocialMediaFragment.observe(filtersIndicatorState, ::onFiltersIndicatorStateUpdate)
            this@SocialMediaFragment.observe(newsPages, ::submitNews)
            this
        }
    }

    /**
     * Scoped to the activity, so its event is shared with other screens; activity!! throws if the
     * fragment is detached.
     */
    private val mainViewModel: EventMainViewModel by lazy {
        ViewModelProviders
            .of(activity!!, viewModelFactory)[EventMainViewModel::class.java]
    }

    /**
     * Activity-scoped so choices made in the filter dialog reach this fragment through
     * filterItems.
     */
    private val filterViewModel: FilterViewModel by lazy {
        with(ViewModelProviders.of(activity!!, viewModelFactory)[FilterViewModel::class.java]) {
            this@SocialMediaFragment.observe(filterItems, ::onApplyFilters)
            this
        }
    }

    /**
     * Injection comes first because args and the view model factory are needed immediately for
     * tracking and the view model.
     */
    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        ScreenOnTimeTimer(ViewTag.SocialMediaViewTag, args.component.id, null).track(this)
        logViewTag(ViewTag.SocialMediaViewTag, args.component.id)
        val component = args.component
        viewModel._component = component
        val channelsUseCase = viewModel.observeSocialMediaChannelsUseCase
        // The channels subscription is added to the view model's disposables, so its lifetime
        // follows the view model rather than this view.
        viewModel.disposables.add(
            channelsUseCase
                .applySchedulers(
                    channelsUseCase.repository
                        .getFeedbackList(SocialMediaChannelsArgs(component.eventId, component.id))
                )
                .subscribe({ viewModel.onSocialMediaChannelsLoaded(it) }, ErrorLogger)
        )
        super.onAttach(context)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setToolbarTitle(args.component.label)
        BookingNavigationObserver(this, AnimatedLoadingOverlay(this), viewModel.loading)
        // The adapter lives on the fragment, so it survives view recreation; the logo URL is
        // captured only when it is first built and is null if the event has not loaded yet.
        if (newsAdapter == null) newsAdapter =
            SocialMediaNewsAdapter(::showPostInExternalApp, mainViewModel.event.value?.event?.logo?.fileUrl)

        // Pushes the pages already held into the new view at once, so placeholder and list
        // visibility are correct before any new emission.
        viewModel.newsPages.value?.let { submitNews(it) }

        requireView().findViewById<RecyclerView>(R.id.social_media_recycler_view).apply {
            addItemDecoration(n_2(context).apply {
                a = ContextCompat.getDrawable(context!!, R.drawable.item_space_divider_8dp)!!
            })
            adapter = newsAdapter
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.social_media_swipe_container).apply {
            setOnRefreshListener(::refreshNews)
        }
        activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)?.apply {
            // The popup is requested only when filter items exist; the filterPopupEvents observer
            // turns it into navigation.
            setOnFilterClickListener {
                val filterItems = viewModel.filterItems.value
                if (!filterItems.isNullOrEmpty()) {
                    viewModel.filterPopupEvents.value =
                        SocialMediaUIModel.ShowFilterPopup(filterItems)
                }
            }
        }
        requireView().findViewById<EmptyStatePlaceholder>(R.id.social_media_empty_container).apply {
            // Tapping the placeholder resubmits the current pages, which can issue a new load
            // through the first check in submitNews.
            setOnClickListener { submitNews(viewModel.newsPages.value) }
        }
        paginator?.reset()
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.social_media_recycler_view)
        val loadingItemCreator = LoadingItemCreator()
        // PaginationController needs both adapter and layout manager, so it fails fast here if
        // either is missing.
        if (recyclerView.adapter == null) {
            throw IllegalStateException("Adapter needs to be set!")
        }
        if (recyclerView.layoutManager == null) {
            throw IllegalStateException("LayoutManager needs to be set on the RecyclerView")
        }
        val controller = PaginationController(
            recyclerView,
            this,
            true,
            loadingItemCreator,
            PaginationLayoutManager(recyclerView.layoutManager)
        )
        paginator = controller
        // Shows the row loading indicator inside the list while viewModel.paginationLoading is
        // set.
        BookingNavigationObserver(this,
            PaginationLoadingIndicator(controller), viewModel.paginationLoading
        )

        // Reduces to !hasMoreItems || lastNewsTimestamp == null. A fresh fragment (true, null)
        // loads from the start; after a result with hasLoadedAllItems false and timestamp 1000,
        // recreating the view issues no request.
        if (!hasMoreItems || (hasMoreItems && lastNewsTimestamp == null)) {
            viewModel.loadSocialMediaNews(lastNewsTimestamp)
        }

        // call lazy delegate of filterViewModel here
        filterViewModel
    }

    /**
     * Called by the controller near the list end; the flag keeps one request in flight, cleared in
     * handleMoreNews or on an error state.
     */
    override fun onLoadMore() {
        if (!loadingMore) {
            loadingMore = true
            viewModel.loadSocialMediaNews(lastNewsTimestamp)
        }
    }

    override fun onStart() {
        super.onStart()
        // Recomputed on each start because filters may change while the fragment is stopped.
        viewModel.filtersIndicatorState.value = SocialMediaUIModel.FiltersStateUpdate(viewModel.hasSelectedFilters())
    }

    override fun canLoadMore(): Boolean = hasMoreItems

    override fun isLoadingMore(): Boolean = loadingMore

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_social_media, container, false)
    }

    private fun refreshNews() {
        // With no page applied yet and nothing loading, a refresh is just the first load, so the
        // spinner is stopped at once.
        if (lastNewsTimestamp == null && !loadingMore) {
            viewModel.loadSocialMediaNews(lastNewsTimestamp)
            requireView().findViewById<SwipeRefreshLayout>(R.id.social_media_swipe_container).isRefreshing = false
        } else {
            // Otherwise a full refresh with a null cursor; the spinner is cleared when
            // RefreshSuccess or RefreshError reaches updateFragmentState. The !! throws if no
            // event id is held.
            val eventId = viewModel.eventIdSubject.value!!
            viewModel.disposables.add(
                viewModel.refreshSocialMediaNewsUseCase
                    .execute(RefreshSocialMediaNewsArgs(eventId, viewModel._component.id, null))
                    .subscribe({ viewModel.onNewsRefreshed(it) }, { viewModel.onNewsRefreshError(it) })
            )
        }
    }

    private fun updateFragmentState(state: SocialMediaUIModel?) {
        when (state) {
            is SocialMediaUIModel.MoreNewsError -> {
                loadingMore = false
                hasMoreItems = false
                paginator?.setLoading(false)
            }
            is SocialMediaUIModel.MoreNewsLoaded -> handleMoreNews(state)
            is SocialMediaUIModel.RefreshSuccess -> {
                requireView().findViewById<SwipeRefreshLayout>(R.id.social_media_swipe_container).isRefreshing = false
                showSnackbar(resources.getString(R.string.connection_refreshed_successfully),
                    R.color.snackbar_green_background_color
                )
                // A successful refresh carries a page result that goes through the same path as a
                // paginated one.
                handleMoreNews(state.uiModel)
            }
            is SocialMediaUIModel.RefreshError -> {
                requireView().findViewById<SwipeRefreshLayout>(R.id.social_media_swipe_container).isRefreshing = false
                loadingMore = false
                hasMoreItems = false
                paginator?.setLoading(false)
            }
            else -> Unit
        }
    }

    private fun updateNetworkState(networkUIModel: NetworkUIModel?) {
        // Null emissions are ignored; the model is handed to handleEvent.
        networkUIModel?.let { handleEvent(it) }
    }

    private fun onApplyFilters(filterItems: List<FilterItem>?) {
        // A null list from the shared filter view model is ignored; otherwise the selection is
        // stored and the toolbar indicator updated.
        if (filterItems != null) {
            viewModel.filterItems.value = filterItems
            viewModel.filtersIndicatorState.value =
                SocialMediaUIModel.FiltersStateUpdate(viewModel.hasSelectedFilters())
        }
    }

    private fun submitNews(list: PagedList<SocialMediaNewsDomainModel>?) {
        // Issues a load when the list matches the adapter count, pagination has stopped and
        // nothing is loading. Example: 20 rows shown, an error set hasMoreItems false; a
        // placeholder tap submits 20 again and requests from lastNewsTimestamp.
        if (list?.size == newsAdapter?.itemCount && !hasMoreItems && !loadingMore) {
            loadingMore = true
            viewModel.loadSocialMediaNews(lastNewsTimestamp)
        }
        // A null or empty list shows the placeholder in place of the list.
        if (list.isNullOrEmpty()) {
            requireView().findViewById<EmptyStatePlaceholder>(R.id.social_media_empty_container).show()
            requireView().findViewById<RecyclerView>(R.id.social_media_recycler_view).hide()
        } else {
            requireView().findViewById<EmptyStatePlaceholder>(R.id.social_media_empty_container).hide()
            requireView().findViewById<RecyclerView>(R.id.social_media_recycler_view).show()
        }
        // A result parked by handleMoreNews is applied only once the list is in the adapter (a list
        // that follows another is diffed in the background and comes in later), while the view is
        // still there; else a recreated view's submit of the same list applies it.
        newsAdapter?.submitList(list) { if (view != null) pendingMoreNews?.let { handleMoreNews(it) } }
    }

    private fun handleMoreNews(moreNews: SocialMediaUIModel.MoreNewsLoaded) {
        // The first page result can arrive before its pages reach the adapter, with no timestamp
        // and an empty adapter. It is parked in pendingMoreNews and replayed once submitNews has
        // put its list in. A second such result finds pendingMoreNews set and is applied at once.
        if (lastNewsTimestamp == null &&
            newsAdapter?.itemCount == 0 &&
            pendingMoreNews == null
        ) {
            pendingMoreNews = moreNews
            return
        }
        // From here the result is applied: the parked slot is cleared and the cursor and flags
        // move forward.
        pendingMoreNews = null
        hasMoreItems = moreNews.hasLoadedAllItems
        lastNewsTimestamp = moreNews.lastNewsTimestamp
        loadingMore = false
        // Once a page has set a timestamp, the placeholder drops tap-to-reload and shows the
        // filter text instead.
        if (lastNewsTimestamp != null) {
            with(requireView().findViewById<EmptyStatePlaceholder>(R.id.social_media_empty_container)) {
                hideTapToReload()
                setText(getString(R.string.filter_placeholder_text))
            }
        }
        // The placeholder shows only when hasMoreItems is true and the adapter holds no rows.
        if (hasMoreItems && newsAdapter?.itemCount == 0) {
            requireView().findViewById<EmptyStatePlaceholder>(R.id.social_media_empty_container).show()
        } else {
            requireView().findViewById<EmptyStatePlaceholder>(R.id.social_media_empty_container).hide()
        }
    }

    /**
     * Always logs the post and component ids; the link opens only if the post has one and the
     * fragment still has a context.
     */
    private fun showPostInExternalApp(post: SocialMediaNewsDomainModel) {
        val bundle = Bundle()
        bundle.putInt("component_id", args.component.id)
        bundle.putInt("social_media_post_id", post.id)
        _firebaseAnalytics.logEvent("show_external_social_media_post", bundle)
        post.link?.let {
            context?.let { ctx ->
                DeepLinkHandler.openUrl(ctx, it)
            }
        }
    }

    private fun showFilterPopup(f: SocialMediaUIModel.ShowFilterPopup?) {
        if (f != null) {
            // Passes the items as an array, the event colors and the component id to the global
            // filter dialog action.
            navigate(
                ActionGlobalFilterDialogFragment(
                    f.notificationFilters.toTypedArray(), mainViewModel.getEventColors(), args.component.id, null
                )
            )
        }
    }

    private fun onFiltersIndicatorStateUpdate(update: SocialMediaUIModel.FiltersStateUpdate?) {
        // The !! throws if the indicator LiveData ever emits null; true shows the container with
        // its indicator, false the container alone.
        if (update!!.areFiltersApplied) {
            activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)?.showFilterContainerAndIndicator()
        } else {
            activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)?.showFilterContainer()
        }
    }
}
