/*
 * Radio-style quiz answer. Taps on the radio button or the card flip the checked flag and restyle
 * the card. The radio button's own checked-change callback forwards changes in its state to the
 * listener, including changes made by the style methods. bind sets the colors, the answer id and
 * the text, then picks the checked style whenever a response exists. There is no animation, and
 * the style methods are private, so bind, toggle and refresh are the only ways to change state
 * from outside.
 */
package quiz.answer

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.numeractive.R
import domain.quiz.QuizResponseDomainModel
import domain.quiz.QuizAnswerDomainModel

class QuizAnswerRadioView(context: Context) : ConstraintLayout(context), QuizAnswer {

    private val viewCache = mutableMapOf<Int, View?>()

    lateinit var _eventColors: EventColorsDomainModel

    var quizAnswerId = DEFAULT_VALUE

    private var checked: Boolean = false

    private var checkedChangeListener: RadioCheckedListener? = null

    /**
     * Fires whenever the radio button's checked state actually changes, including when the style
     * methods assign isChecked. Setting it to the value it already has does not fire it.
     */
    private val radioChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        if (buttonView.id == R.id.quiz_answer_radio_radio) {
            checkedChangeListener?.onCheckedChanged(quizAnswerId, isChecked)
        }
    }

    init {
        View.inflate(context, R.layout.layout_quiz_answer_radio, this)

        (findCachedView(R.id.quiz_answer_radio_radio) as RadioButton)
            .setOnCheckedChangeListener(radioChangeListener)

        (findCachedView(R.id.quiz_answer_radio_radio) as RadioButton)
            .setOnClickListener(View.OnClickListener {
                toggle()
            })

        (findCachedView(R.id.quiz_answer_radio_card_view) as CardView)
            .setOnClickListener((View.OnClickListener {
                toggle()
            }))
    }


    /**
     * Unchecking here sets isChecked to false, so the listener is notified with false.
     */
    override fun refresh() {
        if (checked) {
            toggle()
        }
    }

    override fun getQuizAnswerID(): Int {
        if (quizAnswerId == DEFAULT_VALUE) throw IllegalStateException("Quiz Answer ID is not set up.")
        return quizAnswerId
    }

    fun getQuizResponse(): QuizResponseDomainModel? {
        return if (checked) {
            QuizResponseDomainModel(
                quizAnswerId,
                null
            )
        } else {
            null
        }
    }

    /**
     * Each style method sets the checked flag itself; toggle only chooses the opposite style.
     */
    fun toggle() {
        if (checked) {
            applyUncheckedStyle()
        } else {
            applyCheckedStyle()
        }
    }

    private fun applyCheckedStyle() {
        checked = true
        val mainColor = Color.parseColor(_eventColors.mainColor)
        val textColor = Color.parseColor(_eventColors.mainTextColor)

        (findCachedView(R.id.quiz_answer_radio_radio) as RadioButton).apply {
            // A change here triggers radioChangeListener, which passes the new state on.
            isChecked = true
        }

        val backgroundDrawable = findCachedView(R.id.quiz_answer_radio_background_view)?.background as GradientDrawable
        backgroundDrawable.setColor(ColorUtils.setAlphaComponent(mainColor, 100))

        val frameDrawable = findCachedView(R.id.quiz_answer_radio_stroke_frame_layout) as FrameLayout
        frameDrawable.setBackgroundColor(mainColor)

        (findCachedView(R.id.quiz_answer_radio_text_view) as TextView).apply {
            setTypeface(null, Typeface.BOLD)
            setTextColor(textColor)
        }

        (findCachedView(R.id.quiz_answer_radio_radio) as RadioButton).apply {
            // The radio tint follows the event text color while checked and the secondary text
            // color while unchecked.
            this.buttonTintList = ColorStateList.valueOf(textColor)
        }
    }

    private fun applyUncheckedStyle() {
        checked = false
        (findCachedView(R.id.quiz_answer_radio_radio) as RadioButton).apply {
            isChecked = false
        }

        findCachedView(R.id.quiz_answer_radio_background_view)!!.let {
            val drawable = (it.background as GradientDrawable)
            drawable.setColor(ContextCompat.getColor(it.context, R.color.white_100))
        }

        findCachedView(R.id.quiz_answer_radio_stroke_frame_layout)!!.let {
            it as FrameLayout
            val color = ContextCompat.getColor(it.context, R.color.transparent)
            it.setBackgroundColor(color)
        }


        (findCachedView(R.id.quiz_answer_radio_text_view) as TextView).run {
            setTypeface(null, Typeface.NORMAL)
            setTextColor(
                ContextCompat.getColor(context, R.color.text_secondary)
            )
        }

        (findCachedView(R.id.quiz_answer_radio_radio) as RadioButton).run {
            buttonTintList = ColorStateList.valueOf(
                ContextCompat.getColor(context, R.color.text_secondary)
            )
        }
    }

    /**
     * The colors are assigned before any styling, because applyCheckedStyle parses them. Only
     * whether response is null matters, not its content. A style is always reapplied, so any
     * earlier checked state is overwritten.
     */
    fun bind(
        quizAnswer: QuizAnswerDomainModel,
        response: QuizResponseDomainModel?,
        eventColors: EventColorsDomainModel
    ) {
        this._eventColors = eventColors
        this.quizAnswerId = quizAnswer.id

        // Null or empty answer text keeps the previous text.
        setText(quizAnswer.text)

        if (response == null) applyUncheckedStyle() else applyCheckedStyle()
    }

    // Looks a child view up once and keeps it for later calls.
    private fun findCachedView(id: Int): View? {
        return this.viewCache[id] ?: findViewById<View>(id)?.also {
            this.viewCache[id] = it
        }
    }

    private fun setText(text: String?) {
        if (text.isNullOrEmpty()) return
        (findCachedView(R.id.quiz_answer_radio_text_view) as TextView).text = text
    }

    fun setOnCheckedChangeListener(listener: RadioCheckedListener) {
        checkedChangeListener = listener
    }

    companion object {
        // Answer id used until a real one is set.
        const val DEFAULT_VALUE = -1
    }

    /**
     * Notified with the answer id and the new state on each change of the radio button's checked
     * state.
     */
    interface RadioCheckedListener {
        fun onCheckedChanged(quizAnswerId: Int, checked: Boolean)
    }
}
