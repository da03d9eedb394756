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
        val main = open("ben@example.org", "ben12345", "Warm-up quiz")
        StartApp.until("the first question") { text(main, R.id.quiz_question_title_text_view) == "Which language runs on the JVM?" }
        assertEquals("Question 1/3", text(main, R.id.quiz_question_indicator_text_view))

        main.findViewById<View>(R.id.quiz_question_next_button).performClick()
        val refused = StartApp.until("the refusal") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertEquals("Answer the question first", refused.findViewById<TextView>(android.R.id.message).text.toString())
        refused.dismiss()
        assertEquals("Question 1/3", text(main, R.id.quiz_question_indicator_text_view))

        StartApp.until("the first question's answers") { EngageSteps.clickText(main.window.decorView, "Kotlin") }
        next(main, R.id.quiz_question_next_button, "Question 2/3")
        assertEquals("What do you expect from the conference?", text(main, R.id.quiz_question_title_text_view))
        next(main, R.id.quiz_question_previous_button, "Question 1/3")
        val kotlin = StartApp.until("the Kotlin answer") { EngageSteps.find(main.window.decorView) { it is TextView && it.text == "Kotlin" } }.parent as View
        assertTrue((kotlin.findViewById<RadioButton>(R.id.quiz_answer_radio_radio)).isChecked)
        next(main, R.id.quiz_question_next_button, "Question 2/3")

        main.findViewById<EditText>(R.id.quiz_answer_text_edit_text).setText("Meeting people")
        next(main, R.id.quiz_question_next_button, "Question 3/3")
        StartApp.until("the third question's answers") { EngageSteps.find(main.window.decorView) { it is TextView && it.isShown && it.text == "Gradle" } }
        EngageSteps.clickText(main.window.decorView, "Maven")
        EngageSteps.clickText(main.window.decorView, "Gradle")
        main.findViewById<View>(R.id.quiz_question_submit_button).performClick()
        val score = StartApp.until("the score") { StartApp.texts(EngageSteps.popup(main)).takeIf { shown -> shown.any { "scored" in it } } }
        assertTrue(score.toString(), "You scored 3 of 3 points" in score)

        EngageSteps.popup(main).findViewById<View>(R.id.popup_quiz_success_done_button).performClick()
        StartApp.until("the quiz among the completed ones") {
            StartApp.rows(main.findViewById<RecyclerView>(R.id.quiz_completed_recycler_view)).any { "Warm-up quiz" in StartApp.texts(it) }
        }
    }

    @Test
    fun answersASurveyAndIsThanked() {
        val main = open("ben@example.org", "ben12345", "Venue survey")
        StartApp.until("the survey's answers") { EngageSteps.find(main.window.decorView) { it is TextView && it.isShown && it.text == "Great" } }
        EngageSteps.clickText(main.window.decorView, "Great")
        main.findViewById<View>(R.id.quiz_question_submit_button).performClick()
        val thanks = StartApp.until("the thanks") { StartApp.texts(EngageSteps.popup(main)).ifEmpty { null } }
        assertTrue(thanks.toString(), "Thank you for your feedback!" in thanks)
    }

    @Test
    fun seesTheScoreOfACompletedQuiz() {
        val main = StartApp.toDashboard().get()
        StartApp.openComponent(main, StartApp.rest(System.getProperty(DeviceIdModule.BASE_URL_PROPERTY)) { token }, "carla@example.org", "carla123", 1, "Quiz") { token = it }
        StartApp.until("the completed warm-up quiz") { StartApp.rows(main.findViewById(R.id.quiz_completed_recycler_view)).firstOrNull { "Warm-up quiz" in StartApp.texts(it) } }
            .findViewById<View>(R.id.quiz_item_container).performClick()
        val score = StartApp.until("the score") { StartApp.texts(EngageSteps.popup(main)).takeIf { shown -> shown.any { "scored" in it } } }
        assertTrue(score.toString(), "You scored 1 of 3 points" in score)
    }

    /** The user's Quiz screen, then the open quiz of that title, once its row has come. */
    private fun open(email: String, password: String, title: String): MainActivity {
        val main = StartApp.toDashboard().get()
        StartApp.openComponent(main, StartApp.rest(System.getProperty(DeviceIdModule.BASE_URL_PROPERTY)) { token }, email, password, 1, "Quiz") { token = it }
        StartApp.until("the open quiz $title") { StartApp.rows(main.findViewById(R.id.quiz_uncompleted_recycler_view)).firstOrNull { title in StartApp.texts(it) } }
            .findViewById<View>(R.id.quiz_item_container).performClick()
        return main
    }

    /** Taps next or previous, and waits for the question it brings. */
    private fun next(main: MainActivity, button: Int, indicator: String) {
        main.findViewById<View>(button).performClick()
        StartApp.until(indicator) { main.findViewById<TextView?>(R.id.quiz_question_indicator_text_view)?.text?.toString() == indicator }
    }

    private fun text(main: MainActivity, id: Int) = main.findViewById<TextView?>(id)?.text?.toString()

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
