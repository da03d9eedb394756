/*
 * Shows a component's venue categories in a two-column grid and moves on to the venues map
 * fragment when a category is tapped, when exactly two categories exist, when a venue deep link
 * names a listed category, or when the venue search screen returns a result. Category lists reach
 * onDordeRexUpdate both from the view model's observed component data and from a direct call in
 * onActivityCreated. navigationPending allows one navigation per created view, and
 * initialSelectionHandled makes the deep link be acted on at most once per fragment instance.
 * onAttach must inject the factory before either lazy view model is first read.
 */
package com.quaderel.app.ui.event.venues

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavOptions
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.quaderel.app.extension.handleEvent
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.setToolbarTitle
import com.quaderel.app.extension.setupSearchListener
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.global.search.SearchConfig
import com.quaderel.numeractive.R
import app.ui.common.SpacingItemDecoration
import app.deeplink.DeepLinkParser as DeepLinkUtil
import util.dpToPx
import injection.FragmentInjector
import kotlinx.android.synthetic.main.fragment_venues_categories.*
import livedata.observe
import app.loading.ViewLoadingIndicator
import app.event.main.MainViewModel
import observer.BookingNavigationObserver
import analytics.AnalyticsTracker
import app.venues.VenuesCategoryWithCount
import dorderex.ActionDordeRexFragmentToVenuesMapFragment
import dorderex.DordeRexAdapter
import dorderex.DordeRexFragmentArgs
import dorderex.DordeRexViewModel
import views.hide
import views.show
import app.viewmodel.MapViewModelFactory
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

class DordeRexFragment : Fragment() {

