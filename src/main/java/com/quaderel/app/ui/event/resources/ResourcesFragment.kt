/*
 * Lists the resource categories of one event component and opens a category screen when the user
 * taps one, when the component has exactly one category, or when a deep link names one.
 * onActivityCreated touches both lazy view models, which registers their observers, and starts the
 * category load. The resulting category list reaches showResourceCategories, which switches
 * between the placeholder and the list and may call openCategory. The activity-scoped pusher view
 * model reloads component data when an update arrives for this component. An atomic flag, reset in
 * each onActivityCreated, lets only the first of several openCategory calls navigate.
 */
package com.quaderel.app.ui.event.resources

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavOptions
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.app.base.networkobserver.NetworkUIModel
import com.quaderel.app.extension.handleEvent
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.setToolbarTitle
import com.quaderel.app.extension.setupSearchListener
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.global.search.SearchConfig
import com.quaderel.app.ui.pusher.PusherMessageModel
import com.quaderel.app.ui.widget.EmptyStatePlaceholder
import com.quaderel.domain.resources.ResourceCategoryDomainModel
import com.quaderel.domain.resources.ResourceDomainModel
import com.quaderel.domain.resources.ResourceType
import com.quaderel.numeractive.R
import dagger.android.support.AndroidSupportInjection
import app.deeplink.DeepLinkParser
import observer.BookingNavigationObserver as ErrorEventObserver
import livedata.observe
import app.loading.AnimatedLoadingOverlay
import app.pusher.events.EventPusherViewModel
import app.provider.ResourceCategoryAdapter
import app.provider.ResourcesFragmentArgs
import app.provider.ResourcesViewModel
import utils.DeepLinkHandler
import analytics.firebaseAnalytics
import analytics.trackScreenView as trackScreenOnTime
import app.viewmodel.MapViewModelFactory
import views.hide
import views.show
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

class ResourcesFragment : Fragment() {

    companion object {
        private const val defaultInt = 0
    }

    private val navArgs: ResourcesFragmentArgs by navArgs()

    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    /**
     * Lazy creation attaches the componentDetailsEvent and resourceCategories observers on first
     * access, so each fragment instance registers them once. The first access is in
     * onActivityCreated, when ErrorEventObserver receives errorEvent.
     */
    private val resourcesViewModel by lazy {
        ViewModelProviders.of(
            this,
            viewModelFactory
        ).get(ResourcesViewModel::class.java).apply {
            this@ResourcesFragment.observe(componentDetailsEvent, ::updateNetworkState)
            this@ResourcesFragment.observe(resourceCategories, ::showResourceCategories)
        }
    }

    /**
     * Scoped to the activity rather than the fragment, so activity must be non-null at first
     * access; the apply block registers the updateComponent observer at that moment.
     */
    private val pusherViewModel by lazy {
        ViewModelProviders.of(
            activity!!,
            viewModelFactory
        ).get(EventPusherViewModel::class.java).apply {
            this@ResourcesFragment.observe(updatesRelay, ::updateComponent)
        }
    }

    private lateinit var resourceCategoriesAdapter: ResourceCategoryAdapter
    /**
     * Makes the deep link preset run only for the first category list that is shown as a list.
     */
    private var initialSelectionDone = false
    /**
     * Set by the first list with more than one category. After that, a single-category list is
     * shown as a list instead of auto-opening, and loadComponentData is not called again on that
     * path.
     */
    private var noCategoriesHandled = false
    private var navigationInProgress = AtomicBoolean(false)

    /**
     * Holds views looked up by id for the current view hierarchy. onDestroyView clears it so views
     * from a destroyed hierarchy are not returned later.
     */
    private var viewCache = mutableMapOf<Int, View?>()

