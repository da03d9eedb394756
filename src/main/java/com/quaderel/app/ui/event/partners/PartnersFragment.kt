/*
 * Shows an event component's partners grouped by category, stacking one category view per category
 * in a container. It opens a partner's details when the partner is tapped, picked from search, or
 * named in a deep link. onAttach runs injection and screen tracking and stores the deep link.
 * onActivityCreated wires errors, the toolbar and search, then either redraws data the view model
 * already holds or asks it to load. The view model's component data drives the list, and a null or
 * empty result shows a placeholder that reloads on tap.
 */
package com.quaderel.app.ui.event.partners

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.app.base.networkobserver.NetworkUIModel
import com.quaderel.app.extension.handleEvent
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.setToolbarTitle
import com.quaderel.app.extension.setupSearchListener
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.global.search.SearchConfig
import com.quaderel.app.ui.widget.EmptyStatePlaceholder
import com.quaderel.app.ui.widget.partnerscategoryview.PartnersCategoryViewSetup1
import com.quaderel.app.ui.widget.partnerscategoryview.PartnersCategoryViewSetup2
import com.quaderel.app.ui.widget.partnerscategoryview.PartnersCategoryViewSetup3
import com.quaderel.numeractive.R
import app.ui.common.GridItemDecoration
import errors.ErrorObserver
import handlers.FragmentErrorHandler
import injection.FragmentInjector
import javax.inject.Inject
import livedata.observe
import app.partners.PartnerDomainModel
import app.partners.PartnersCategoryDomainModel
import partners.PartnerComparator
import partners.PartnersAdapter
import partners.PartnersCategoryView
import app.component.rx.ActionPartnersFragmentToPartnerDetailsFragment as ActionPartnersToPartnerDetails
import app.component.rx.PartnersFragmentArgs
import app.component.rx.PartnersViewModel
import analytics.logScreenView
import util.dpToPx
import app.viewmodel.MapViewModelFactory
import views.hide
import views.show

class PartnersFragment : Fragment() {

    companion object {
        private const val defaultIndex = 0
    }

    /**
     * Maps a view id to the view found in the current fragment view. It is cleared in
     * onDestroyView so a recreated view never gets views from the destroyed one.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    private val navArgsLazy: NavArgsLazy<PartnersFragmentArgs> =
        navArgs()

    /**
     * Holds the deep link from the arguments between onAttach and onActivityCreated. It is cleared
     * after one use, so it opens details at most once per attach.
     */
    private var pendingDeepLinkPath: String? = null

    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    /**
     * Created on first use, which must come after injection has set viewModelFactory. The
     * observers are registered once, at that moment.
     */
    private val viewModelLazy: Lazy<PartnersViewModel> = lazy {
        ViewModelProviders.of(this, viewModelFactory).get(PartnersViewModel::class.java).also { viewModel ->
            observe(viewModel.componentData, this::onPartnerCategoriesUpdate)
            observe(viewModel.loadingLiveData, this::updateNetworkState)
        }
    }

    /**
     * Returns the cached view if there is one; otherwise it looks the id up in the fragment view
     * and caches a hit. It returns null before onCreateView or after the view is destroyed, and
     * misses are not cached.
     */
    private fun findCachedView(id: Int) =
        viewCache[id] ?: view?.findViewById<View>(id)?.apply { viewCache[id] = this }

    //region Partners
    private fun onPartnerCategoriesUpdate(data: List<PartnersCategoryDomainModel>?) {
        // Null and empty lists are treated alike: the rows are removed and the placeholder is
        // shown.
        if (data.isNullOrEmpty()) {
            (findCachedView(R.id.partners_container_view) as LinearLayout).removeAllViews()
            (findCachedView(R.id.partners_empty_placeholder) as EmptyStatePlaceholder).show()
        } else {
            displayPartnerCategories(data)
        }
    }

    private fun updateNetworkState(networkUIModel: NetworkUIModel?) {
        networkUIModel?.let { handleEvent(it) }
    }