    private val navArgs by navArgs<DordeRexFragmentArgs>()

    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    /**
     * Scoped to the activity, so it needs an attached activity; only its eventColors are read
     * here.
     */
    private val _mainViewModel: MainViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory).get(MainViewModel::class.java)
    }

    /**
     * The observers are registered on first access, which happens in onActivityCreated when
     * networkObserver is read.
     */
    private val _venuesViewModel: DordeRexViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(DordeRexViewModel::class.java)
            .apply {
                this@DordeRexFragment.observe(component, ::onDordeRexUpdate)
                this@DordeRexFragment.observe(filtersState) {
                    handleEvent(it)
                }
            }
    }

    lateinit var _dordeRexAdapter: DordeRexAdapter
    /**
     * Set by the first openVenueCategory call that gets through and cleared only in
     * onActivityCreated, so repeated calls on the same view do nothing.
     */
    private val navigationPending = AtomicBoolean(false)
    private var initialSelectionHandled = false

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_venues_categories, container, false)

    override fun onAttach(context: Context) {
        // Runs before super.onAttach and before any lazy view model is built, because both view
        // models need viewModelFactory.
        FragmentInjector.inject(this)

        val viewTag = ViewTag.VenuesViewTag
        val componentId = navArgs.component.id
        ScreenOnTimeTimer(viewTag, componentId, null).reportScreenOnTime(this)
        AnalyticsTracker.logScreenView(viewTag, navArgs.component.id)

        super.onAttach(context)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val loadingIndicator = ViewLoadingIndicator(this)
        val networkObserver = _venuesViewModel.networkObserver
        BookingNavigationObserver(this, loadingIndicator, networkObserver)

        // Cleared so that a recreated view, for example after coming back from the map, can
        // navigate again.
        navigationPending.set(false)
        setToolbarTitle(navArgs.component.label)
        val componentId = navArgs.component.id
        setupSearchListener(SearchConfig.VenuesSearchConfig(componentId))

        // Requires eventColors to be loaded already. A grid tap calls openVenueCategory with both
        // flags false.
        _dordeRexAdapter = DordeRexAdapter(_mainViewModel.eventColors!!) {
            openVenueCategory(it)
        }

        with(venues_categories_recycler_view) {
            layoutManager = GridLayoutManager(context, 2)
            // The spacing is 4 dp, converted to pixels for the decoration.
            addItemDecoration(SpacingItemDecoration(dpToPx(4)))
            adapter = _dordeRexAdapter
        }

        venues_categories_empty_placeholder
            .setOnClickListener {
            }

        _venuesViewModel.apply {
            val value = component.value

            // When the view model still holds a list, for example after the view was recreated,
            // the list is drawn again without a reload.
            if (value != null) {
                onDordeRexUpdate(value)
            } else {
                val venuesComponent = navArgs.component
                selectedComponent.m(venuesComponent)
                loadDordeRex(venuesComponent)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * fromUser and withDeepLink pick the navigation mode. Grid taps (false, false) keep
     * navigate-up, log the analytics event, leave this fragment on the back stack and send no deep
     * link. The two-category case (true, true) pops this fragment inclusive, turns navigate-up
     * off, skips the event and forwards the deep link.
     */
    fun openVenueCategory(
        venueCategory: VenuesCategoryWithCount,
        fromUser: Boolean = false,
        withDeepLink: Boolean = false
    ) {
        val directions = ActionDordeRexFragmentToVenuesMapFragment(
            component = navArgs.component,
            venuesCategoryId = venueCategory.category.id,
            venueId = -1,
            navigateUpEnabled = !fromUser,
            deepLink = if (withDeepLink) navArgs.deepLink else null
        ).takeUnless {
            // getAndSet returns the old flag. The first call sees false, so the directions are
            // kept; later calls see true, so they get null.
            navigationPending.getAndSet(true)
        }

        if (directions != null) {
            // Null unless fromUser, so only that path removes this fragment from the back stack.
            val navOptions = NavOptions.Builder()
                .setPopUpTo(R.id.dordeRexFragment, true)
                .build()
                .takeIf { fromUser }

            if (!fromUser) {
                val bundle = Bundle()
                bundle.putInt("component_id", navArgs.component.id)
                bundle.putInt("venue_category_id", venueCategory.category.id)
                AnalyticsTracker._firebaseAnalytics.logEvent("show_venue_category", bundle)
            }

            navigate(directions, navOptions = navOptions)
        }
    }

    /**
     * A null or empty list shows the placeholder. Exactly two categories open the first one.
     * Exactly one leaves the views unchanged. Three or more fill the grid and then check the deep
     * link once.
     */
    fun onDordeRexUpdate(dordeRex: List<VenuesCategoryWithCount>?) {
        if (dordeRex.isNullOrEmpty()) {
            with(venues_categories_empty_placeholder) {
                show()
            }

            with(venues_categories_recycler_view) {
                hide()
            }
        } else {

            // With exactly two categories the first one is opened directly.
            if (dordeRex.size == 2) {
                openVenueCategory(dordeRex.first(), withDeepLink = true, fromUser = true)
            } else {
                if (dordeRex.size != 1) {
                    with(venues_categories_empty_placeholder) {
                        hide()
                    }

                    with(venues_categories_recycler_view) {
                        show()
                    }

                    _dordeRexAdapter.itemList = dordeRex

                    if (!initialSelectionHandled) {
                        initialSelectionHandled = true

                        val deepLink = navArgs.deepLink
                        val venueLink =
                            if (deepLink != null && DeepLinkUtil.isVenueLink(deepLink)) deepLink else null

                        if (venueLink != null) {
                            val splitLink = venueLink.split("/")

                            val categoryId = splitLink.getOrNull(4)?.toIntOrNull()

                            // A missing or non-numeric segment gives a null id, which matches no
                            // category, so nothing opens.
                            val selectedCategory = dordeRex.firstOrNull { it.category.id == categoryId }
                            selectedCategory?.let { openVenueCategory(it, withDeepLink = true) }
                        }
                    }
                    return
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Result of the venues search screen
        if (requestCode == 436 && resultCode == Activity.RESULT_OK) {
            // A missing extra gives -1, and the map opens with no category (-1) but with that
            // venue id. This navigation bypasses openVenueCategory and its navigationPending
            // check.
            val venueResultId = data!!.getIntExtra(
                "SEARCH_RESULT_VENUES",
                -1
            )

            navigate(
                ActionDordeRexFragmentToVenuesMapFragment(
                    component = navArgs.component,
                    venuesCategoryId = -1,
                    venueId = venueResultId,
                    navigateUpEnabled = true,
                    deepLink = null
                )
            )
        }
    }
}
