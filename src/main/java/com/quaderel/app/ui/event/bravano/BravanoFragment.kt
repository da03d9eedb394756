/*
 * Shows a list of exhibitors for the component passed in the navigation arguments and opens an
 * exhibitor's details when a row is tapped, when a search returns a result, or once from a deep
 * link. onAttach injects dependencies, starts screen-time tracking and logs the view tag.
 * onActivityCreated then wires the toolbar, search, divider, adapter and empty placeholder. The
 * fragment-scoped view model's list and loading state reach the UI through observers registered
 * when that view model is first accessed. Row colors come from an activity-scoped view model.
 */
package com.quaderel.app.ui.event.bravano

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import observer.BookingNavigationObserver
import com.quaderel.app.base.networkobserver.NetworkUIModel
import app.exhibitor.ExhibitorListItem
import com.quaderel.app.extension.handleEvent
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.setToolbarTitle
import com.quaderel.app.extension.setupSearchListener
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.event.bravano.recycler.BravanoRecyclerAdapter
import com.quaderel.app.ui.global.search.SearchConfig
import com.quaderel.app.ui.widget.EmptyStatePlaceholder
import com.quaderel.numeractive.R
import app.event.main.EventMainViewModel
import app.bravano.BravanoFragmentArgs
import app.bravano.BravanoToDetailsAction
import app.bravano.BravanoViewModel
import injection.FragmentInjector
import javax.inject.Inject
import livedata.observe
import app.loading.AnimatedLoadingOverlay
import androidx.core.content.ContextCompat
import analytics.logViewTag
import app.viewmodel.MapViewModelFactory
import views.hide
import views.show

class BravanoFragment : Fragment() {

    private val navArgs by navArgs<BravanoFragmentArgs>()

    @Inject
    lateinit var viewModelFactory: MapViewModelFactory
    /**
     * Scoped to the activity, so other fragments of that activity get the same instance; it needs
     * viewModelFactory injected before first access.
     */
    private val _mainViewModel by lazy {
        ViewModelProvider(
            activity!!,
            viewModelFactory
        )[EventMainViewModel::class.java]
    }
    /**
     * Fragment-scoped; because of lazy, the also block registers both observers only once, on
     * first access.
     */
    private val _bravanoViewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory
        )[BravanoViewModel::class.java].also {
            observe(it.bravanoLiveData, ::setupBravano)
            observe(it.loadingState, ::updateNetworkState)
        }
    }
    private lateinit var _bravanoAdapter: BravanoRecyclerAdapter
    /**
     * Guards the deep-link check so it runs only on the first non-empty list this fragment
     * instance receives, not on later updates.
     */
    private var deepLinkHandled = false

    private fun openExhibitor(exhibitorId: Int) {
        // Passes the current component along with the id so the details screen keeps its context.
        navigate(BravanoToDetailsAction(exhibitorId, navArgs.component))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val loadingOverlay = AnimatedLoadingOverlay(this)
        // Touching _bravanoViewModel here creates it and registers its observers.
        BookingNavigationObserver(this, loadingOverlay, _bravanoViewModel.errorState)

        setToolbarTitle(navArgs.component.label)
        setupSearchListener(
            SearchConfig.ExhibitorSearchConfig(navArgs.component.id, null)
        )

        requireView().findViewById<RecyclerView>(R.id.bravano_recycler_view).addItemDecoration(
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL).also {
                it.setDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.item_space_divider_1dp)!!
                )
            }
        )

        _bravanoAdapter = BravanoRecyclerAdapter(
            _mainViewModel.eventColors!!,
            true
        ) {
            openExhibitor(it.id)
        }
        // Reuses a list the view model already holds, for example when the view is rebuilt, so
        // rows appear without waiting for a reload.
        _bravanoViewModel.bravanoLiveData.value?.let {
            _bravanoAdapter.itemList = it
        }

        requireView().findViewById<RecyclerView>(R.id.bravano_recycler_view).adapter =
            _bravanoAdapter
        // Loading and selecting the component happen only when no list exists yet, so coming back
        // to this screen does not refetch.
        if (_bravanoViewModel.bravanoLiveData.value == null) {
            _bravanoViewModel.loadBravano(navArgs.component)
            _bravanoViewModel.selectedComponent.value = navArgs.component
        }

        // Tapping the empty placeholder leaves the screen.
        requireView().findViewById<EmptyStatePlaceholder>(R.id.bravano_empty_placeholder)
            .setOnClickListener {
                findNavController().navigateUp()
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request code 425 that carries data opens an exhibitor; a missing
        // extra falls back to DEFAULT_VALUE, 0.
        if (requestCode == 425 && resultCode == Activity.RESULT_OK && data != null) {
            openExhibitor(data.getIntExtra("SEARCH_RESULT_EXHIBITOR", DEFAULT_VALUE))
        }
    }

    override fun onAttach(context: Context) {
        // Injection must come before any access to the lazy view models, which read
        // viewModelFactory.
        FragmentInjector.inject(this)
        val viewTag = ViewTag.BravanoViewTag
        ScreenOnTimeTimer(viewTag, navArgs.component.id, null).startTracking(this)
        logViewTag(viewTag, navArgs.component.id)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_bravano, container, false)

    private fun setupBravano(bravano: List<ExhibitorListItem>?) {
        // Null and empty lists both show the placeholder and hide the recycler, leaving the
        // adapter's previous items in place.
        if (bravano.isNullOrEmpty()) {
            requireView().findViewById<EmptyStatePlaceholder>(R.id.bravano_empty_placeholder)
                .show()
            requireView().findViewById<RecyclerView>(R.id.bravano_recycler_view)
                .hide()
        } else {
            requireView().findViewById<EmptyStatePlaceholder>(R.id.bravano_empty_placeholder)
                .hide()
            requireView().findViewById<RecyclerView>(R.id.bravano_recycler_view)
                .show()
            _bravanoAdapter.itemList = bravano
            if (!deepLinkHandled) {
                deepLinkHandled = true
                // Deep link opens an exhibitor when its fourth segment is the exhibitor component and the fifth an id
                val deepLinkSplitted = navArgs.deepLink?.split("/")
                // For a link such as "x/y/z/exhibitor_component/42", index 3 matches and index 4
                // parses to 42, so exhibitorId holds the whole link string; any other shape yields
                // null and nothing opens.
                val exhibitorId =
                    if (deepLinkSplitted?.getOrNull(3) == "exhibitor_component" && deepLinkSplitted?.getOrNull(
                            4
                        )?.toIntOrNull() != null
                    ) {
                        navArgs.deepLink
                    } else {
                        null
                    }
                if (exhibitorId != null) {
                    // The non-null assertion holds because the check above already proved that
                    // index 4 parses as an int.
                    openExhibitor(
                        exhibitorId.split("/").getOrNull(4)?.toIntOrNull()!!
                    )
                }
            }
        }
    }

    private fun updateNetworkState(networkState: NetworkUIModel?) {
        // Null states are ignored; every other state goes to handleEvent.
        networkState?.let { handleEvent(it) }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
