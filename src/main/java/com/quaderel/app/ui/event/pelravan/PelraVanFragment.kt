/*
 * Hosts a paged screen of accepted and pending lists for the component passed in its navigation
 * arguments. On attach it injects dependencies and starts screen-time and view tracking. When the
 * activity is created, it sets the toolbar title and builds the pager. If the mapped component
 * type is Error, only the accepted page is added and the toolbar tabs are hidden. Otherwise both
 * pages are added and the tabs are bound to the pager. A deep link's fifth slash-separated segment
 * can then pick the starting page.
 */
package com.quaderel.app.ui.event.pelravan

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.pelravan.PelraVanUiState
import app.syveno.PelraVanFragmentArgs
import views.hide
import com.quaderel.app.extension.setToolbarTitle
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import analytics.AnalyticsTracker.trackView
import injection.FragmentInjector
import app.pager2.AdminPanelPagerAdapter
import com.quaderel.app.ui.widget.SwipeableViewPager
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.domain.component.info.ComponentInfoModelMapper
import com.quaderel.numeractive.R

class PelraVanFragment : Fragment() {

    private val navArgs: PelraVanFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_business_matching, container, false)
    }

    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        // Tracking runs before super.onAttach and reads navArgs, which relies on the fragment's
        // arguments already being set.
        ScreenOnTimeTimer(
            ViewTag.PelraVanViewTag,
            navArgs.component.id,
            null
        ).track(this)
        trackView(ViewTag.PelraVanViewTag, navArgs.component.id)
        super.onAttach(context)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setToolbarTitle(navArgs.component.label)

        // Only the mapped type is used here, and it decides whether a pending page exists.
        val matchingComponent = ComponentInfoModelMapper.getPelraVanComponentInfo(navArgs.component)

        val viewPager = requireView().findViewById<SwipeableViewPager>(R.id.business_matching_viewpager).apply {
            adapter = AdminPanelPagerAdapter(childFragmentManager).apply {
                // Each child page gets this fragment's own arguments bundle, so it sees the same
                // component and deep link.
                addFragment(PelraVanAcceptedFragment().apply { arguments = this@PelraVanFragment.arguments }, getString(R.string.business_matching_accepted_uppercase))
                if (matchingComponent.type != PelraVanUiState.Error) {
                    addFragment(
                        PelraVanPendingFragment().apply { arguments = this@PelraVanFragment.arguments },
                        getString(R.string.business_matching_pending_uppercase)
                    )
                    (activity?.findViewById<MeetingAppBar>(R.id.main_toolbar))?.tabLayout?.apply {
                        // setupWithViewPager builds the toolbar tabs from the adapter's page
                        // titles, so the tabs follow the order the pages were added.
                        setupWithViewPager(requireView().findViewById<SwipeableViewPager>(R.id.business_matching_viewpager))
                    }
                } else {
                    (activity?.findViewById<MeetingAppBar>(R.id.main_toolbar))?.tabLayout?.run { hide() }
                }
            }
        }

        navArgs.deepLink?.let { deeplink ->
            val element4 = deeplink.split("/").getOrNull(4)
            if (element4 != null && element4 == "accepted") {
                // Page indices follow the add order above: accepted is page 0 and pending is page
                // 1.
                viewPager.currentItem = 0
            } else {
                val element4 = deeplink.split("/").getOrNull(4)
                if (element4 != null && element4 == "pending") {
                    viewPager.currentItem = 1
                }
            }
        }
    }
}
