package engage

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.update.DeviceIdModule
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.numeractive.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
 * Unchecking the surveys in the filter popup leaves the quizzes. A quiz swiped away from the list
 * loses the answers given so far.
 */
@RunWith(RobolectricTestRunner::class)
class QuizListTest {

    @Test
    fun listsOpenAndCompletedQuizzesAndSurveys() {
        val main = StartApp.toDashboard().get()
        StartApp.openComponent(main, StartApp.rest(System.getProperty(DeviceIdModule.BASE_URL_PROPERTY)) { token }, "ben@example.org", "ben12345", 1, "Quiz") { token = it }
        assertEquals(listOf("Warm-up quiz", "Venue survey"), titles(main, R.id.quiz_uncompleted_recycler_view))
        assertEquals(listOf("Lunch survey"), titles(main, R.id.quiz_completed_recycler_view))
    }

    @Test
    fun filtersByType() {
        val main = StartApp.toDashboard().get()
        StartApp.openComponent(main, StartApp.rest(System.getProperty(DeviceIdModule.BASE_URL_PROPERTY)) { token }, "ben@example.org", "ben12345", 1, "Quiz") { token = it }
        main.findViewById<View>(R.id.appbar_filter_button).performClick()
        StartApp.settle(1000)
        EngageSteps.clickText(EngageSteps.popup(main), "Surveys")
        EngageSteps.popup(main).findViewById<View>(R.id.filter_apply_button).performClick()
        StartApp.settle()
        assertEquals(listOf("Warm-up quiz"), titles(main, R.id.quiz_uncompleted_recycler_view))
    }

    @Test
    fun swipesAQuizAwayResettingItsProgress() {
        val main = StartApp.toDashboard().get()
        StartApp.openComponent(main, StartApp.rest(System.getProperty(DeviceIdModule.BASE_URL_PROPERTY)) { token }, "ben@example.org", "ben12345", 1, "Quiz") { token = it }
        warmUp(main).findViewById<View>(R.id.quiz_item_container).performClick()
        StartApp.settle()
        EngageSteps.clickText(main.window.decorView, "Kotlin")
        main.findViewById<View>(R.id.quiz_question_next_button).performClick()
        StartApp.settle(1500)
        main.onBackPressed()
        StartApp.settle()
        assertEquals(" 1/3", warmUp(main).findViewById<TextView>(R.id.quiz_item_questions_number_text_view).text.toString())

        val list = main.findViewById<RecyclerView>(R.id.quiz_uncompleted_recycler_view)
        val y = warmUp(main).let { (it.top + it.bottom) / 2f }
        val t = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1000f, y, 0))
        for (x in 950 downTo 100 step 50) list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000 - x, MotionEvent.ACTION_MOVE, x.toFloat(), y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100f, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        StartApp.settle()
        assertEquals(" 0/3", warmUp(main).findViewById<TextView>(R.id.quiz_item_questions_number_text_view).text.toString())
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
