/*
 * Shows a two-tab pager of friends and invitations, and reads an optional deep link from the
 * arguments to pick a tab or open a user profile once. onCreate stores the link, and
 * onActivityCreated builds the pager, applies the link and then clears it. Views looked up by id
 * are cached until onDestroyView empties the cache.
 */
package com.quaderel.app.ui.global.friends

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.navigation.actions.ActionGlobalUserProfileFragment
import com.quaderel.app.extension.navigate
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.global.friends.invitations.InvitationsFragment
import com.quaderel.app.ui.global.friends.myfriends.MyFriendsFragment
import com.quaderel.app.ui.widget.SwipeableViewPager
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.numeractive.R
import friends2.FriendsFragmentArgs
import app.pager2.AdminPanelPagerAdapter
import analytics.trackScreen

class FriendsFragment: Fragment() {

    var deepLink: String? = null
    /**
     * Holds views of the current hierarchy only, and is cleared in onDestroyView so stale views
     * are not returned after recreation.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Returns null before the view exists or when the id is absent, and in that case nothing is
     * cached.
     */
    private fun findCachedViewById(id: Int): View? {
        viewCache[id]?.let { return it }
        val found = view?.findViewById<View>(id) ?: return null
        viewCache[id] = found
        return found
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The class loader is set on the Bundle before any value is read from it.
            it.classLoader = FriendsFragmentArgs::class.java.classLoader
            val deepLinkArg = if (it.containsKey("deep_link")) it.getString("deep_link") else null
            // Missing ids default to -1, but only deepLink is kept from the built args.
            val invitationId = if (it.containsKey("invitation_id")) it.getInt("invitation_id") else -1
            val friendId = if (it.containsKey("friend_id")) it.getInt("friend_id") else -1
            deepLink = FriendsFragmentArgs(deepLinkArg, invitationId, friendId).deepLink
        }
    }

    override fun onAttach(context: Context) {
        val viewTag = ViewTag.MyFriendsViewTag
        // Screen-time tracking and the screen event start before super.onAttach runs.
        ScreenOnTimeTimer(viewTag, null, null).startTracking(this)
        trackScreen(viewTag)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_friends, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val myFriendsFragment = MyFriendsFragment()
        // The friends tab receives this fragment's own arguments.
        myFriendsFragment.arguments = arguments
        val invitationsFragment = InvitationsFragment()

        val adapter = AdminPanelPagerAdapter(childFragmentManager)
        // This order fixes the page indexes used below: page 0 is my friends and page 1 is
        // invitations.
        adapter.addFragment(myFriendsFragment, getString(R.string.friends_my_friends))
        adapter.addFragment(invitationsFragment, getString(R.string.friends_invitations))

        (findCachedViewById(R.id.friends_viewpager) as SwipeableViewPager).adapter = adapter
        // The tab layout belongs to the activity's toolbar, so it is bound to this fragment's
        // pager and takes its tab titles from the adapter.
        activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)?.tabLayout?.setupWithViewPager(
            findCachedViewById(R.id.friends_viewpager) as SwipeableViewPager?)

        deepLink?.let {
            // The link "friends/invitation" splits into friends and invitation, so page 1 is
            // selected. The link "friends/my_friends/42" selects page 0 and then opens profile 42.
            if (it.split("/").getOrNull(1) == "invitation") {
                (findCachedViewById(R.id.friends_viewpager) as SwipeableViewPager).currentItem = 1
            }
            if (it.split("/").getOrNull(1) == "my_friends") {
                (findCachedViewById(R.id.friends_viewpager) as SwipeableViewPager).currentItem = 0
                val userId = it.split("/").getOrNull(2)
                if (!userId.isNullOrEmpty()) {
                    navigate(ActionGlobalUserProfileFragment(userId, null, false))
                }
            }
            // Clearing the link means a later onActivityCreated will neither switch tabs nor
            // navigate again.
            deepLink = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }
}
