package engage

import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
import org.robolectric.shadows.ShadowDialog
import start.StartApp

/**
 * Answering a quiz, from the app's start: signed in, ben opens the warm-up quiz from the event's
 * Quiz screen; "next" on an unanswered question is refused with its message; he picks an answer,
 * goes on, back (his answer is kept) and on again, types the open answer, ticks two of the
 * multiple choices and submits: the backend
 * scores it and the score shows; the quiz then stands among the completed ones. A survey thanks
 * him instead; carla, who has answered the quiz before, sees her score from the backend.
 */
@RunWith(RobolectricTestRunner::class)
class QuizAnswerTest {

    @Test
    fun answersMovesBackAndNextSubmitsAndSeesTheScore() {
        val main = StartApp.toDashboard().get()
        StartApp.openComponent(main, StartApp.rest(System.getProperty(DeviceIdModule.BASE_URL_PROPERTY)) { token }, "ben@example.org", "ben12345", 1, "Quiz") { token = it }
        open(main, "Warm-up quiz")
        assertEquals("Which language runs on the JVM?", text(main, R.id.quiz_question_title_text_view))
        assertEquals("Question 1/3", text(main, R.id.quiz_question_indicator_text_view))

        main.findViewById<View>(R.id.quiz_question_next_button).performClick()
        StartApp.settle(500)
        val refused = ShadowDialog.getLatestDialog()
        assertEquals("Answer the question first", refused.findViewById<TextView>(android.R.id.message).text.toString())
        refused.dismiss()
        assertEquals("Question 1/3", text(main, R.id.quiz_question_indicator_text_view))

        EngageSteps.clickText(main.window.decorView, "Kotlin")
        next(main, R.id.quiz_question_next_button)
        assertEquals("What do you expect from the conference?", text(main, R.id.quiz_question_title_text_view))
        next(main, R.id.quiz_question_previous_button)
        val kotlin = EngageSteps.find(main.window.decorView) { it is TextView && it.text == "Kotlin" }!!.parent as View
        assertTrue((kotlin.findViewById<RadioButton>(R.id.quiz_answer_radio_radio)).isChecked)
        next(main, R.id.quiz_question_next_button)
        assertEquals("Question 2/3", text(main, R.id.quiz_question_indicator_text_view))

        main.findViewById<EditText>(R.id.quiz_answer_text_edit_text).setText("Meeting people")
        StartApp.settle()
        next(main, R.id.quiz_question_next_button)
        EngageSteps.clickText(main.window.decorView, "Maven")
        EngageSteps.clickText(main.window.decorView, "Gradle")
        next(main, R.id.quiz_question_submit_button)
        val score = StartApp.texts(EngageSteps.popup(main))
        assertTrue(score.toString(), "You scored 3 of 3 points" in score)

        EngageSteps.popup(main).findViewById<View>(R.id.popup_quiz_success_done_button).performClick()
        StartApp.settle()
        val completed = StartApp.rows(main.findViewById<RecyclerView>(R.id.quiz_completed_recycler_view))
        assertTrue(completed.any { "Warm-up quiz" in StartApp.texts(it) })
    }

    @Test
    fun answersASurveyAndIsThanked() {
        val main = StartApp.toDashboard().get()
        StartApp.openComponent(main, StartApp.rest(System.getProperty(DeviceIdModule.BASE_URL_PROPERTY)) { token }, "ben@example.org", "ben12345", 1, "Quiz") { token = it }
        open(main, "Venue survey")
        EngageSteps.clickText(main.window.decorView, "Great")
        next(main, R.id.quiz_question_submit_button)
        assertTrue("Thank you for your feedback!" in StartApp.texts(EngageSteps.popup(main)))
    }

    @Test
    fun seesTheScoreOfACompletedQuiz() {
        val main = StartApp.toDashboard().get()
        StartApp.openComponent(main, StartApp.rest(System.getProperty(DeviceIdModule.BASE_URL_PROPERTY)) { token }, "carla@example.org", "carla123", 1, "Quiz") { token = it }
        StartApp.rows(main.findViewById(R.id.quiz_completed_recycler_view)).first { "Warm-up quiz" in StartApp.texts(it) }
            .findViewById<View>(R.id.quiz_item_container).performClick()
        StartApp.settle()
        assertTrue("You scored 1 of 3 points" in StartApp.texts(EngageSteps.popup(main)))
    }

    private fun open(main: MainActivity, title: String) {
        val row = StartApp.rows(main.findViewById(R.id.quiz_uncompleted_recycler_view)).first { title in StartApp.texts(it) }
        row.findViewById<View>(R.id.quiz_item_container).performClick()
        StartApp.settle()
    }

    private fun next(main: MainActivity, button: Int) {
        main.findViewById<View>(button).performClick()
        StartApp.settle(1500)
    }

    private fun text(main: MainActivity, id: Int) = main.findViewById<TextView>(id).text.toString()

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
