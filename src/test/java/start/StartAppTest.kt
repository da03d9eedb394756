package start

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.quaderel.app.ui.global.onboarding.OnboardingActivity
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.numeractive.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start path as the app joins it (MeetingAppApplication, its component, MainActivity) against
 * the backend replacement that StartApp starts: a first run shows the four onboarding pages, and
 * after them the dashboard shows the events the backend serves.
 */
@RunWith(RobolectricTestRunner::class)
class StartAppTest {

    @Test
    fun firstRunShowsTheOnboardingThenTheDashboardWithTheServedEvents() {
        StartApp.device()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()

        val request = StartApp.until("the intro asked for") { shadowOf(main.get()).nextStartedActivityForResult }
        assertEquals(OnboardingActivity::class.java.name, request.intent.component!!.className)
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, request.intent).setup()
        assertEquals(4, onboarding.get().findViewById<ViewPager>(R.id.onboarding_view_pager).adapter!!.count)
        onboarding.get().findViewById<View>(R.id.onboarding_skip_button).performClick()
        val result = shadowOf(onboarding.get())
        shadowOf(main.get()).receiveResult(request.intent, result.resultCode, result.resultIntent)

        // The seed's listed events (stubs/backend/seed.json, event types Conferences and Fairs)
        StartApp.until("the served events") {
            StartApp.texts(main.get().window.decorView).containsAll(listOf("Conferences", "Fairs", "Open Tech Conference"))
        }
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
