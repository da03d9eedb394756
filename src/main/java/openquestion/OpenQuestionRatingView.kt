package openquestion

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.quaderel.numeractive.R
import kotlinx.android.synthetic.main.layout_open_question_rating_view.*
import rating.ClosedQuestionRatingData
import rating.ClosedQuestionResponse
import response.HasResponse

class OpenQuestionRatingView(context: Context) : ConstraintLayout(context), HasResponse {
    var questionId: Int = -1
    var question: ClosedQuestionRatingData? = null

    init {
        inflate(context, R.layout.layout_open_question_rating_view, this)
    }

    override fun getResponse(): ClosedQuestionResponse? {
        // Whitespace-only text counts as empty and yields no response.
        val response = open_question_rating_edit_text.text.toString().ifBlank {
            null
        }
        // Null until both text and question exist; questionId is passed as set, so its -1 default
        // goes through if never assigned.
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
