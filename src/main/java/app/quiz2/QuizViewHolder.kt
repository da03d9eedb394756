/*
 * Holds one quiz row and offers binding helpers that the adapter calls during `onBindViewHolder`.
 * `bindIcon` picks a drawable and `bindSection` sets a header label, each from the quiz mode. Both
 * helpers look up their views on the row every time they are called.
 */
package app.quiz2

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quaderel.domain.quiz.QuizModeDomainModel
import com.quaderel.numeractive.R

import views.hide
import views.show

class QuizViewHolder(view: View) : RecyclerView.ViewHolder(view) {
	
	/**
	 * Holds -1 until the adapter assigns the bound quiz's id.
	 */
	var quizId: Int = -1
	
	fun bindIcon(model: QuizModeDomainModel) {
		itemView.findViewById<ImageView>(R.id.quiz_item_icon_image_view).run {
			when (model) {
				// The drawable is loaded through `b0.a_2.b_2.b` using the view's context.
				QuizModeDomainModel.QUIZZES ->
					setImageDrawable(
						b0.a_2.b_2.b(context, R.drawable.icon_quiz)
					)
				
				QuizModeDomainModel.SURVEYS ->
					setImageDrawable(
						b0.a_2.b_2.b(context, R.drawable.icon_survey)
					)
			}
		}
	}
	
	/**
	 * When `showSection` is false the header is hidden and its text is left unchanged. When it is
	 * true the label is chosen by mode and the header is shown again, which restores recycled
	 * rows.
	 */
	fun bindSection(showSection: Boolean, model: QuizModeDomainModel) {
		itemView.findViewById<TextView>(R.id.quiz_item_section_text_view).run {
			if (showSection) {
				text = when (model) {
					QuizModeDomainModel.QUIZZES ->
						context.resources.getString(R.string.quiz_quizzes)
					
					QuizModeDomainModel.SURVEYS ->
						context.resources.getString(R.string.quiz_surveys)
				}
				show(this)
			} else {
				hide(this)
			}
		}
	}
	
	companion object {
		const val DEFAULT_TYPE = 0
	}
}
