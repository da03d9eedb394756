/*
 * Drives OnboardingActivity under Robolectric through both ways out of the intro. Three clicks on
 * next reach the last of four pages, and done then finishes the activity with RESULT_OK. A second,
 * fresh activity finishes with RESULT_OK from skip on its first page.
 */
package start

import android.app.Activity
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.quaderel.app.ui.global.onboarding.OnboardingActivity
import com.quaderel.numeractive.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The first run's intro: four pages, "next" turns a page, "done" on the last page and "skip" on
 * any page end the intro with RESULT_OK (MainActivity then opens the dashboard).
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    @Test
    fun nextTurnsThePagesThenDoneOrSkipEndsTheIntro() {
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        val pager = onboarding.findViewById<ViewPager>(R.id.onboarding_view_pager)
        assertEquals(4, pager.adapter!!.count)

        // Starting at index 0, three clicks land on index 3, the last of the four pages.
        repeat(3) { onboarding.findViewById<View>(R.id.onboarding_next_button).performClick() }
        // Runs what the clicks posted to the main looper, so the page is read after the clicks
        // have taken effect.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(3, pager.currentItem)
        assertEquals(onboarding.lastPageIndex, onboarding.currentPage)

        onboarding.findViewById<View>(R.id.onboarding_done_button).performClick()
        assertTrue(onboarding.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(onboarding).resultCode)

        // A new activity, so skip is checked from the first page rather than after paging.
        val skipped = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        skipped.findViewById<View>(R.id.onboarding_skip_button).performClick()
        assertTrue(skipped.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(skipped).resultCode)
    }
}
