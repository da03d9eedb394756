/*
 * Checkbox-style quiz answer. A tap on the card flips the checked flag, runs a circular reveal or
 * hide on the check image, restyles the card, and then notifies the listener with the new state.
 * Checked styling parses colors from _eventColors, so that field must be set before anything
 * checks the box. Child views are found through a per-instance cache. getQuizResponse yields a
 * response holding only the answer id while checked, and refresh unchecks through the same
 * animated toggle without notifying the listener.
 */
package quiz.answer

import android.content.Context
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewAnimationUtils
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.numeractive.R
import domain.quiz.QuizResponseDomainModel
import kotlin.math.max

class QuizAnswerCheckboxView(context: Context) : ConstraintLayout(context), QuizAnswer {

    /**
     * The state is toggled first, so the listener receives the new checked value, not the old one.
     */
    private val clickListener = View.OnClickListener {
        toggle()
        checkedChangeListener?.onCheckedChanged(quizAnswerId, checked)
    }

    /**
     * Maps a view id to its child view. Only non-null lookups are stored, so a missing id is
     * looked up again on every call.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    /**
     * Read only by applyCheckedStyle; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var _eventColors: EventColorsDomainModel

    var quizAnswerId = DEFAULT_VALUE

    private var checked = false

    private var checkedChangeListener: CheckboxCheckedListener? = null

    init {
        View.inflate(context, R.layout.layout_quiz_answer_checkbox, this)
        // The check image starts invisible, so the first reveal grows it from nothing.
        findCachedView(R.id.quiz_answer_checkbox_checked_box_button)!!.alpha = 0f
        findCachedView(R.id.quiz_answer_checkbox_card_view)!!.setOnClickListener(clickListener)
    }

    override fun refresh() {
        // Only a checked box is changed; the listener is not called because only the click
        // listener calls it.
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
                null,
            )
        } else null
    }

    /**
     * The flag is flipped before anything else, so the branches below choose the animation and
     * style for the new state.
     */
    fun toggle() {
        checked = !checked

        val checkedAnim = findCachedView(R.id.quiz_answer_checkbox_checked_box_button) as ImageView

        // The reveal is centred on the image, and its radius is the larger side. For example, a
        // 40x40 image gives centre (20,20) and radius 40, which exceeds the 28.3 corner distance
        // and so covers the whole view.
        val cx = checkedAnim.width/2
        val cy = checkedAnim.height/2
        val radius = max(checkedAnim.width, checkedAnim.height).toFloat()

        // Checking grows the circle from 0 to the radius; unchecking shrinks it from the radius to
        // 0.
        val anim = if (checked) {
            ViewAnimationUtils.createCircularReveal(
                checkedAnim,
                cx,
                cy,
                0f,
                radius
            )
        } else {
            ViewAnimationUtils.createCircularReveal(
                checkedAnim,
                cx,
                cy,
                radius,
                0f
            )
        }

        anim.duration = 300
        anim.interpolator = AccelerateInterpolator()

        // The start listener makes the image visible when checking, and the end listener fixes the
        // final alpha to match the state.
        anim.addListener(
            CheckboxAlphaStartListener(
                checked = checked,
                view = checkedAnim
            )
        )
        anim.addListener(
            CheckboxAlphaEndListener(
                view = checkedAnim,
                checked = checked
            )
        )

        anim.start()

        // The styles are applied at once, while the 300 ms animation is still running.
        if (checked) {
            applyCheckedStyle()
        } else {
            applyUncheckedStyle()
        }
    }

    /**
     * Sets checked directly without animating, so it can restore a state as well as serve toggle.
     */
    fun applyCheckedStyle() {
        checked = true
        val mainColor = Color.parseColor(_eventColors.mainColor)
        // The filter multiplies each RGB channel by the complement of mainColor and then adds
        // mainColor. The Long subtraction wrapped by toInt equals the bitwise NOT. A white pixel
        // stays white (255*(255-m)/255+m = 255), and a black pixel becomes mainColor.
        val colorFilter = LightingColorFilter((0xFFFFFFFF - mainColor).toInt(), mainColor)
        val textColor = Color.parseColor(_eventColors.mainTextColor)

        findCachedView(R.id.quiz_answer_checkbox_checked_box_button)!!.let { checkboxButton ->
            (checkboxButton as ImageView).apply {
                setColorFilter(colorFilter)
                alpha = 1f
            }
        }

        // An alpha of 100 out of 255 gives a translucent tint of the main color behind the answer.
        val backgroundDrawable = findCachedView(R.id.quiz_answer_checkbox_background_view)?.background as GradientDrawable
        backgroundDrawable.setColor(ColorUtils.setAlphaComponent(mainColor, 100))

        val frameDrawable = findCachedView(R.id.quiz_answer_checkbox_stroke_frame_layout) as FrameLayout
        frameDrawable.setBackgroundColor(mainColor)

        (findCachedView(R.id.quiz_answer_checkbox_text_view) as TextView).apply {
            setTypeface(null, Typeface.BOLD)
            setTextColor(textColor)
        }
    }

    /**
     * Hides the check image immediately and needs no event colors.
     */
    fun applyUncheckedStyle() {
        checked = false
        findCachedView(R.id.quiz_answer_checkbox_checked_box_button)!!.alpha = 0f


        findCachedView(R.id.quiz_answer_checkbox_background_view)!!.let {
            val drawable = (it.background as GradientDrawable)
            drawable.setColor(ContextCompat.getColor(it.context, R.color.white_100))
        }

        findCachedView(R.id.quiz_answer_checkbox_stroke_frame_layout)!!.let {
            it as FrameLayout
            val color = ContextCompat.getColor(it.context, R.color.transparent)
            it.setBackgroundColor(color)
        }


        (findCachedView(R.id.quiz_answer_checkbox_text_view) as TextView).run {
            setTypeface(null, Typeface.NORMAL)
            setTextColor(
                ContextCompat.getColor(context, R.color.text_secondary)
            )
        }
    }

    fun setText(text: String?) {
        // Null or empty text keeps whatever text is already shown.
        if (text.isNullOrEmpty()) return
        (findCachedView(R.id.quiz_answer_checkbox_text_view) as TextView).text = text
    }

    // Looks a child view up once and keeps it for later calls.
    private fun findCachedView(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id)?.also {
            viewCache[id] = it
        }
    }

    /**
     * Keeps a single listener; a later call replaces the earlier one.
     */
    fun setOnCheckedChangeListener(listener: CheckboxCheckedListener) {
        checkedChangeListener = listener
    }

    companion object {
        // Answer id used until a real one is set.
        const val DEFAULT_VALUE = -1
    }

    /**
     * Called only from a card tap, after the toggle.
     */
    interface CheckboxCheckedListener {
        fun onCheckedChanged(quizAnswerId: Int, checked: Boolean)
    }
}
