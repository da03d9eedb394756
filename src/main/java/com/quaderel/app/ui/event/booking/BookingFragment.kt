/*
 * Shows a booking screen with two tabs, accepted and pending, for the component passed in the
 * navigation arguments. On attach it runs injection, starts a screen-on timer and logs a view tag,
 * all keyed by that component's id. Each time the view is built, it sets the toolbar title, fills
 * a pager with the two child list fragments and links the main toolbar's tab layout to that pager.
 * A deep link can pick the starting tab, but only on the first view creation of this instance.
 */
package com.quaderel.app.ui.event.booking

import app.pager2.AdminPanelPagerAdapter
import app.booking.nav.BookingFragmentArgs
import analytics.logViewTag
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.quaderel.app.extension.setToolbarTitle
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.widget.SwipeableViewPager
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.numeractive.R
import injection.FragmentInjector

class BookingFragment : Fragment() {

    /**
     * Stays true across later view recreations of this same instance, so the deep link only picks
     * the tab once; it becomes true whenever a deep link exists, even if no tab matched.
     */
    private var initialTabSelected = false

    private val navArgs by navArgs<BookingFragmentArgs>()

    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        ScreenOnTimeTimer(
            ViewTag.BookingViewTag,
            navArgs.component.id,
            null
        ).start(this)
        logViewTag(
            ViewTag.BookingViewTag,
            navArgs.component.id
        )
        super.onAttach(context)
    }

    override fun onDestroyView() { super.onDestroyView() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setToolbarTitle(
            navArgs.component.label
        )

        val pager = requireView().findViewById<SwipeableViewPager>(R.id.booking_viewpager)

        val adminPanelAdapter = AdminPanelPagerAdapter(
            childFragmentManager,
        ).apply {
            // The order of the addFragment calls sets the tab indices (accepted 0, pending 1),
            // which the deep link matching below depends on; both children get this fragment's own
            // arguments, so their navArgs read the same component.
            addFragment(
                BookingAcceptedFragment().apply { arguments = this@BookingFragment.arguments },
                getString(R.string.booking_accepted_uppercase)
            )
            addFragment(
                BookingPendingFragment().apply { arguments = this@BookingFragment.arguments },
                getString(R.string.booking_pending_uppercase)
            )
        }
        // The toolbar is found on the activity, so if there is no activity or no tab layout, the
        // safe calls skip the tab linking and the pager still gets its adapter.
        activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)?.tabLayout?.setupWithViewPager(pager)
        pager.adapter = adminPanelAdapter

        if (!initialTabSelected) {
            navArgs.deepLink?.let { deepLink ->
                // The fifth path segment of the deep link selects the initial tab
                when {
                    deepLink.split("/").getOrNull(4) == "accepted" -> pager.currentItem = 0
                    deepLink.split("/").getOrNull(4) == "pending" -> pager.currentItem = 1
                }
                initialTabSelected = true
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_booking, container, false)
    }

}
