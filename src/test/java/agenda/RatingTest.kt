package agenda

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.navigation.Navigation
import app.agenda.rating.LoadMyBrareRioDomainBody
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import com.quaderel.numeractive.R
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.StartApp

/**
 * Rating the keynote from the app's start, signed in as ben, on its day once it has begun (the
 * clock set to 10 March 2027, noon): its rating opens the questionnaire of the agenda, four stars
 * and a remark are sent, and back on the session, which thanks for them, its rating counts the review.
 */
@RunWith(RobolectricTestRunner::class)
class RatingTest {

    @After
    fun clock() = DateTimeUtils.setCurrentMillisSystem()

    @Test
    fun ratesAStartedSession() {
        DateTimeUtils.setCurrentMillisFixed(DateTime.parse("2027-03-10T12:00:00.000+01:00").millis)
        // The device's clock is then ahead of the backend's: its tokens last past that day, or each request would refresh them.
        StartApp.backend.tokenLifetime(2L * 365 * 24 * 3600)
        val main = AgendaSteps.openSession("Opening keynote")
        StartApp.until("the keynote's rating, with no review") {
            assertTrue(StartApp.texts(main.window.decorView).toString(), "REVIEWS (0)" in StartApp.texts(main.window.decorView))
        }

        main.findViewById<View>(R.id.rating_button_text_view).performClick()
        StartApp.until("the rating screen") {
            assertEquals(R.id.sessionRatingFragment, Navigation.findNavController(main, R.id.main_nav_host_fragment).currentDestination!!.id)
        }
        val questions = StartApp.until("the agenda's questions") {
            StartApp.texts(main.findViewById(R.id.agenda_rating_container_linear_layout)).takeIf { "Anything to add?" in it }
        }
        assertTrue(questions.toString(), "How was the session?" in questions && "Anything to add?" in questions)
        val stars = main.findViewById<SimpleRatingBar>(R.id.stars_rating_simple_rating_bar)
        stars.measure(0, 0)
        stars.layout(0, 0, stars.measuredWidth, stars.measuredHeight)
        stars.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, stars.width * 0.7f, 1f, 0))
        main.findViewById<EditText>(R.id.open_question_rating_edit_text).setText("Great start")
        main.findViewById<View>(R.id.agenda_rating_send_feedback_button).performClick()

        // Back on the session, which thanks for the feedback: the backend keeps the fourth answer and the remark, and the rating counts them.
        StartApp.until("back on the session, thanked, the rating counting the review") {
            assertEquals(R.id.sessionFragment, Navigation.findNavController(main, R.id.main_nav_host_fragment).currentDestination!!.id)
            val shown = StartApp.texts(main.window.decorView)
            assertTrue(shown.toString(), "Thank you for your feedback!" in shown && "REVIEWS (1)" in shown)
        }
        val mine = StartApp.rest("ben@example.org", "ben12345").getDocuments(LoadMyBrareRioDomainBody(1, 101, 601)).blockingGet()
        assertEquals(listOf(964), mine.single { it.brareRioId == 951 }.answerIdsResponse)
        assertEquals("Great start", mine.single { it.brareRioId == 952 }.openQuestionResponse)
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
