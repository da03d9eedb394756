/*
 * Either forwards a deep link straight to a session screen or shows the agenda as a two-tab pager,
 * and onActivityCreated chooses which from the navigation arguments. When popAgendaWithDeeplink is
 * set, it reads two numeric segments from the deep link and navigates to the session while
 * removing this fragment. Otherwise it fills an AdminPanelPagerAdapter with a general and a
 * personal schedule fragment and links the activity toolbar's tabs to the pager.
 */
package com.quaderel.app.ui.event.agenda

import app.agenda2.AgendaFragmentArgs
import app.agenda2.AgendaToSessionAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.navArgs
import com.quaderel.app.extension.navigate
import com.quaderel.app.ui.event.agenda.generalschedule.GeneralScheduleFragment
import com.quaderel.app.ui.event.agenda.myschedule.MyScheduleFragment
import com.quaderel.app.ui.widget.SwipeableViewPager
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.numeractive.R
import app.deeplink.DeepLinkParser
import app.pager2.AdminPanelPagerAdapter

class AgendaFragment : Fragment() {

    private val argsLazy: AgendaFragmentArgs by navArgs()
    private val args: AgendaFragmentArgs get() = argsLazy

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_agenda, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (args.popAgendaWithDeeplink) {
            args.deepLink?.let { deepLink ->
                val idComponent = with(DeepLinkParser.ComponentDeepLinks) { deepLink.getNumericSegment2() }
                val idSession = with(DeepLinkParser.ComponentDeepLinks) { deepLink.getIntSegment4() }
                // If either segment is absent or unparsable, the method returns without navigating
                // and without building the pager, so only the bare inflated layout stays on
                // screen.
                if (idComponent == null || idSession == null) {
                    return
                }

                val action = AgendaToSessionAction(
                    args.eventId,
                    idComponent,
                    idSession,
                    null,
                )

                // Popping up to agendaFragment inclusively takes this fragment off the back stack,
                // so back from the session does not land on an empty agenda.
                val navOptions = NavOptions.Builder()
                    .setPopUpTo(R.id.agendaFragment, true)
                    .build()

                navigate(action, navOptions = navOptions)
            }
        } else {
            val viewPagerAdapter = AdminPanelPagerAdapter(childFragmentManager)
            // Both child fragments receive this fragment's own arguments bundle, so they read the
            // same event arguments.
            val generalSchedule = GeneralScheduleFragment().apply { arguments = this@AgendaFragment.arguments }
            viewPagerAdapter.addFragment(generalSchedule, getString(R.string.agenda_general_schedule))

            val mySchedule = MyScheduleFragment().apply { arguments = this@AgendaFragment.arguments }
            viewPagerAdapter.addFragment(mySchedule, getString(R.string.agenda_my_schedule))

            // requireView does not throw here because onActivityCreated runs after onCreateView
            // has returned the inflated layout.
            requireView().findViewById<SwipeableViewPager>(R.id.agenda_view_pager)
                .apply { adapter = viewPagerAdapter }

            // The tab layout is linked only when the activity, the toolbar and its tabLayout are
            // all present; otherwise the pager works without visible tabs.
            activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)
                .apply { this?.tabLayout?.setupWithViewPager(view?.findViewById<SwipeableViewPager>(R.id.agenda_view_pager)) }
        }
    }

    override fun onPause() {
        super.onPause()
        // This runs on every pause in either branch, setting the shared toolbar's elevation to 4.
        activity?.let { it.findViewById<MeetingAppBar>(R.id.main_toolbar).elevation = 4.0f }
    }
}
