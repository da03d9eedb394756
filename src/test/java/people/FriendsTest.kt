package people

import android.view.View
import android.widget.TextView
import org.robolectric.Robolectric
import com.quaderel.app.ui.global.authorize.AuthorizeActivity
import engage.EngageSteps
import org.robolectric.Shadows.shadowOf
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.quaderel.numeractive.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import people.People.FRIENDS
import people.People.awaitEquals
import people.People.openTab
import people.People.rows
import start.StartApp
import search.SearchSteps
import start.StartApp.Companion.texts

/** The friends tab: my friends and the people I may know, the search among my friends; the invitations tab answers and cancels invitations. */
@RunWith(RobolectricTestRunner::class)
class FriendsTest {

    @Test
    fun listsMyFriendsAndThePeopleIMayKnow() {
        val main = People.startSignedIn("anna@example.org", "anna1234", "user-anna")
        openTab(main, FRIENDS)
        // The tab's own title, not the dashboard's.
        assertEquals("Friends", main.findViewById<TextView>(R.id.appbar_title).text.toString())
        awaitEquals(listOf("Ben Keller")) { rows(main.findViewById(R.id.friends_recycler_view), R.id.user_name_text_view) }
        val known = main.findViewById<RecyclerView>(R.id.user_horizontal_list_users_recycler_view)
        awaitEquals(listOf("Carla")) { rows(known, R.id.item_user_first_name_text_view) }
        // Back from the invitations tab, the list asks for the friends after Ben (none): once that load has ended it
        // still shows Ben alone, with no loading row under him.
        agenda.AgendaSteps.tab(main, 1)
        StartApp.until("the invitations tab") { main.findViewById<RecyclerView>(R.id.invitations_recycler_view) }
        agenda.AgendaSteps.tab(main, 0)
        StartApp.quiet()
        awaitEquals(listOf("Ben Keller")) { rows(main.findViewById(R.id.friends_recycler_view), R.id.user_name_text_view) }

        // The app bar's search opens the friends search; typing finds a friend by name.
        SearchSteps.findPeople(SearchSteps.open(main), "kel", listOf("Ben Keller"))
    }

    @Test
    fun acceptsAReceivedInvitation() {
        val main = People.startSignedIn("anna@example.org", "anna1234", "user-anna")
        openTab(main, FRIENDS)
        agenda.AgendaSteps.tab(main, 1)
        val invitations = StartApp.until("the invitations tab") { main.findViewById<RecyclerView>(R.id.invitations_recycler_view) }
        StartApp.until("Carla's invitation") { shown(invitations).containsAll(listOf("Invitations", "Carla Ruiz")) }
        invitations.getChildAt(1).findViewById<View>(R.id.accept_button).performClick()
        StartApp.until("Carla's invitation accepted") { !shown(invitations).contains("Carla Ruiz") }
        agenda.AgendaSteps.tab(main, 0)
        awaitEquals(listOf("Ben Keller", "Carla Ruiz")) { rows(main.findViewById(R.id.friends_recycler_view), R.id.user_name_text_view) }
    }

    @Test
    fun theFriendsTabAsksForTheLogInAndThenOpens() {
        val main = EngageSteps.start().get()
        openTab(main, FRIENDS)
        val request = shadowOf(main).nextStartedActivityForResult
        val authorize = Robolectric.buildActivity(AuthorizeActivity::class.java, request.intent).setup().get()
        StartApp.until("the log-in button") { authorize.findViewById<View>(R.id.login_login_button)?.isShown }
        authorize.findViewById<View>(R.id.login_login_button).performClick()
        EngageSteps.type(authorize, R.id.login_email_edit_text, "anna@example.org")
        EngageSteps.type(authorize, R.id.login_password_edit_text, "anna1234")
        StartApp.until("the log-in's result") { authorize.isFinishing }
        shadowOf(main).receiveResult(request.intent, shadowOf(authorize).resultCode, shadowOf(authorize).resultIntent)
        // (Carla too, once the other test has accepted her invitation.)
        StartApp.until("Ben among my friends") { rows(main.findViewById(R.id.friends_recycler_view), R.id.user_name_text_view).contains("Ben Keller") }
    }

    @Test
    fun showsMyQrCodeAndInvitesAFriendByScanningTheirs() {
        val main = People.startSignedIn("ben@example.org", "ben12345", "user-ben")
        openTab(main, 4)
        main.findViewById<View>(R.id.person_profile_qr_code_button).performClick()
        StartApp.until("my QR code") { People.destination(main) == R.id.qrCodeDialog }
        val shown = androidx.navigation.Navigation.findNavController(main, R.id.main_nav_host_fragment).currentBackStackEntry!!
        assertEquals("https://conference.example/app/event/user/user-ben/qr-user-ben", shown.arguments!!.getString("qr_code"))

        // The dialog's scan button: the reader is shown carla's code, and ben invites her.
        StartApp.until("the dialog's scan button") { EngageSteps.popup(main).findViewById<View>(R.id.dialog_qr_code_scan_button) }.performClick()
        EngageSteps.scan(main, "https://conference.example/app/event/user/user-carla/qr-user-carla")
        StartApp.until("ben's invitation to carla") { People.request("GET", "friends/pending", People.login("carla@example.org", "carla123")).contains("user-ben") }
    }

    /** The texts the list shows, once laid out. */
    private fun shown(list: RecyclerView): List<String> {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return texts(list)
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
