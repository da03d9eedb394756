package analytics

import com.quaderel.app.firebase.analytics.ViewTag

/** The quiz question screen records its screen view through this object. */
object FlurryReporter {
    @JvmStatic
    fun sendLogEnterQuizQuestions(viewTag: ViewTag, componentId: Int, quizId: String) =
        logScreenView(viewTag, componentId, quizId)
}
