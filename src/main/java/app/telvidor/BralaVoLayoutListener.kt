/*
 * Delays a screen's setup until its root view has a real size. On the first layout pass with
 * nonzero width and height, the listener unregisters itself and builds or reuses the threads
 * adapter, sized to the measured width. It then either starts a fresh load or restores what the
 * view model already holds, and finally binds pagination to the list. The listener reads and
 * writes fields of the fragment and its view model directly, so those must exist before the layout
 * pass.
 */
package app.telvidor

import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import app.feed.request.ObserveBralaVoChannelsDomainBody
import observer.BookingNavigationObserver as LoadingStateBinding
import app.loading.ToggleLoadingIndicator
import app.pagination.LoadingSpanLookup
import app.pagination.RecyclerPaginator
import loading.LoadingItemCreator
import com.google.android.material.appbar.AppBarLayout
import com.quaderel.app.ui.event.bralavo.BralaVoFragment
import com.quaderel.app.ui.event.bralavo.recycler.BralaVoThreadsRecyclerAdapter
import com.quaderel.numeractive.R

class BralaVoLayoutListener(
    private val view: View,
    private val fragment: BralaVoFragment,
    private val recyclerView: RecyclerView
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Guards against running setup twice if another layout callback arrives after removal was
     * requested.
     */
    private var initialized = false

    override fun onGlobalLayout() {
        // A layout that reports zero width or height is ignored and the listener stays registered,
        // because the adapter needs the measured width.
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            if (!initialized) {
                initialized = true
                initializeViews()
                initializeData()
            }
        }
    }

    private fun initializeViews() {
        // An adapter kept on the fragment from an earlier view is reused, so its items survive the
        // view being rebuilt.
        if (fragment._recyclerAdapter == null) {
            fragment._recyclerAdapter = BralaVoThreadsRecyclerAdapter(fragment, view.measuredWidth)
        }
        recyclerView.adapter = fragment._recyclerAdapter
    }

    private fun initializeData() {
        fragment.apply {
            // This flag on the fragment picks between a fresh load and restoring state the view
            // model already holds.
            val firstLoad = isFirstLoad.get()

            if (firstLoad) {
                val viewModel = bralaVoViewModel
                val useCase = viewModel.observeBralaVoChannelsUseCase
                val body = ObserveBralaVoChannelsDomainBody(viewModel._component.id)
                // The subscription joins the view model's disposables, so it is disposed along
                // with them. The error handler is empty, so a failed request leaves the channels
                // as they were.
                viewModel.disposables.add(
                    useCase.applySchedulers(useCase.repository.getPollOptions(body))
                        .subscribe({ viewModel.onChannelsLoaded(it) }, { })
                )
                bralaVoViewModel.loadComponentData(false)
            } else {
                val channels = bralaVoViewModel.threadsList.value
                // A null or empty list skips updateChannels, so whatever channels were last set
                // stay in place.
                if (!channels.isNullOrEmpty()) {
                    updateChannels(channels, false)
                }

                if (bralaVoViewModel.threadsLiveData != null) {
                    val threads = bralaVoViewModel.threads.value
                    // If a threads source exists but has no cached items, the stored selected
                    // index is selected again so the threads are fetched anew. Otherwise the
                    // cached threads are submitted straight to the adapter.
                    if (threads.isNullOrEmpty()) {
                        bralaVoViewModel.selectChannel(bralaVoViewModel.selectedIndex)
                    } else {
                        _recyclerAdapter?.submitList(threads)
                    }
                }
            }

            // This runs on both the first-load and restore paths, so the app bar opens expanded
            // either way.
            requireView().findViewById<AppBarLayout>(R.id.bralavo_app_bar_layout).setExpanded(true, true)

            // Rebind pagination to the list; it needs both an adapter and a layout manager
            networkHelper?.unbind()
            val bralaVoRecyclerView = requireView().findViewById<RecyclerView>(R.id.bralavo_recycler_view)
            val loadingItemCreator = LoadingItemCreator()
            // The adapter was set in initializeViews just before. The layout manager is never set
            // in this class, so it must already be attached to the view.
            if (bralaVoRecyclerView.adapter == null) {
                throw IllegalStateException("Adapter needs to be set!")
            }
            if (bralaVoRecyclerView.layoutManager == null) {
                throw IllegalStateException("LayoutManager needs to be set on the RecyclerView")
            }
            val layoutManager = bralaVoRecyclerView.layoutManager
            // The paginator is stored as networkHelper so that the next setup can unbind it first.
            val paginator = RecyclerPaginator(
                bralaVoRecyclerView,
                this,
                true,
                loadingItemCreator,
                LoadingSpanLookup(layoutManager)
            )
            networkHelper = paginator
            // The binding is created only for its side effect and is not kept. It ties the view
            // model's threads loading state to the paginator's loading indicator.
            LoadingStateBinding(this, ToggleLoadingIndicator(paginator), bralaVoViewModel.threadsLoadingLiveData)
        }
    }
}
