/*
 * Shows the resources of one category and opens the one the user picks. The category comes from
 * navigation arguments, and the list is kept current through ResourcesViewModel. Loading the
 * component reports Success, which triggers loading the category resources, and the categories
 * that arrive either fill the adapter or close the screen. Pusher messages for the same component
 * restart that chain. Opening a resource logs an analytics event, then either opens a URL or
 * navigates to another instance of this fragment for HTML content.
 */
package com.quaderel.app.ui.event.resources.category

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
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.app.base.networkobserver.NetworkUIModel
import com.quaderel.app.extension.handleNetworkState
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.setToolbarTitle
import com.quaderel.app.extension.setupSearchListener
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.event.resources.ResourcesUIModel
import app.provider.ResourcesViewModel
import app.resources.ResourcesAdapter
import app.resources.ResourcesCategoryFragmentArgs
import com.quaderel.app.ui.global.search.SearchConfig
import app.pusher.events.EventPusherViewModel
import com.quaderel.app.ui.pusher.PusherMessageModel
import com.quaderel.app.ui.widget.EmptyStatePlaceholder
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.domain.resources.ResourceCategoryDomainModel
import com.quaderel.domain.resources.ResourceDomainModel
import com.quaderel.domain.resources.ResourceType
import com.quaderel.numeractive.R
import app.deeplink.DeepLinkParser
import injection.FragmentInjector
import javax.inject.Inject
import livedata.observe
import app.loading.AnimatedLoadingOverlay
import observer.BookingNavigationObserver
import analytics.AnalyticsTracker
import utils.DeepLinkHandler
import app.viewmodel.MapViewModelFactory

class ResourcesCategoryFragment : Fragment() {

    private lateinit var resourcesAdapter: ResourcesAdapter
    /**
     * Makes sure the deep link from the arguments is acted on once only, even though
     * onCategoriesUpdate runs on every category emission.
     */
    private var deepLinkHandled = false

    private val args: ResourcesCategoryFragmentArgs by navArgs()

