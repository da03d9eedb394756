package starsrating

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.quaderel.numeractive.R
import rating.ClosedQuestionRatingData
import rating.ClosedQuestionResponse
import response.HasResponse

/**
 * A rating question answered with stars: n stars choose the question's n-th answer, the answers
 * ordered by id (as the screen restores an earlier response).
 */
class StarsRatingView(context: Context) : ConstraintLayout(context), HasResponse {
    var question: ClosedQuestionRatingData? = null
    var sessionId: Int = -1
    private var stars = 0

    init {
        inflate(context, R.layout.layout_stars_rating_view, this)
    }

    fun findCachedViewById(id: Int): View? = findViewById(id)

    fun onRatingChanged(rating: Float) {
        stars = rating.toInt()
    }

    /** The answer chosen with the stars; null until a star is given. */
    override val response: ClosedQuestionResponse?
        get() {
            val question = question ?: return null
            val answer = question.answers?.sortedBy { it.id }?.getOrNull(stars - 1) ?: return null
            return ClosedQuestionResponse(-1, question.id, question.order, listOf(answer.id), null)
        }
}