    /**
     * Redraws from scratch. The placeholder is hidden and old category views are removed before
     * one view per category is added, in list order.
     */
    private fun displayPartnerCategories(data: List<PartnersCategoryDomainModel>) {
        (findCachedView(R.id.partners_empty_placeholder)
                as EmptyStatePlaceholder).hide()
        (findCachedView(R.id.partners_container_view) as LinearLayout).removeAllViews()

        for (partnerCategory in data) {
            val partnersCategoryView = PartnersCategoryView(context!!)

            val clickListener: (PartnerDomainModel) -> Unit = {
                openPartnerDetails(it.id)
            }

            partnersCategoryView.apply {
                (findCachedView(R.id.partners_category_title_text_view) as TextView).text =
                    partnerCategory.name

                // Levels 1 and 2 get their own row layout and layout manager. Any other level,
                // including 0 or negative values, falls back to the level 3 setup.
                val layout =
                    when (partnerCategory.level) {
                        1 -> R.layout.item_partner_level_1
                        2 -> R.layout.item_partner_level_2
                        else -> R.layout.item_partner_level_3
                    }

                (findCachedView(R.id.partners_recycler_view) as RecyclerView).layoutManager =
                    when (partnerCategory.level) {
                        1 -> {
                            PartnersCategoryViewSetup1(context)
                        }

                        2 -> {
                            PartnersCategoryViewSetup2(context)
                        }

                        else -> {
                            PartnersCategoryViewSetup3(context)
                        }
                    }

                (findCachedView(R.id.partners_recycler_view) as RecyclerView)
                    .addItemDecoration(GridItemDecoration(4.dpToPx()))

                (findCachedView(R.id.partners_recycler_view) as RecyclerView).adapter =
                    PartnersAdapter(
                        partnerCategory.partners.sortedWith(PartnerComparator()),
                        layout,
                        clickListener
                    )
            }

            (findCachedView(R.id.partners_container_view)
                    as LinearLayout).addView(partnersCategoryView)
        }
    }

    /**
     * Navigates with the current component from the arguments plus the partner id. Taps, search
     * results and deep links all come through here.
     */
    private fun openPartnerDetails(partnerId: Int) {
        navigate(
            ActionPartnersToPartnerDetails(
                getArgs().component,
                partnerId
            )
        )
    }
//endregion

    //region Lifecycle
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_partners, container, false)

    /**
     * Injection runs first so viewModelFactory is set before anything uses the view model.
     * Screen-time tracking and the screen-view log both use the component id from the navigation
     * arguments.
     */
    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        ScreenOnTimeTimer(
            ViewTag.PartnersViewTag,
            getArgs().component.id,
            null
        ).startTracking(this)
        logScreenView(ViewTag.PartnersViewTag, getArgs().component.id)
        super.onAttach(context)
        pendingDeepLinkPath = getArgs().deepLink
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        ErrorObserver(this, FragmentErrorHandler(this), getViewModel().errorLiveData)
        setToolbarTitle(getArgs().component.label)
        setupSearchListener(SearchConfig.PartnersSearchConfig(getArgs().component.id))
        // If the view model already holds data, it is shown directly. Otherwise the component is
        // handed to the view model before loadPartners, so the load knows which component to
        // fetch.
        val currentData = getViewModel().componentData.value
        if (currentData != null) {
            onPartnerCategoriesUpdate(currentData)
        } else {
            getViewModel().componentLiveData.value = getArgs().component
            getViewModel().loadPartners()
        }
        pendingDeepLinkPath?.let { path ->
            val argumentString = path.split("/").getOrNull(4)
            val partnerId = argumentString?.toIntOrNull()

            partnerId?.let { id -> openPartnerDetails(id) }
        }
        pendingDeepLinkPath = null

        (findCachedView(R.id.partners_empty_placeholder)
                as EmptyStatePlaceholder).setOnClickListener {
            // Tapping the placeholder retries the load; the result arrives through the
            // componentData observer.
            getViewModel().loadPartners()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the search screen
        if (requestCode == 442) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                data.apply {
                    // A missing extra yields the default -1, which takeIf turns into null, so no
                    // details are opened.
                    val partnerId = data.getIntExtra("SEARCH_RESULT_PARTNERS", -1).takeIf { it != -1 }
                    partnerId?.let { openPartnerDetails(it) }
                }
            }
        }
    }
    //endregion

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed view hierarchy, so dropping them forces fresh
        // lookups in the next one.
        viewCache.clear()
    }

    private fun getArgs() = navArgsLazy.value

    private fun getViewModel() = viewModelLazy.value
}
