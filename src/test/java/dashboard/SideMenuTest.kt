package dashboard

import agenda.AgendaSteps
import android.view.View
import androidx.navigation.Navigation
import androidx.navigation.fragment.DialogFragmentNavigator
import com.quaderel.app.ui.global.authorize.AuthorizeActivity
import com.quaderel.numeractive.R
import engage.EngageSteps
import login.AccountJobsTest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import people.People
import start.StartApp

/**
 * The event's side menu from the app's start, signed in as ben, Open Tech Conference tapped on the
 * dashboard: it lists the event's components in their order, less its banners, its second agenda
 * and (ben is no admin) the admin panel; each entry opens its own screen (NavigationManager). Its
 * QR button shows my QR code.
 */
@RunWith(RobolectricTestRunner::class)
class SideMenuTest {

    @Test
    fun opensEachEnabledComponentOfTheEvent() {
        val main = AgendaSteps.signedIn("ben@example.org", "ben12345")
        StartApp.until("Open Tech Conference on the dashboard") { EngageSteps.clickText(main.window.decorView, "Open Tech Conference") }
        StartApp.until("the event's side menu") {
            assertEquals(SCREENS.keys.toList(), EngageSteps.menuRows(main).map { StartApp.texts(it).first() }); true
        }

        // Rooms is left untapped here: its onboarding popup's logo callback (BookingOnBoardingDialogFragment.addLayoutListener)
        // reads the popup's view after the next entry has closed it, and crashes (BookingTest opens it on its own).
        val opened = (SCREENS.keys - "Rooms").associateWith { label ->
            EngageSteps.clickMenu(main, label)
            val navigation = Navigation.findNavController(main, R.id.main_nav_host_fragment)
            // a category holding one page opens it once its list has loaded, so the screen is waited for
            StartApp.until("the ${SCREENS[label]} screen of $label") {
                val shown = navigation.currentBackStackEntry!!.destination
                // a component that greets with its onboarding or info popup shows it over its screen
                val screen = if (shown is DialogFragmentNavigator.Destination) navigation.previousBackStackEntry!!.destination else shown
                main.resources.getResourceEntryName(screen.id).takeIf { it == SCREENS[label] }
            }
        }
        assertEquals(SCREENS - "Rooms", opened)
    }

    @Test
    fun theQrButtonShowsMyQrCode() {
        // Signed in before the app starts: the main screen loads my profile into the side menu.
        val main = People.startSignedIn("ben@example.org", "ben12345", "user-ben")
        StartApp.until("Open Tech Conference on the dashboard") { EngageSteps.clickText(main.window.decorView, "Open Tech Conference") }
        StartApp.until("the side menu's QR button") { main.findViewById<View>(R.id.side_menu_qr_code_button).isShown }
        main.findViewById<View>(R.id.side_menu_qr_code_button).performClick()
        val navigation = Navigation.findNavController(main, R.id.main_nav_host_fragment)
        val shown = StartApp.until("my QR code") { navigation.currentBackStackEntry!!.takeIf { it.destination.id == R.id.qrCodeDialog } }
        assertEquals("https://conference.example/app/event/user/user-ben/qr-user-ben", shown.arguments!!.getString("qr_code"))
    }

    @Test
    fun signingInFromTheSideMenuShowsMeThere() {
        val main = AccountJobsTest.startSignedOut()
        val signIn = main.get().findViewById<View>(R.id.side_menu_sign_in_button)
        assertTrue(signIn.isShown)
        signIn.performClick()
        // The log-in screen covers the main screen, which Android pauses and stops until it comes back.
        main.pause().stop()
        val request = shadowOf(main.get()).nextStartedActivityForResult
        val authorize = Robolectric.buildActivity(AuthorizeActivity::class.java, request.intent).setup().get()
        StartApp.until("the log-in screen's log-in button") { authorize.findViewById<View>(R.id.login_login_button).isShown }
        authorize.findViewById<View>(R.id.login_login_button).performClick()
        AccountJobsTest.type(authorize, R.id.login_email_edit_text, "anna@example.org")
        AccountJobsTest.type(authorize, R.id.login_password_edit_text, "anna1234")
        StartApp.until("the log-in done") { authorize.isFinishing }
        main.restart()
        AccountJobsTest.returnResult(main, authorize)
        main.resume()

        val me = main.get().findViewById<View>(R.id.side_menu_person_view)
        StartApp.until("me in the side menu") { assertTrue(StartApp.texts(me).toString(), "Anna Nowak" in StartApp.texts(me)); true }
        assertFalse(signIn.isShown)
    }

    companion object {
        /** Each side menu entry of event 1, in order, and the screen (navigation destination) it opens. */
        val SCREENS = linkedMapOf(
            "Agenda" to "agendaFragment", "Attendees" to "attendeesFragment", "Speakers" to "speakersFragment",
            "Feed wall" to "bralaVoFragment", "Photo booth" to "privaRioFragment", "Quiz" to "quizFragment",
            "Taxi" to "taxiFragment", "Rooms" to "bookingFragment", "Meetings" to "pelraVanFragment",
            "Exhibitors" to "bravanoFragment", "Treasure hunt" to "treasureHuntFragment", "Venues" to "dordeRexFragment",
            "QR codes" to "qrCodeFragment", "News" to "socialMediaFragment", "About" to "eventInfoFragment",
            "Partners" to "partnersFragment",
            // one category holding one page: the category opens at once, and so does its page
            "Resources" to "resourceDetailsWebViewFragment", "Videos" to "jalveTecFragment",
            "Help desk" to "helpDeskFragment", "Meet people" to "gamificationFragment", "Floor plans" to "interactiveMapFragment")

        @BeforeClass
        @JvmStatic
        fun startBackend() = StartApp.startBackend()

        @AfterClass
        @JvmStatic
        fun stopBackend() = StartApp.stopBackend()
    }
}
