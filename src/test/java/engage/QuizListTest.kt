package engage

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.room.InvalidationTracker
import com.quaderel.data.database.RoomDB
import java.util.concurrent.atomic.AtomicBoolean
import app.update.DeviceIdModule
import com.quaderel.app.ui.main.MainActivity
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
 * The quiz component, from the app's start: signed in, the event's Quiz screen loads the
 * component's quizzes and surveys from the backend; the open ones (quizzes first) stand in the
 * first tab, the one the user has answered in the second. The event is opened as the app opens it
 * (its components kept in Room), since the quizzes reference their component.
 * Unchecking the surveys in the toolbar's filter popup leaves the quizzes. A quiz swiped away from
 * the list loses the answers given so far; one answered to its end and left unsent keeps its
 * Submit on its row over the list's download, and is sent from there.
 */
@RunWith(RobolectricTestRunner::class)
class QuizListTest {

    @Test
    fun listsOpenAndCompletedQuizzesAndSurveys() {
        val main = open("ben@example.org", "ben12345")
        assertEquals(listOf("Warm-up quiz", "Venue survey"), titles(main, R.id.quiz_uncompleted_recycler_view))
        assertEquals(listOf("Lunch survey"), StartApp.until("the completed survey") { titles(main, R.id.quiz_completed_recycler_view).ifEmpty { null } })
    }

    @Test
    fun filtersByType() {
        val main = open("ben@example.org", "ben12345")
        StartApp.tapToolbar(main, R.id.appbar_filter_button)
        val filter = StartApp.until("the filter popup") { EngageSteps.popup(main).takeIf { "Surveys" in StartApp.texts(it) } }
        EngageSteps.clickText(filter, "Surveys")
        filter.findViewById<View>(R.id.filter_apply_button).performClick()
        assertEquals(listOf("Warm-up quiz"), StartApp.until("the surveys left out") {
            titles(main, R.id.quiz_uncompleted_recycler_view).takeIf { it.isNotEmpty() && "Venue survey" !in it }
        })
    }

    @Test
    fun swipesAQuizAwayResettingItsProgress() {
        val main = open("ben@example.org", "ben12345")
        warmUp(main).findViewById<View>(R.id.quiz_item_container).performClick()
        answer(main, "Kotlin")
        next(main, "Question 2/3")
        backAfterDownload(main)
        assertEquals(" 1/3", warmUp(main).findViewById<TextView>(R.id.quiz_item_questions_number_text_view).text.toString())

        val list = main.findViewById<RecyclerView>(R.id.quiz_uncompleted_recycler_view)
        val y = warmUp(main).let { (it.top + it.bottom) / 2f }
        val t = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1000f, y, 0))
        for (x in 950 downTo 100 step 50) list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000 - x, MotionEvent.ACTION_MOVE, x.toFloat(), y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100f, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        StartApp.until("the warm-up quiz reset") {
            warmUp(main).findViewById<TextView>(R.id.quiz_item_questions_number_text_view).text.toString() == " 0/3"
        }
    }

    @Test
    fun submitsAQuizAnsweredToTheEndFromItsRow() {
        val main = open("anna@example.org", "anna1234")
        warmUp(main).findViewById<View>(R.id.quiz_item_container).performClick()
        answer(main, "Kotlin")
        next(main, "Question 2/3")
        main.findViewById<EditText>(R.id.quiz_answer_text_edit_text).setText("Meeting people")
        next(main, "Question 3/3")
        answer(main, "Maven")
        answer(main, "Gradle")
        backAfterDownload(main)
        val row = warmUp(main)
        assertEquals(" 3/3", row.findViewById<TextView>(R.id.quiz_item_questions_number_text_view).text.toString())
        val submit = row.findViewById<View>(R.id.quiz_item_submit_button)
        assertTrue(submit.isShown)
        submit.performClick()
        val score = StartApp.until("the score") { StartApp.texts(EngageSteps.popup(main)).takeIf { shown -> shown.any { "scored" in it } } }
        assertTrue(score.toString(), "You scored 3 of 3 points" in score)
    }

    /** The event's Quiz screen of that user, once its open quizzes have come. */
    private fun open(email: String, password: String): MainActivity {
        val main = StartApp.toDashboard().get()
        StartApp.openComponent(main, StartApp.rest(System.getProperty(DeviceIdModule.BASE_URL_PROPERTY)) { token }, email, password, 1, "Quiz") { token = it }
        StartApp.until("the open quizzes") { "Warm-up quiz" in titles(main, R.id.quiz_uncompleted_recycler_view) }
        return main
    }

    /** Ticks the answer once the question that holds it shows; the answer is kept at once. */
    private fun answer(main: MainActivity, text: String) {
        StartApp.until("the answer $text") { EngageSteps.find(main.window.decorView) { it is TextView && it.isShown && it.text.toString() == text } }
        EngageSteps.clickText(main.window.decorView, text)
    }

    private fun next(main: MainActivity, indicator: String) {
        main.findViewById<View>(R.id.quiz_question_next_button).performClick()
        StartApp.until(indicator) { main.findViewById<TextView?>(R.id.quiz_question_indicator_text_view)?.text?.toString() == indicator }
    }

    /**
     * Back to the list, whose opening downloads the quizzes again; once that download has stored
     * them (the answers' table written), the Quiz screen is opened again from the side menu: its
     * rows are then read from the device after that download, not before it.
     */
    private fun backAfterDownload(main: MainActivity) {
        val downloaded = AtomicBoolean()
        RoomDB.instance.invalidationTracker.addObserver(object : InvalidationTracker.Observer("quiz_answers") {
            override fun onInvalidated(tables: Set<String>) = downloaded.set(true)
        })
        main.onBackPressed()
        StartApp.until("the quizzes downloaded again") { downloaded.get() }
        EngageSteps.clickMenu(main, "News")
        EngageSteps.clickMenu(main, "Quiz")
        StartApp.until("the warm-up quiz") { warmUp(main) }
    }

    private fun warmUp(main: MainActivity) =
        StartApp.rows(main.findViewById(R.id.quiz_uncompleted_recycler_view)).first { "Warm-up quiz" in StartApp.texts(it) }

    private fun titles(main: MainActivity, list: Int): List<String> {
        val view = main.findViewById<RecyclerView>(list)
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
        return (0 until view.childCount).map { view.getChildAt(it).findViewById<TextView>(R.id.quiz_item_title_text_view).text.toString() }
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
