/*
 * Checkable filter row: a tap on the root layout toggles it and reports the new state to the
 * single listener. Toggling plays a circular reveal of the check mark, growing it from unchecked
 * and shrinking it from checked, while ShowOnStartListener and FadeAlphaListener set its alpha at
 * start and end. checkInstantly and setChecked change the state without animation and without
 * notifying the listener.
 */
package com.quaderel.app.ui.widget.filter

import android.animation.Animator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.util.AttributeSet
import android.view.View
import android.view.ViewAnimationUtils
import android.view.animation.AccelerateInterpolator
import android.widget.RelativeLayout

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import com.quaderel.numeractive.R

import views.show

import kotlinx.android.synthetic.main.layout_filter_item.view.*

import kotlin.math.max

class FilterItemView : RelativeLayout {

    /**
     * Flipped by toggle right after the animation starts, so it already holds the new state while
     * the reveal plays.
     */
    internal var checked = false
    private var checkedChangeListener: ((Boolean) -> Unit)? = null

    constructor(context: Context?) : super(context) {
        View.inflate(getContext(), R.layout.layout_filter_item, this)
        checked_box_button.alpha = 0f
        filter_root_relative_layout.setOnClickListener {
            toggle()
            checkedChangeListener?.invoke(checked)
        }
        checked_box_button.setColorFilter(createColorFilter(ContextCompat.getColor(getContext(), R.color.APP_MAIN_COLOR)))
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        View.inflate(getContext(), R.layout.layout_filter_item, this)
        checked_box_button.alpha = 0f
        filter_root_relative_layout.setOnClickListener {
            toggle()
            checkedChangeListener?.invoke(checked)
        }
        checked_box_button.setColorFilter(createColorFilter(ContextCompat.getColor(getContext(), R.color.APP_MAIN_COLOR)))
    }

    fun toggle() {
        createRevealAnimator(checked).start()
        checked = !checked
    }

    /**
     * If not checked already, shows the check mark without animation and marks the view as checked.
     * If already checked, does nothing.
     */
    fun checkInstantly() {
        if (!checked) {
            checked_box_button.alpha = 1f
            checked = !checked
        }
    }

    fun createRevealAnimator(unchecking: Boolean): Animator {
        val view = checked_box_button
        val cx = view.width / 2
        val cy = view.height / 2
        // The larger side is enough to cover the whole view: for 40×30 it is 40, beyond the 25
        // from the centre to a corner.
        val finalRadius = max(view.width, view.height).toFloat()

        return if (!unchecking) {
            ViewAnimationUtils.createCircularReveal(view, cx, cy, 0f, finalRadius)
        } else {
            ViewAnimationUtils.createCircularReveal(view, cx, cy, finalRadius, 0f)
        }.apply {
            duration = 300
            interpolator = AccelerateInterpolator()
            addListener(ShowOnStartListener(unchecking, view))
            addListener(FadeAlphaListener(view, unchecking))
        }
    }

    fun createColorFilter(@ColorInt color: Int): LightingColorFilter {
        // Per channel this gives src*(255-c)/255 + c, because 0xFFFFFFFF minus the color keeps the
        // color's bitwise complement in its low 32 bits: for c = 33, black becomes 33 and white
        // 222 + 33 = 255, so dark parts of the icon take the color.
        return LightingColorFilter((0xFFFFFFFFL - color).toInt(), color)
    }

    fun setCheckColor(colorHex: String) {
        checked_box_button.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_checkbox_check))
        // Color.parseColor throws IllegalArgumentException on a malformed string here, unlike
        // setFilterColor(String).
        checked_box_button.setColorFilter(createColorFilter(Color.parseColor(colorHex)))
    }

    fun setFilterColor(@ColorRes colorRes: Int) {
        ViewCompat.setBackgroundTintList(
            filter_rectangle_view,
            ColorStateList.valueOf(ContextCompat.getColor(getContext(), colorRes))
        )
    }

    fun setTitle(title: String?) {
        // Null or empty titles leave the current text and visibility as they were.
        if (!title.isNullOrEmpty()) {
            filter_text_view.text = title
            filter_text_view.show()
        }
    }

    fun setFilterColor(colorHex: String) {
        ViewCompat.setBackgroundTintList(
            filter_rectangle_view,
            ColorStateList.valueOf(
                try {
                    Color.parseColor(colorHex)
                } catch (ex: IllegalArgumentException) {
                    // An unparsable string gives 0, a fully transparent tint.
                    0
                }
            )
        )
    }

    fun setChecked(checked: Boolean) {
        // Only the flag changes; the mark's alpha is left as is, and the next toggle animates from
        // this value.
        this.checked = checked
    }

    fun setOnCheckedChangeListener(listener: (Boolean) -> Unit) {
        checkedChangeListener = listener
    }
}
