/*
 * A custom checkbox whose checkmark image is revealed or hidden with a circular animation each
 * time the view is clicked or toggled. The constructor inflates the layout, makes the checkmark
 * transparent and wires clicks to toggle. toggle flips the checked flag before animating, so the
 * registered listener always receives the new value. Child views are fetched through a
 * per-instance id cache.
 */
package com.quaderel.app.ui.widget.common

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewAnimationUtils
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import app.animation.ImageAlphaEndListener
import app.animation.ImageAlphaStartListener
import com.quaderel.numeractive.R

class MeetingCheckboxView : FrameLayout {

    /**
     * Starts false to match the checkmark being made fully transparent in the constructor.
     */
    @JvmField var checked = false

    private var checkedChangeListener: ((Boolean) -> Unit)? = null

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        View.inflate(context, R.layout.layout_meeting_checkbox, this)
        checkmark().alpha = 0f
        // toggle runs first, so the listener gets the already flipped state: a click on an
        // unchecked box reports true.
        setOnClickListener {
            toggle()
            checkedChangeListener?.invoke(checked)
        }
    }

    fun toggle() {
        checked = !checked
        val vectorDrawable = checkmark()
        val cx: Int = vectorDrawable.width / 2
        val cy: Int = vectorDrawable.height / 2

        // For a 48 by 40 view the center is (24, 20) and the radius 48, larger than the
        // half-diagonal of about 31, so the circle fully covers the image when it grows and starts
        // from full cover when it shrinks.
        val finalRadius = Math.max(vectorDrawable.width, vectorDrawable.height).toFloat()
        val anim: Animator = if (checked) {
            ViewAnimationUtils.createCircularReveal(
                vectorDrawable,
                cx,
                cy,
                0f,
                finalRadius
            )
        } else {
            ViewAnimationUtils.createCircularReveal(
                vectorDrawable,
                cx,
                cy,
                finalRadius,
                0f
            )
        }
        anim.duration = 300
        anim.interpolator = AccelerateInterpolator()
        anim.addListener(ImageAlphaStartListener(checked, vectorDrawable))
        anim.addListener(ImageAlphaEndListener(vectorDrawable, checked))
        anim.start()
    }

    fun checkmark()
        = (findCachedView<ImageView>(R.id.meeting_checkbox_checked_box_button))!!

    /**
     * Only sets the flag: no animation runs, the checkmark's alpha is left as it is and the change
     * listener is not called.
     */
    fun setChecked(checked: Boolean) {
        this.checked = checked
    }

    fun setOnCheckedChangeListener(listener: (Boolean) -> Unit) {
        checkedChangeListener = listener
    }

    private val viewCache = mutableMapOf<Int, View>()


    // Looks a child view up by id once and reuses it on later calls
    fun <T : View> findCachedView(id: Int): T? {
        // A failed lookup is not cached, so a missing id is searched again on the next call; the
        // cast is unchecked, so a wrong type only fails where the view is used.
        return viewCache[id] as T? ?: findViewById<T>(id)?.also { viewCache[id] = it }
    }


    companion object {
        private const val CHECKBOX_CONSTANT = 0
    }

}
