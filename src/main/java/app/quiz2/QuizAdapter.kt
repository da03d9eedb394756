/*
 * Binds a list of quiz session items into rows built from one shared layout, and fills that row
 * differently depending on a mode fixed at construction. `DiffUtil` decides which rows changed.
 * `onBindViewHolder` then fills the views of a `QuizViewHolder`, using its `bindSection` and
 * `bindIcon` helpers. Taps are forwarded to the host through `QuizItemCallbacks`. In the
 * uncompleted mode the event colors must be present, while the completed mode never reads them.
 */
package app.quiz2

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import com.google.android.material.button.MaterialButton
import com.quaderel.app.ui.event.quiz.uncompleted.adapter.QuizAdapterMode
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.numeractive.R

import domain.quiz.QuizDomainModel

import quizlist.SessionItem

import views.hide
import views.show

class QuizAdapter(
	private val _quizAdapterMode: QuizAdapterMode,
	private val eventColors: EventColorsDomainModel?,
	private val _hostCallbacks: QuizItemCallbacks,
	private var allUnlocked: Boolean
) : ListAdapter<SessionItem, RecyclerView.ViewHolder>(
	object : DiffUtil.ItemCallback<SessionItem>() {
		/**
		 * Relies on `SessionItem`'s `equals`, so any field change counts as new content and
		 * triggers a rebind.
		 */
		override fun areContentsTheSame(oldItem: SessionItem, newItem: SessionItem): Boolean {
			return oldItem == newItem
		}
		
		/**
		 * Identity needs both the quiz id and the section flag to match, so a row whose header
		 * flag flips is treated as a different item rather than an updated one.
		 */
		override fun areItemsTheSame(oldItem: SessionItem, newItem: SessionItem): Boolean {
			return oldItem.quiz.id == newItem.quiz.id &&
					oldItem.showSection == newItem.showSection
		}
	}
) {
	
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		// The cast holds because `onCreateViewHolder` only ever creates `QuizViewHolder`.
		with(holder as QuizViewHolder) {
			when (_quizAdapterMode) {
				QuizAdapterMode.UNCOMPLETED -> {
					getItem(position)!!.let { item ->
						val colors = eventColors!!
						val quiz = item.quiz
						itemView.run {
							bindSection(item.showSection, quiz.mode)
							
							quizId = quiz.id
							bindIcon(quiz.mode)
							
							findViewById<TextView>(R.id.quiz_item_title_text_view).apply {
								text = quiz.title
							}
							
							findViewById<TextView>(R.id.quiz_item_questions_number_text_view).apply {
								// With 3 answered out of 10 this shows " 3/10", including the
								// leading space.
								text = " " + quiz.questionsAnswered + "/" + quiz.questionsTotalCount
							}
							
							findViewById<RoundCornerProgressBar>(R.id.quiz_item_progress_bar).apply {
								val progressValue = quiz.questionsAnswered
								if (progressValue > 0) {
									// The value is converted to float before dividing so that
									// integer division does not round it down to 0. For example, 3
									// of 10 gives 30f.
									val progress = (progressValue.toFloat() / quiz.questionsTotalCount) * 100
									setProgress(progress)
									setProgressColor(Color.parseColor(colors.mainColor))
									show(this)
								} else {
									hide(this)
								}
							}
							
							// The lock appears only when the quiz needs login and the adapter was
							// not created with everything unlocked.
							if (quiz.isLoginRequired && !allUnlocked) {
								findViewById<ImageView>(R.id.quiz_item_lock_icon).apply {
									show(this)
								}
							} else {
								findViewById<ImageView>(R.id.quiz_item_lock_icon).apply {
									hide(this)
								}
							}
							
							findViewById<ConstraintLayout>(R.id.quiz_item_container).apply {
								// The listener is set again on every bind, so a recycled row
								// reports its current quiz and not one it showed before.
								setOnClickListener { _hostCallbacks.onQuizSelected(quiz) }
							}
							
							// Only filled quizzes get a visible submit button, tinted with the
							// event's main color. Each bind sets both branches explicitly so that
							// recycled rows do not keep a stale button.
							if (quiz.isFilled) {
								findViewById<MaterialButton>(R.id.quiz_item_submit_button).apply {
									show(this)
									backgroundTintList = ColorStateList.valueOf(
										Color.parseColor(colors.mainColor)
									)
									setTextColor(Color.parseColor(colors.mainTextColor))
									rippleColor = ColorStateList.valueOf(
										Color.parseColor(colors.mainColor)
									)
									setOnClickListener { _hostCallbacks.onQuizSubmitted(quiz) }
								}
							} else {
								findViewById<MaterialButton>(R.id.quiz_item_submit_button).apply {
									hide(this)
								}
							}
						}
					}
				}
				
				// This branch never touches the lock icon or the submit button, and it hides the
				// progress views instead of filling them.
				QuizAdapterMode.COMPLETED -> {
					getItem(position)!!.let { item ->
						val quiz = item.quiz
						itemView.run {
							bindSection(item.showSection, quiz.mode)
							
							quizId = quiz.id
							bindIcon(quiz.mode)
							
							findViewById<TextView>(R.id.quiz_item_title_text_view).apply {
								text = quiz.title
							}
							
							findViewById<ConstraintLayout>(R.id.quiz_item_container).apply {
								setOnClickListener { _hostCallbacks.onQuizSelected(quiz) }
							}
							
							// hide progress section for completed quizzes
							findViewById<TextView>(R.id.quiz_item_questions_number_text_view).apply {
								hide(this)
							}
							
							findViewById<TextView>(R.id.quiz_item_questions_title_text_view).apply {
								hide(this)
							}
							
							findViewById<RoundCornerProgressBar>(R.id.quiz_item_progress_bar).apply {
								hide(this)
							}
						}
					}
				}
			}
		}
	}
	
	// There is a single view type: every row inflates `item_quiz`, whatever the mode.
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return QuizViewHolder(
			LayoutInflater.from(parent.context).inflate(R.layout.item_quiz, parent, false)
		)
	}
	
	// Implemented by the host. A tap on the row container calls `onQuizSelected`, and the submit
	// button calls `onQuizSubmitted`, each with that row's quiz.
	interface QuizItemCallbacks {
		fun onQuizSelected(quiz: QuizDomainModel)
		fun onQuizSubmitted(quiz: QuizDomainModel)
	}
}
