/*
 * Free-text quiz answer: the response is the text in the edit field, returned with the answer id
 * when it is not blank. The checked and unchecked styles only recolor the card and the field;
 * nothing here calls them when the text changes, so callers decide when to apply them. refresh
 * applies the unchecked style only if the checked flag is set, and that style also clears the
 * typed text. Child views are cached after the first lookup.
 */
package quiz.answer

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.numeractive.R
import com.rengwuxian.materialedittext.MaterialEditText
import domain.quiz.QuizResponseDomainModel
import io.reactivex.Observable

class QuizAnswerTextView(context: Context) : ConstraintLayout(context), QuizAnswer {

    private val viewCache = mutableMapOf<Int, View?>()

    lateinit var onAnswerTextChangeObservable: Observable<QuizResponseDomainModel?>

    lateinit var _eventColors: EventColorsDomainModel

    private var checked: Boolean = false

    var quizAnswerId = DEFAULT_VALUE

    init {
        View.inflate(context, R.layout.layout_quiz_answer_edit_text, this)
    }


    /**
     * Text typed while applyCheckedStyle was never called stays in place, because the flag is
     * still false.
     */
    override fun refresh() {
        if(checked) {
            applyUncheckedStyle()
        }
    }

    override fun getQuizAnswerID(): Int {
        if (quizAnswerId == DEFAULT_VALUE) throw IllegalStateException("Quiz Answer ID is not set up.")
        return quizAnswerId
    }

    fun getQuizResponse(): QuizResponseDomainModel? {
        val responseText = (findCachedView(R.id.quiz_answer_text_edit_text) as MaterialEditText)
            .text.toString()

        // Whitespace-only input such as "   " gives null; any other text is returned untrimmed, so
        // " 42 " stays " 42 ".
        return if (!responseText.isBlank()) {
            QuizResponseDomainModel(
                quizAnswerId,
                responseText,
            )
        } else {
            null
        }
    }

    /**
     * Needs _eventColors to be set, since both colors are parsed from it before any view is
     * touched.
     */
    fun applyCheckedStyle() {
        checked = true
        val mainColor = Color.parseColor(_eventColors.mainColor)
        val textColor = Color.parseColor(_eventColors.mainTextColor)

        val backgroundDrawable = findCachedView(R.id.quiz_answer_text_background_view)?.background as GradientDrawable
        backgroundDrawable.setColor(ColorUtils.setAlphaComponent(mainColor, 100))

        val frameDrawable = findCachedView(R.id.quiz_answer_text_stroke_frame_layout) as FrameLayout
        frameDrawable.setBackgroundColor(mainColor)

        (findCachedView(R.id.quiz_answer_text_edit_text) as MaterialEditText).apply {
            setTypeface(null, Typeface.BOLD)
            setTextColor(textColor)
        }
    }

    fun applyUncheckedStyle() {
        checked = false

        (findCachedView(R.id.quiz_answer_text_edit_text) as MaterialEditText).apply {
            // Clearing the text here makes getQuizResponse return null afterwards.
            setText("")
        }

        findCachedView(R.id.quiz_answer_text_background_view)!!.let {
            val drawable = (it.background as GradientDrawable)
            drawable.setColor(ContextCompat.getColor(it.context, R.color.white_100))
        }

        findCachedView(R.id.quiz_answer_text_stroke_frame_layout)!!.let {
            it as FrameLayout
            val color = ContextCompat.getColor(it.context, R.color.transparent)
            it.setBackgroundColor(color)
        }


        (findCachedView(R.id.quiz_answer_text_edit_text) as MaterialEditText).run {
            setTypeface(null, Typeface.NORMAL)
            setTextColor(
                ContextCompat.getColor(context, R.color.text_secondary)
            )
        }
    }

    /**
     * Null or empty input returns early and keeps the current text; otherwise the field is emptied
     * and the new text appended.
     */
    fun setText(text: String?) {
        if (text.isNullOrEmpty()) return
        (findCachedView(R.id.quiz_answer_text_edit_text) as MaterialEditText).setText("")
        (findCachedView(R.id.quiz_answer_text_edit_text) as MaterialEditText).append(text)
    }

    // Looks a child view up once and keeps it for later calls.
    private fun findCachedView(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id)?.also {
            viewCache[id] = it
        }
    }

    companion object {
        // Answer id used until a real one is set.
        const val DEFAULT_VALUE = -1
    }
}