    /**
     * Set from the arguments in onCreate, before any method that reads it; its id and componentId
     * are used to pick the matching category from later updates.
     */
    private lateinit var resourcesCategory: ResourceCategoryDomainModel

    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    /**
     * Observers are registered on first access, which happens in onActivityCreated; from then on,
     * state, network and category updates are routed to the handlers below.
     */
    private val resourcesViewModel: ResourcesViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)
            .get(ResourcesViewModel::class.java).apply {
                observe(componentState, ::updateFragmentState)
                observe(componentDetailsEvent, ::updateNetworkState)
                observe(resourceCategories, ::onCategoriesUpdate)
            }
    }

    /**
     * Scoped to the activity, so the pusher view model is shared with other fragments; this
     * fragment only adds an observer for component updates.
     */
    private val pusherViewModel: EventPusherViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory)
            .get(EventPusherViewModel::class.java).apply {
                observe(updatesRelay, ::updateComponent)
            }
    }

    override fun onAttach(context: Context) {
        // Injection has to run before anything reads viewModelFactory, which the lazy view models
        // need.
        FragmentInjector.inject(this)

        // The timer and the tracker both get the same tag, component id and category id, so screen
        // time is attributed to this category.
        ScreenOnTimeTimer(
            ViewTag.ResourceCategoryViewTag,
            args.component.id,
            args.category.id.toString()
        ).register(this)
        AnalyticsTracker.trackScreenOnTime(
            ViewTag.ResourceCategoryViewTag,
            args.component.id,
            args.category.id.toString()
        )

        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        resourcesCategory = args.category
        // A category with exactly one resource skips the list and opens that resource as root. For
        // HTML this pops this fragment, so back does not return to a one-item list; for WWW the
        // URL opens and this fragment stays.
        if (resourcesCategory.resources.size == 1) {
            openResource(
                resourcesCategory.resources.first(),
                true
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_resources_category, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        BookingNavigationObserver(this, AnimatedLoadingOverlay(this), resourcesViewModel.errorEvent)

        // Tapped items are opened as non-root, so the new destination is pushed on top and back
        // returns here.
        resourcesAdapter = ResourcesAdapter {
            openResource(
                it,
                false
            )
        }
        requireView().findViewById<RecyclerView>(R.id.resources_recycler_view).apply {
            adapter = resourcesAdapter
            layoutManager = LinearLayoutManager(context)
        }

        setToolbarTitle(resourcesCategory.title)
        setupSearchListener(
            SearchConfig.ResourcesSearchConfig(
                resourcesCategory.componentId,
                true,
                resourcesCategory.id
            )
        )

        // When navigate-up is enabled, only the back icon is shown and no load is started here;
        // otherwise the component data is loaded, which leads through updateFragmentState to fresh
        // categories.
        if (args.navigateUpEnabled) {
            activity!!
                .findViewById<MeetingAppBar>(R.id.main_toolbar)
                .showBackExitIcon()
        } else {
            resourcesViewModel.loadComponentData(args.component)
        }

        // Tapping the empty placeholder retries the same component load.
        requireView().findViewById<EmptyStatePlaceholder>(R.id.empty_resources_container)
            .setOnClickListener {
                resourcesViewModel.loadComponentData(args.component)
            }

        // Uses categories the view model already holds if there are any; otherwise it seeds the
        // list with the argument category, so it shows something before loading ends. This call
        // also runs the deep link check once.
        if (resourcesViewModel.resourceCategories.value != null) {
            onCategoriesUpdate(resourcesViewModel.resourceCategories.value!!)
        } else {
            onCategoriesUpdate(listOf(args.category))
        }

        // Initializes the pusher view model so it starts observing component updates
        pusherViewModel
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 437 is handled, and it carries the chosen
        // resource in the "SEARCH_RESULT_RESOURCES" extra.
        if (requestCode == 437 &&
            resultCode == Activity.RESULT_OK
        ) {
            openResource(
                data!!.getSerializableExtra("SEARCH_RESULT_RESOURCES") as ResourceDomainModel,
                false
            )
        }
    }

    /**
     * Only Success is acted on, by loading this category's resources; any other state is ignored
     * here.
     */
    private fun updateFragmentState(state: ResourcesUIModel) {
        when (state) {
            is ResourcesUIModel.Success -> {
                resourcesViewModel.loadCategoryResources(resourcesCategory.componentId)
            }
        }
    }

    private fun updateNetworkState(networkState: NetworkUIModel) {
        handleNetworkState(networkState)
    }

    /**
     * Messages of other types, or for another component, are ignored; a matching update reloads
     * the component, which repeats the load chain.
     */
    private fun updateComponent(message: PusherMessageModel) {
        if (message is PusherMessageModel.ComponentUpdated &&
            message.componentId == resourcesCategory.componentId
        ) {
            resourcesViewModel.loadComponentData(
                args.component
            )
        }
    }

    private fun onCategoriesUpdate(resourceCategories: List<ResourceCategoryDomainModel>?) {
        // An empty or null list, or a list that no longer contains this category's id, closes the
        // screen by navigating up.
        if (resourceCategories.isNullOrEmpty()) {
            findNavController().navigateUp()
        } else {
            val updatedCategory = resourceCategories.firstOrNull { it.id == resourcesCategory.id }
            if (updatedCategory == null) {
                findNavController().navigateUp()
            } else {
                resourcesAdapter.resources = updatedCategory.resources
                if (!deepLinkHandled) {
                    deepLinkHandled = true
                    val deepLink = args.deepLink
                    if (deepLink != null &&
                        DeepLinkParser.isWwwResourcesLink(deepLink) &&
                        deepLink.split("/").getOrNull(5) == "resources" &&
                        deepLink.split("/").getOrNull(6) != null
                    ) {
                        val resourceId = deepLink.split("/").getOrNull(6)?.toIntOrNull()
                        updatedCategory.resources
                            .firstOrNull {
                                it.id == resourceId
                            }?.let {
                                openResource(
                                    it,
                                    false
                                )
                            }
                    }
                }
            }
        }
    }

    private fun openResource(
        resource: ResourceDomainModel,
        rootResource: Boolean
    ) {
        // The event is logged for every resource type, before the type is checked, and even when
        // the WWW branch returns early.
        val bundle = android.os.Bundle().apply {
            putInt("component_id", args.component.id)
            putInt("resource_item_id", resource.id)
        }
        AnalyticsTracker.firebaseAnalytics.logEvent("show_www_resource", bundle)

        when (resource.type) {
            // Without an attached context the method returns without opening anything.
            ResourceType.WWW -> DeepLinkHandler.openUrl(
                context ?: return,
                resource.url!!
            )

            ResourceType.HTML -> {
                // The root case pops this fragment inclusively, so the new instance replaces it;
                // the other case pushes on top. The flag passed in the directions is false for the
                // root case and true for the other.
                if (rootResource) {
                    navigate(
                        ResourcesCategoryFragmentDirections.actionResourcesCategoryFragmentSelf(
                            args.component,
                            resource,
                            false
                        ),
                        navOptions = NavOptions.Builder()
                            .setPopUpTo(R.id.resourcesCategoryFragment, true)
                            .build()
                    )
                } else {
                    navigate(
                        ResourcesCategoryFragmentDirections.actionResourcesCategoryFragmentSelf(
                            args.component,
                            resource,
                            true
                        )
                    )
                }
            }

            else -> {
            }
        }
    }

    companion object {
        const val NO_ID = 0
    }
}
