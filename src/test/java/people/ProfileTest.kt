package people

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.update.DeviceIdModule
import com.quaderel.app.ui.global.profile.userprofile.PelraVanComponentsBottomSheetDialog
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.numeractive.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import people.People.FRIENDS
import start.StartApp
import start.StartApp.Companion.texts

/**
 * Another user's profile, opened from the attendees of Open Tech Conference (Ben opens Anna's): her
 * details, contact details, social links and tags; reporting her, a video call, removing her from friends and inviting her again,
 * a meeting with her. In Board Retreat (Anna opens Carla's, who hides her contact details), whose two meeting components the
 * meeting button offers to choose from, also after a turn of the device while it shows. And from the invitations tab (Anna's): the avatar opens Carla's profile, her
 * picture opens full-screen, and her invitation is declined. My profile (Carla's), and my picture
 * full-screen.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    @Test
    fun opensAnAttendeesProfileAndActsOnIt() {
        val main = StartApp.toDashboard().get()
        StartApp.openComponent(main, StartApp.rest(System.getProperty(DeviceIdModule.BASE_URL_PROPERTY)) { token },
            "ben@example.org", "ben12345", 1, "Attendees") { token = it }
        attendee(main, "Anna Nowak").findViewById<View>(R.id.item_person_avatar_layout).performClick()
        StartApp.until("her profile") { destination(main) == R.id.userProfileFragment }
        val profile = main.findViewById<View>(R.id.user_profile_layout)
        StartApp.until("her details") { texts(profile).containsAll(listOf("Anna Nowak", "Organizer, Events Co", "Runs the Open Tech Conference.", "Developer")) }
        // She shows her contact details, and her Facebook, LinkedIn and Twitter under "Social media".
        assertTrue(texts(profile).containsAll(listOf("anna@example.org", "+48 600 100 200")))
        assertEquals(listOf(true, true, true, true), listOf(R.id.person_profile_social_media_title_text_view, R.id.person_profile_social_facebook_image_button,
            R.id.person_profile_social_linkedin_image_button, R.id.person_profile_social_twitter_image_button).map { main.findViewById<View>(it).isShown })

        // Reporting her writes an e-mail about her.
        menuAction(main, R.id.report_user)
        val report = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, report.action)
        assertEquals("Report of user user-anna", report.getStringExtra(Intent.EXTRA_SUBJECT))

        // The video call tells her that Ben joined it.
        StartApp.tapToolbar(main, R.id.appbar_video_call_button)
        val anna = People.login("anna@example.org", "anna1234")
        StartApp.until("Anna told of the call") { People.request("GET", "notifications", anna).contains("Ben Keller joined the video call") }

        // She is a friend: removed, the invite button shows; it sends her an invitation.
        assertFalse(main.findViewById<View>(R.id.person_profile_add_to_friends_button).isShown)
        menuAction(main, R.id.delete_user_from_friends)
        StartApp.until("her removed from my friends") { !People.request("GET", "friends", token).contains("user-anna") }
        StartApp.until("the invite button") { main.findViewById<View>(R.id.person_profile_add_to_friends_button).isShown }
        main.findViewById<View>(R.id.person_profile_add_to_friends_icon).performClick()
        StartApp.until("her invitation") { People.request("GET", "friends/pending", anna).contains("user-ben") }

        // The event's one business matching component opens the meeting form with her.
        main.findViewById<View>(R.id.person_profile_meeting_icon).performClick()
        StartApp.until("the meeting form") { destination(main) == R.id.pelraVanMeetingFragment }
    }

    @Test
    fun choosesAmongTheEventsMeetingComponents() {
        // Board Retreat has two business matching components: the meeting button offers both.
        val main = StartApp.toDashboard().get()
        StartApp.openComponent(main, StartApp.rest(System.getProperty(DeviceIdModule.BASE_URL_PROPERTY)) { token },
            "anna@example.org", "anna1234", 5, "Attendees") { token = it }
        attendee(main, "Carla Ruiz").findViewById<View>(R.id.item_person_avatar_layout).performClick()
        // Carla hides her contact details: once her full profile shows (her country), neither her e-mail nor her phone shows.
        val carla = { texts(main.findViewById(R.id.user_profile_layout)) }
        StartApp.until("her full profile") { carla().any { "Poland" in it } }
        assertTrue(carla().toString(), "carla@example.org" !in carla() && "+34 600 300 400" !in carla())
        main.findViewById<View>(R.id.person_profile_meeting_icon).performClick()
        val chooser = StartApp.until("the components' chooser") { main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<PelraVanComponentsBottomSheetDialog>().singleOrNull()?.view }
        val rows = StartApp.rows(chooser.findViewById(R.id.bottom_sheet_bm_components_recycler_view))
        assertEquals(listOf("Board meetings", "Investor meetings"), rows.map { texts(it).single() })

        // The investors' component opens its meeting form, with the day of its own session.
        rows[1].performClick()
        StartApp.until("the meeting form") { destination(main) == R.id.pelraVanMeetingFragment }
        val days = main.findViewById<View>(R.id.bm_meeting_days_layout).findViewById<RecyclerView>(R.id.days_recycler_view)
        People.awaitEquals(listOf(listOf("15", "SEP", "WED"))) { StartApp.rows(days).map { texts(it) } }
    }

    @Test
    fun theComponentsChooserOutlivesATurnOfTheDevice() {
        val controller = StartApp.toDashboard()
        val main = controller.get()
        StartApp.openComponent(main, StartApp.rest(System.getProperty(DeviceIdModule.BASE_URL_PROPERTY)) { token },
            "anna@example.org", "anna1234", 5, "Attendees") { token = it }
        attendee(main, "Carla Ruiz").findViewById<View>(R.id.item_person_avatar_layout).performClick()
        StartApp.until("her full profile") { texts(main.findViewById(R.id.user_profile_layout)).any { "Poland" in it } }
        main.findViewById<View>(R.id.person_profile_meeting_icon).performClick()
        StartApp.until("the components' chooser") { chooser(main) }

        // The device turns: the system makes the screen, the profile and its chooser again.
        controller.recreate()
        val again = controller.get()
        StartApp.until("her profile again") { destination(again) == R.id.userProfileFragment
            && texts(again.findViewById(R.id.user_profile_layout)).any { "Poland" in it } }
        // The chooser made again, without its components, has closed; the meeting button opens it again with them.
        StartApp.until("the chooser made again closed") { chooser(again) == null }
        again.findViewById<View>(R.id.person_profile_meeting_icon).performClick()
        val rows = StartApp.until("the components' chooser again") { chooser(again)?.let { StartApp.rows(it.findViewById(R.id.bottom_sheet_bm_components_recycler_view)) }
            ?.takeIf { it.size == 2 } }
        assertEquals(listOf("Board meetings", "Investor meetings"), rows.map { texts(it).single() })
    }

    @Test
    fun opensTheProfileOfAnInvitationAndDeclinesIt() {
        val main = People.startSignedIn("anna@example.org", "anna1234", "user-anna")
        People.openTab(main, FRIENDS)
        agenda.AgendaSteps.tab(main, 1)
        // The invitations of the friends screen that shows (not of one that is leaving).
        val carla = { StartApp.rows(StartApp.screen(main)!!.requireView().findViewById(R.id.invitations_recycler_view)).firstOrNull { "Carla Ruiz" in texts(it) } }
        StartApp.until("Carla's invitation") { carla() }.findViewById<View>(R.id.avatar_layout).performClick()
        StartApp.until("her profile") { destination(main) == R.id.userProfileFragment && "Carla Ruiz" in texts(main.findViewById(R.id.user_profile_layout)) }
        // Her picture opens full-screen.
        main.findViewById<View>(R.id.person_profile_avatar_view).performClick()
        StartApp.until("her picture") { destination(main) == R.id.avatarPopup }
        main.onBackPressed()
        StartApp.until("her profile again") { destination(main) == R.id.userProfileFragment }

        main.onBackPressed()
        agenda.AgendaSteps.tab(main, 1)
        StartApp.until("Carla's invitation again") { destination(main) == R.id.friendsFragment && carla() != null }
        StartApp.quiet()
        carla()!!.findViewById<View>(R.id.ignore_button).performClick()
        StartApp.until("her invitation declined") { carla() == null }
        StartApp.until("declined on the backend") { !People.request("GET", "friends/pending", People.login("carla@example.org", "carla123")).contains("user-anna") }
    }

    @Test
    fun showsMyProfileAndMyPictureFullScreen() {
        val main = People.startSignedIn("carla@example.org", "carla123", "user-carla")
        People.openTab(main, 4)
        val mine = { texts(main.findViewById(R.id.my_profile_layout)) }
        StartApp.until("my profile") { mine().containsAll(listOf("Carla Ruiz", "Partner, Seed Fund", "carla@example.org")) }
        assertEquals("Profile", main.findViewById<TextView>(R.id.appbar_title).text.toString())
        // Another user's actions are not mine, nor do titles show over what I left empty.
        assertTrue(mine().toString(), listOf("Add to friends", "Message", "Meeting", "Biography", "My goals", "What i need", "What i offer").none { it in mine() })
        main.findViewById<View>(R.id.person_profile_avatar_view).performClick()
        StartApp.until("my picture") { destination(main) == R.id.avatarPopup }
    }

    private fun destination(main: MainActivity) = People.destination(main)

    /** The meeting components' chooser, while it shows. */
    private fun chooser(main: MainActivity) = main.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments
        ?.filterIsInstance<PelraVanComponentsBottomSheetDialog>()?.singleOrNull()?.view

    /** The row of the attendee [name], once the list shows it. */
    private fun attendee(main: MainActivity, name: String) =
        StartApp.until("$name among the attendees") { StartApp.rows(main.findViewById<RecyclerView>(R.id.attendees_recycler_view)).firstOrNull { name in texts(it) } }

    /** Opens the app bar's menu and picks the item. */
    private fun menuAction(main: MainActivity, item: Int) {
        StartApp.tapToolbar(main, R.id.appbar_dots_button)
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(item, 0)
    }

    companion object {
        private var token: String? = null

        @BeforeClass
        @JvmStatic
        fun startBackend() = StartApp.startBackend()

        @AfterClass
        @JvmStatic
        fun stopBackend() = StartApp.stopBackend()
    }
}
