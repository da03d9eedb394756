/*
 * Hosts the two ticket tabs in a swipeable pager and ties them to the tab layout of the activity's
 * main toolbar. The pager is set up in onActivityCreated, once the view exists. The event tab
 * comes first and the session tab second, with titles from string resources.
 */
package com.quaderel.app.ui.event.tickets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.pager2.AdminPanelPagerAdapter
import com.quaderel.app.ui.event.tickets.event.EventTicketsFragment
import com.quaderel.app.ui.event.tickets.session.SessionTicketsFragment
import com.quaderel.app.ui.widget.SwipeableViewPager
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.numeractive.R

/**
 * The user's tickets, in two tabs of the main toolbar: by event (EventTicketsFragment) and the
 * session tickets (SessionTicketsFragment).
 */
class TicketsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_tickets, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The child fragment manager ties the tab fragments to this fragment rather than to the
        // activity.
        val pagerAdapter = AdminPanelPagerAdapter(childFragmentManager)
        pagerAdapter.addFragment(EventTicketsFragment(), getString(R.string.tickets_event_tab_title))
        pagerAdapter.addFragment(SessionTicketsFragment(), getString(R.string.tickets_session_tab_title))
        val pager = requireView().findViewById<SwipeableViewPager>(R.id.tickets_view_pager)
        pager.adapter = pagerAdapter
        // The toolbar belongs to the activity; if the activity, the toolbar or its tab layout is
        // missing, the pager still works but gets no tab header.
        activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)?.tabLayout?.setupWithViewPager(pager)
    }
}
