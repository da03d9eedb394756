/*
 * Shows one session as two swipeable tabs, a description and its questions, each given this
 * fragment's own arguments. Once the activity exists, it builds the pager adapter and sets it on
 * the pager from the inflated layout. It then ties the activity toolbar's tab layout to that
 * pager. On the first setup only, a deep link that points at the questions moves the pager to the
 * second tab. Views found by id are cached, and the cache is emptied when the view is destroyed.
 */
package com.quaderel.app.ui.event.agenda.session

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.quaderel.app.ui.event.agenda.session.discussion.SessionDiscussionFragment
import com.quaderel.app.ui.widget.SwipeableViewPager
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.numeractive.R
import app.deeplink.DeepLinkParser
import session.ui.SessionFragmentArgs
import app.pager2.AdminPanelPagerAdapter

class SessionFragment : Fragment() {

    // region properties

    private val viewCache: MutableMap<Int, View?> = mutableMapOf()
    private val navArgs: SessionFragmentArgs by navArgs()
    /**
     * This is kept on the fragment, not the view, so the deep link picks its tab only once per
     * fragment instance, even when the view is rebuilt.
     */
    private var initialSelectionDone = false

    // endregion

    // Looks the view up once and keeps it until the view is destroyed
    private fun getSessionViewPager(id: Int): View? {
        // A null lookup, such as one made before the view exists, is cached too and keeps being
        // returned until the cache is cleared.
        return viewCache.getOrPut(id) { view?.findViewById(id) }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val pagerAdapter = AdminPanelPagerAdapter(childFragmentManager).apply {
            addFragment(
                fragment = SessionDescriptionFragment().apply { arguments = this@SessionFragment.arguments },
                title = getString(R.string.agenda_description),
            )

            // This tab is added second, so it is page 1, the index the deep link check selects.
            addFragment(
                fragment = SessionDiscussionFragment().apply { arguments = this@SessionFragment.arguments },
                title = getString(R.string.agenda_questions),
            )
        }

        (getSessionViewPager(R.id.session_viewpager) as SwipeableViewPager).adapter = pagerAdapter

        activity?.findViewById<MeetingAppBar?>(R.id.main_toolbar)
            ?.tabLayout
            ?.setupWithViewPager(
                getSessionViewPager(R.id.session_viewpager) as SwipeableViewPager?
            )

        // The link must pass the component check and have exactly "questions" as the sixth
        // "/"-separated piece before page 1 is chosen.
        if (!initialSelectionDone) {
            initialSelectionDone = true

            // A deep link pointing at the questions opens the discussion tab
            navArgs.deepLink
                ?.takeIf { uri ->
                    with(DeepLinkParser.ComponentDeepLinks) { uri.hasNumericSegment4Component() } &&
                            uri.split("/").getOrNull(5) == "questions"
                }
                ?.let {
                    (getSessionViewPager(R.id.session_viewpager) as SwipeableViewPager).currentItem = 1
                }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Without this, a rebuilt view would get back views from the destroyed layout.
        viewCache.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_session, container, false)
    }
}
