/*
 * Checks that the notifications filter removes a picked type from the list. Dan first sends Ben a
 * friend request through the backend, so Ben has a friends notification besides an event one. The
 * test signs Ben in, opens the notifications tab and waits for both titles. It then opens the
 * filter popup from the toolbar, taps the friends type and applies, and expects only the event
 * notification to remain.
 */
package notifications

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.app.ui.widget.filter.FilterDialogFragment
import com.quaderel.app.ui.widget.filter.FilterItemView
import com.quaderel.numeractive.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import people.People
import people.People.NOTIFICATIONS
import start.StartApp

/** The notifications tab's filter: the types to show are picked in the filter popup. */
@RunWith(RobolectricTestRunner::class)
class NotificationFiltersTest {

    @Test
    fun showsOnlyTheTypesPicked() {
        StartApp.device()
        // Dan invites Ben: Ben has a friends notification beside the event one.
        People.request("POST", "friends", People.login("dan@example.org", "dan12345"), "user_identity_token=user-ben")
        People.signIn("ben@example.org", "ben12345", "user-ben")
        val main = People.startMain()
        People.openTab(main, NOTIFICATIONS)
        val list = main.findViewById<RecyclerView>(R.id.notifications_recycler_view)
        // Compared as a set, because only which titles show matters here, not their order.
        People.awaitEquals(setOf("Friend invitation", "Agenda published")) { People.rows(list, R.id.notification_title).toSet() }

        StartApp.tapToolbar(main, R.id.appbar_filter_button)
        // The popup is looked up among the child fragments of the current navigation fragment;
        // until keeps trying until a single FilterDialogFragment exists and has a view.
        val popup = StartApp.until("the filter popup") { main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<FilterDialogFragment>().singleOrNull()?.view }
        val items = popup.findViewById<ViewGroup>(R.id.filter_container_linear_layout)
        (0 until items.childCount).map { items.getChildAt(it) as FilterItemView }
            .single { it.findViewById<TextView>(R.id.filter_text_view).text == main.getString(R.string.notification_type_friends) }
            .findViewById<View>(R.id.filter_root_relative_layout).performClick()
        popup.findViewById<View>(R.id.filter_apply_button).performClick()
        // Compared as a list this time: exactly one row, with the event title.
        People.awaitEquals(listOf("Agenda published")) { People.rows(list, R.id.notification_title) }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartApp.startBackend()

        @AfterClass
        @JvmStatic
        fun stopBackend() = StartApp.stopBackend()
    }
}