    /**
     * Returns null while no view exists. A null lookup is not stored, so it is retried on the next
     * call.
     */
    private fun findCachedView(
        @IdRes id: Int
    ) = viewCache[id] ?: view?.findViewById<View>(id)?.also {
        viewCache[id] = it
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        ErrorEventObserver(
            this,
            AnimatedLoadingOverlay(this),
            resourcesViewModel.errorEvent
        )

        // Cleared here so that, after returning to this fragment, a new selection can navigate
        // again.
        navigationInProgress.set(false)

        setToolbarTitle(navArgs.component.label)
        setupSearchListener(SearchConfig.ResourcesSearchConfig(navArgs.component.id, false, -1))

        val itemDivider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        itemDivider.setDrawable(
            ContextCompat.getDrawable(context!!, R.drawable.item_space_divider_1dp)!!
        )

        // A tap is a manual selection: it keeps this fragment on the back stack and passes no deep
        // link.
        resourceCategoriesAdapter = ResourceCategoryAdapter(
            onItemSelected = { openCategory(it, false, false) }
        )
        (findCachedView(R.id.resource_categories_recycler_view) as RecyclerView).apply {
            adapter = resourceCategoriesAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(itemDivider)
        }

        (findCachedView(R.id.resource_categories_placeholder) as EmptyStatePlaceholder).apply {
            // Tapping the placeholder retries the same category load that runs below.
            setOnClickListener {
                resourcesViewModel.loadCategoryResources(navArgs.component.id)
            }
        }
        resourcesViewModel.loadCategoryResources(navArgs.component.id)

        // The property is read only to trigger its lazy creation, which subscribes to pusher
        // updates.
        pusherViewModel
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results for request code 437 are handled. data must be non-null and hold
        // a ResourceDomainModel under the key, or the !! or the cast throws.
        if (requestCode == 437 && resultCode == Activity.RESULT_OK) {
            val componentId = navArgs.component.id
            val resource =
                data!!.getSerializableExtra("SEARCH_RESULT_RESOURCES") as ResourceDomainModel
            val resourceId = resource.id
            firebaseAnalytics.logEvent("show_www_resource", Bundle().apply {
                putInt("component_id", componentId)
                putInt("resource_item_id", resourceId)
            })
            when (resource.type) {
                ResourceType.WWW -> {
                    // A WWW resource must carry a non-null url. It is opened only while a context
                    // exists.
                    context?.let { DeepLinkHandler.openUrl(it, resource.url!!) }
                }
                // HTML resources open the details screen. Any other type is ignored, although the
                // analytics event above is still logged.
                ResourceType.HTML -> navigate(
                    ResourcesFragmentDirections.actionResourcesToResourceDetails(
                        navArgs.component,
                        resource
                    )
                )
                else -> Unit
            }
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before any use of viewModelFactory, which the lazy view models need.
        // Timer registration and the screen view both read the component id from the navigation
        // arguments.
        AndroidSupportInjection.inject(this)
        val screenOnTimeTrackerTag = ViewTag.ResourcesViewTag
        ScreenOnTimeTimer(screenOnTimeTrackerTag, navArgs.component.id, null).register(this)

        trackScreenOnTime(screenOnTimeTrackerTag, navArgs.component.id)
        super.onAttach(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_resources, container, false)

    /**
     * Other message types, and updates for other component ids, are ignored.
     */
    private fun updateComponent(componentEvent: PusherMessageModel) {
        if (componentEvent is PusherMessageModel.ComponentUpdated &&
            componentEvent.componentId == navArgs.component.id
        ) {
            resourcesViewModel.loadComponentData(navArgs.component)
        }
    }

    private fun updateNetworkState(networkState: NetworkUIModel) {
        handleEvent(networkState)
    }

    private fun showResourceCategories(newItems: List<ResourceCategoryDomainModel>?) {
        // Null and empty lists are treated alike: component data is requested and the empty-state
        // placeholder replaces the list.
        if (newItems.isNullOrEmpty()) {
            resourcesViewModel.loadComponentData(navArgs.component)
            findCachedView(R.id.resource_categories_placeholder)!!.apply {
                show()
            }
            findCachedView(R.id.resource_categories_recycler_view)!!.apply {
                hide()
            }
        } else {
            // With exactly one category, and no list with several categories seen yet, navigation
            // goes straight to that category as an auto-selection and forwards the deep link.
            if (newItems.size == 1 && !noCategoriesHandled) {
                openCategory(newItems.first(), true, true)
            } else {
                // Requests component data only the first time categories are shown as a list.
                if (!noCategoriesHandled) {
                    noCategoriesHandled = true
                    resourcesViewModel.loadComponentData(navArgs.component)
                }
                findCachedView(R.id.resource_categories_placeholder)!!.apply {
                    hide()
                }
                findCachedView(R.id.resource_categories_recycler_view)!!.apply {
                    show()
                }
                resourceCategoriesAdapter.categories = newItems

                if (!initialSelectionDone) {
                    initialSelectionDone = true

                    // The preset applies only to links DeepLinkParser accepts as WWW resource
                    // links. For example, a link that splits into p0, p1, p2, p3 and 17 selects
                    // the category with id 17, if one is present. Fewer than five pieces, a
                    // non-numeric piece, or an id missing from the list opens nothing.
                    navArgs.deepLink?.let {
                        val pref = if (DeepLinkParser.isWwwResourcesLink(it)) {
                            it
                        } else {
                            null
                        }

                        // The category id is the fifth path segment of the link
                        pref?.split("/")
                            ?.let { if (4 < it.size) it[4] else null }
                            ?.toIntOrNull()?.let { presetId ->
                                newItems.firstOrNull { it.id == presetId }?.let {
                                    openCategory(it, false, true)
                                }
                            }
                    }
                }
            }
        }
    }

    private fun openCategory(
        category: ResourceCategoryDomainModel,
        isAutoSelect: Boolean,
        passDeepLink: Boolean
    ) {
        // getAndSet makes the first caller win; later calls do nothing until onActivityCreated
        // clears the flag.
        if (!navigationInProgress.getAndSet(true)) {
            if (isAutoSelect) {
                // An auto-selection pops this fragment inclusively, so Back skips the screen for
                // the single category. It passes false as the third argument.
                navigate(
                    ResourcesFragmentDirections.actionResourcesToResourcesCategory(
                        navArgs.component,
                        category,
                        false,
                        if (passDeepLink) navArgs.deepLink else null
                    ),
                    navOptions = NavOptions.Builder()
                        .setPopUpTo(R.id.resourcesFragment, true)
                        .build()
                )
            } else {
                // A manual selection keeps this fragment on the back stack and passes true as the
                // third argument.
                navigate(
                    ResourcesFragmentDirections.actionResourcesToResourcesCategory(
                        navArgs.component,
                        category,
                        true,
                        if (passDeepLink) navArgs.deepLink else null
                    )
                )
            }
        }
    }
}
