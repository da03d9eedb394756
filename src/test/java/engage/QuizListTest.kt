package engage

import android.view.View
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
 * Unchecking the surveys in the filter popup leaves the quizzes.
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
