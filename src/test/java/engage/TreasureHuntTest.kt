/*
 * Drives the treasure hunt screen end to end under Robolectric, against a backend started once for
 * the class and stopped after it. Each test signs in through EngageSteps, opens event 1's Treasure
 * hunt and first clears the onboarding popup with close, since the scanner, the toolbar and later
 * popup lookups come after it. A claim is made by tapping the scanner and handing the GOLD link to
 * EngageSteps.scan. Results are then polled with StartApp.until instead of read at once, because
 * the screen only fills in once the backend has answered.
 */
package engage

import android.os.Looper
import android.view.View
import com.quaderel.app.ui.main.MainActivity
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import android.widget.TextView
import androidx.navigation.Navigation
import com.quaderel.numeractive.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.StartApp

/**
 * Treasure hunt, from the app's start: signed in, the event's Treasure hunt shows its onboarding,
 * then a scanned treasure's code is claimed for the event (the path's first number is the
 * component), and my points and place and the leader board follow; the same code again is refused.
 */
@RunWith(RobolectricTestRunner::class)
class TreasureHuntTest {

    @Test
    fun scansATreasureThenShowsMyPointsAndPlace() {
        val main = EngageSteps.signedIn("anna@example.org", "anna1234").get()
        EngageSteps.openEvent(main, 1, "Treasure hunt")
        // The onboarding is matched by its text, so another popup that EngageSteps.popup returns
        // is not taken for it.
        val onboarding = StartApp.until("the onboarding") { EngageSteps.popup(main).takeIf { "Scan QR codes around the venue" in StartApp.texts(it) } }
        close(main, onboarding)

        main.findViewById<View>(R.id.treasure_hunt_scanner_button).performClick()
        EngageSteps.scan(main, GOLD)
        // Polled, not asserted at once: the score text only becomes "10" once the claim's answer
        // has come back.
        StartApp.until("my points") { main.findViewById<TextView>(R.id.treasure_hunt_score_text_view).text.toString() == "10" }
        // The place is read only after the score has come, so it is not checked before the results
        // load.
        assertEquals("1", main.findViewById<TextView>(R.id.treasure_hunt_place_text_view).text.toString())
        // The list's texts are joined into one string, so "Anna" also matches inside a longer text
        // such as a full name.
        StartApp.until("me on the leader board") { "Anna" in StartApp.texts(main.findViewById(R.id.treasure_hunt_recycler_view)).joinToString() }

        main.findViewById<View>(R.id.treasure_hunt_scanner_button).performClick()
        val again = EngageSteps.scan(main, GOLD)
        // A title that exists but is hidden counts as not yet, so the poll waits for the refusal
        // to show.
        val refused = StartApp.until("the treasure refused") { again.findViewById<TextView>(R.id.qr_activity_gamification_title_text_view).takeIf { it.isShown } }
        assertEquals("You have found this treasure", refused.text.toString())
    }

    @Test
    fun showsThePrizes() {
        val main = EngageSteps.signedIn("anna@example.org", "anna1234").get()
        EngageSteps.openEvent(main, 1, "Treasure hunt")
        // Any popup is taken as the onboarding here, since this test does not check its text.
        close(main, StartApp.until("the onboarding") { EngageSteps.popup(main) })
        StartApp.until("the info button") { main.findViewById<View>(R.id.appbar_info_button).isShown }
        StartApp.tapToolbar(main, R.id.appbar_info_button)
        // The popup is accepted only once its prize list has at least two rows, so both indexes
        // used below exist.
        val popup = StartApp.until("the prizes") { EngageSteps.popup(main).takeIf { StartApp.rows(it.findViewById(R.id.treasure_prizes_recycler_view)).size >= 2 } }
        assertTrue("Find the codes" in StartApp.texts(popup))
        val prizes = StartApp.rows(popup.findViewById(R.id.treasure_prizes_recycler_view)).map { StartApp.texts(it) }
        // The indexes rely on the list's order: Golden badge with +10 first, Silver badge with +5
        // second.
        assertTrue(prizes.toString(), prizes[0].containsAll(listOf("Golden badge", "+10")) && prizes[1].containsAll(listOf("Silver badge", "+5")))
    }

    @Test
    fun keepsMyPointsAndTheInfoButtonAfterAProfile() {
        val main = EngageSteps.signedIn("anna@example.org", "anna1234").get()
        EngageSteps.openEvent(main, 1, "Treasure hunt")
        close(main, StartApp.until("the onboarding") { EngageSteps.popup(main) })
        main.findViewById<View>(R.id.treasure_hunt_scanner_button).performClick()
        EngageSteps.scan(main, GOLD)
        StartApp.until("my points") { main.findViewById<TextView>(R.id.treasure_hunt_score_text_view).text.toString() == "10" }

        // My row on the leader board opens my profile; back from it, the hunt shows as it was.
        val me = StartApp.until("me on the leader board") {
            StartApp.rows(main.findViewById(R.id.treasure_hunt_recycler_view)).firstOrNull { "Anna" in StartApp.texts(it).joinToString() }
        }
        me.findViewById<View>(R.id.item_treasure_hunt_user_person_view).performClick()
        val navigation = Navigation.findNavController(main, R.id.main_nav_host_fragment)
        StartApp.until("my profile") { navigation.currentDestination!!.id == R.id.userProfileFragment }
        main.onBackPressed()
        StartApp.until("the hunt again") { navigation.currentDestination!!.id == R.id.treasureHuntFragment }
        // After coming back, the info button is awaited again; score and place must still be "10"
        // and "1", as before the profile opened.
        StartApp.until("the info button") { main.findViewById<View>(R.id.appbar_info_button).isShown }
        assertEquals("10", main.findViewById<TextView>(R.id.treasure_hunt_score_text_view).text.toString())
        assertEquals("1", main.findViewById<TextView>(R.id.treasure_hunt_place_text_view).text.toString())
    }

    /** The onboarding's Ok, and its exit animation run: the popup goes. */
    private fun close(main: MainActivity, onboarding: View) {
        onboarding.findViewById<View>(R.id.treasure_onboarding_ok_button).performClick()
        // Advances the main looper's clock by two seconds, so the exit animation's delayed steps
        // run and the dialog can be removed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // EngageSteps.popup failing is taken to mean that no popup is left, so a failure here
        // counts as closed.
        StartApp.until("the onboarding closed") { runCatching { EngageSteps.popup(main) }.isFailure }
    }

    companion object {
        /** The printed code of the Golden badge: component 111's treasure "treasure-gold". */
        const val GOLD = "https://conference.example/app/event/111/treasure_hunt_component/1/treasure-gold"

        @BeforeClass
        @JvmStatic
        fun startBackend() = StartApp.startBackend()

        @AfterClass
        @JvmStatic
        fun stopBackend() = StartApp.stopBackend()
    }
}
