/*
 * Custom ConstraintLayout that inflates the open-question layout into itself and offers the typed
 * text as a ClosedQuestionResponse through HasResponse, rebuilt on each read.
 */
package openquestion

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.quaderel.numeractive.R
import kotlinx.android.synthetic.main.layout_open_question_rating_view.*
import rating.ClosedQuestionRatingData
import rating.ClosedQuestionResponse
import response.HasResponse

class OpenQuestionRatingView(context: Context) : ConstraintLayout(context), HasResponse {
    /**
     * Stays -1 until the caller sets it and is copied as-is into each response.
     */
    var questionId: Int = -1
    var question: ClosedQuestionRatingData? = null

    init {
        inflate(context, R.layout.layout_open_question_rating_view, this)
    }

    var sessionId: Int = -1

    fun findCachedViewById(id: Int): View? = findViewById(id)

    /**
     * Text that is blank after trimming gives null, as does a null question, so "  " yields null
     * while "ok" yields a response carrying the text.
     */
    override val response: ClosedQuestionResponse? get() {
        val response = findViewById<android.widget.EditText>(R.id.open_question_rating_edit_text).text.toString().ifBlank {
            null
        }
        return if (response != null && question != null)
        ClosedQuestionResponse(
            -1,
            question!!.id,
            questionId,
            null,
            response
        )
        else null
    }

}
