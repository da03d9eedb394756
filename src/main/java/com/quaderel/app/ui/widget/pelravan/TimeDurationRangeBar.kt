/*
 * A removable row holding a range seek bar whose value is exposed in milliseconds, plus a delete
 * button that reports which bar was tapped.
 */
package com.quaderel.app.ui.widget.pelravan

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.jaygoo.widget.RangeSeekBar
import com.quaderel.numeractive.R

class TimeDurationRangeBar : FrameLayout {

    internal var durationUpdateListener: ((Long) -> Unit)? = null

    /**
     * The getter turns the left seek bar's e() into a Long and multiplies it by 60 × 1000. The
     * setter divides by the same factor using Long division, so 150 000 ms becomes progress 2 and
     * the seconds are dropped.
     */
    var timeDurationInMilliseconds: Long
        get() = (findCachedView<RangeSeekBar>(R.id.availability_range_bar))!!.leftSeekBar.e().toLong() * 60 * 1000
        set(milliseconds) {
            (findCachedView<RangeSeekBar>(R.id.availability_range_bar))!!
                .setProgress((milliseconds / 60 / 1000).toFloat())
        }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        View.inflate(context, R.layout.layout_availability_range_bar, this)
    }

    /**
     * The callback receives this bar, so one handler can serve many rows and remove the right one.
     */
    fun setOnDeleteClickListener(onClickListener: (TimeDurationRangeBar) -> Unit) {
        (findCachedView<ImageView>(R.id.availability_delete_button))!!
            .setOnClickListener { onClickListener(this) }
    }

    /**
     * Replaces any listener set before.
     */
    fun setOnDurationUpdateListener(listener: (Long) -> Unit) {
        durationUpdateListener = listener
    }

    private val viewCache = mutableMapOf<Int, View>()


    // Looks a child view up by id once and reuses it on later calls
    fun <T : View> findCachedView(id: Int): T? {
        return viewCache[id] as T? ?: findViewById<T>(id)?.also { viewCache[id] = it }
    }


    companion object {
        private const val ID_UNUSED_CONSTANT = 0
    }

}
