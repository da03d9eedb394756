/*
 * Shows a closed rating question as a title above a one-column list of answers the user can
 * toggle, and reports the current picks as a response. setup must run first: it stores the
 * question and its position, builds the adapter with the click handler, and pre-selects each
 * answer whose id appears in the question's stored response. Each click replaces the adapter's
 * whole answer list with a copy in which that one answer is flipped. The response getter reads
 * that list back and keeps only the selected answers.
 */
package com.quaderel.app.ui.widget.rating.closed

import android.content.Context
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import dorvorio.DorvoRioAdapter
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.numeractive.R
import rating.ClosedQuestionRatingData
import rating.ClosedQuestionResponse
import rating.RatingAnswer
import rating.RatingAnswerItem
import response.HasResponse

class DorvoRioRatingView(context: Context) : ConstraintLayout(context), HasResponse {

    private var question: ClosedQuestionRatingData? = null
    private var adapter: DorvoRioAdapter? = null
    private var questionPosition = -1

    override val response: ClosedQuestionResponse?
        get() {
            // Before setup the adapter is null, so the getter returns null. After setup, a
            // question with nothing selected still yields a response, with an empty id list.
            val answers = adapter?.questionAnswers?.mapNotNull { it as? RatingAnswerItem.SelectedRatingAnswer }
                ?: return null
            // Ids keep the adapter's list order. For example, answers 3 selected, 5 unselected and
            // 7 selected give [3, 7].
            val anwsersIds = answers.map { it.answer.id }
            return question?.let {
                ClosedQuestionResponse(-1, it.id, questionPosition, anwsersIds, null)
            }
        }

    init {
        inflate(context, R.layout.layout_closed_question_rating_view, this)
    }

    fun setup(data: ClosedQuestionRatingData, position: Int, eventColors: EventColorsDomainModel) {
        question = data
        questionPosition = position

        findViewById<TextView>(R.id.closed_question_rating_title_text_view).text = data.title

        adapter = DorvoRioAdapter(eventColors, this::onAnswerClick).also { adapter ->
            findViewById<RecyclerView>(R.id.closed_question_rating_recycler_view).apply {
                layoutManager =
                    StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
                itemAnimator = DefaultItemAnimator()
                this.adapter = adapter
            }

            // The answers list must be non-null or this throws. An answer starts selected only if
            // the stored response's answerIds contain its id, so a null response or null id list
            // leaves every answer unselected.
            adapter.questionAnswers = data.answers!!.map { answer ->
                val response = data.response
                if (response != null && response.answerIds?.contains(answer.id) == true)
                    RatingAnswerItem.SelectedRatingAnswer(answer)
                else
                    RatingAnswerItem.UnselectedRatingAnswer(answer)
            }
        }
    }

    // Toggles the selection state of the clicked answer.
    private fun onAnswerClick(answer: RatingAnswer) {
        // Needs setup to have run, because the adapter is dereferenced with !!. Only the item
        // whose id matches flips, and the other items are kept as the same objects. Any item that
        // is not Unselected falls to the else branch and becomes Unselected.
        adapter!!.questionAnswers = adapter!!.questionAnswers.map {
            val a = it.answer
            if (a.id == answer.id) {
                if (it is RatingAnswerItem.UnselectedRatingAnswer)
                    RatingAnswerItem.SelectedRatingAnswer(a)
                else
                    RatingAnswerItem.UnselectedRatingAnswer(a)
            } else {
                it
            }
        }
    }
}
