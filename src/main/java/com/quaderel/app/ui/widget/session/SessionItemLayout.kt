/*
 * Binds one session row: title, subtitle, start and end times, a tinted path strip, a horizontal
 * speakers list, and a two-icon selection toggle. Tapping either icon does not change the row
 * itself. It passes the opposite of the stored selected flag to the listener, and the row changes
 * only when setSelection is called. setSelection cancels any running flip animation, makes one
 * icon fully opaque and the other transparent, and stores the flag that the next tap will invert.
 * Title and subtitle appear only for non-empty text and are never hidden again here.
 */
package com.quaderel.app.ui.widget.session

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.numeractive.R
import app.ui.common.PaddingItemDecoration
import app.util.CommonUtils
import views.show

class SessionItemLayout(context: Context, attributeSet: AttributeSet) : RelativeLayout(context, attributeSet) {

    /**
     * Both animators are loaded once in init and cast to AnimatorSet, so each animator resource
     * must have a set as its root.
     */
    private lateinit var flipInAnimator: AnimatorSet
    private lateinit var flipOutAnimator: AnimatorSet
    /**
     * A single listener instance serves both icons, so both give the same result.
     */
    private val clickListener: View.OnClickListener

    init {
        inflate(context, R.layout.layout_session_item, this)
        flipInAnimator = AnimatorInflater.loadAnimator(
            context,
            R.animator.flip_in_animation
        ) as AnimatorSet
        flipOutAnimator = AnimatorInflater.loadAnimator(
            context,
            R.animator.flip_out_animation
        ) as AnimatorSet

        clickListener = OnClickListener {
            // Reads selected when the tap happens. With selected false, a tap on either icon sends
            // true. With no listener set, a tap does nothing.
            onSelectionChangeListener?.invoke(!selected)
        }

        findViewById<ImageView>(R.id.unselected_button).setOnClickListener(clickListener)
        findViewById<ImageView>(R.id.selected_button).setOnClickListener(clickListener)

        // Speaker items scroll horizontally and are not reversed. The three spacing values are
        // given in dp and converted to pixels before use.
        findViewById<RecyclerView>(R.id.session_speakers_recycler_view).apply {
            addItemDecoration(
                PaddingItemDecoration(
                    CommonUtils.dpToPx(8),
                    CommonUtils.dpToPx(8),
                    CommonUtils.dpToPx(5)
                )
            )
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
    }

    fun setSubtitle(subtitle: String?) {
        // A null or empty subtitle leaves the view as it was, including text and visibility from
        // an earlier call.
        if (subtitle.isNullOrEmpty().not()) {
            findViewById<TextView>(R.id.session_subtitle_text_view).apply {
                text = subtitle
                show()
            }
        }
    }

    fun setStartTime(date: String) {
        findViewById<TextView>(R.id.session_start_time_text_view).text = date
    }

    fun setEndTime(date: String) {
        findViewById<TextView>(R.id.session_end_time_text_view).text = date
    }

    /**
     * Takes a colour resource id and resolves it through ContextCompat. The String overload
     * further down takes a hex value instead.
     */
    fun setPathColor(colorRes: Int) {
        val value = ContextCompat.getColor(context, colorRes)
        ViewCompat.setBackgroundTintList(
            findViewById<View>(R.id.path_rectangle_view),
            ColorStateList.valueOf(value)
        )
    }

    fun setSelection(selected: Boolean) {
        // Both animators are cancelled so that neither can overwrite the alpha and rotation set
        // below.
        if (flipInAnimator.isRunning || flipOutAnimator.isRunning) {
            flipInAnimator.cancel()
            flipOutAnimator.cancel()
        }

        if (selected) {
            findViewById<ImageView>(R.id.selected_button).apply {
                show()
                // rotationY is reset so an icon left mid-flip faces the front again. The other
                // icon is hidden only through alpha, so its visibility is unchanged.
                alpha = 1.0f
                rotationY = 0.0f
            }

            findViewById<ImageView>(R.id.unselected_button).apply {
                alpha = 0.0f
            }
        } else {
            findViewById<ImageView>(R.id.selected_button).apply {
                alpha = 0.0f
            }

            findViewById<ImageView>(R.id.unselected_button).apply {
                show()
                alpha = 1.0f
                rotationY = 0.0f
            }
        }

        // The stored flag is what the next tap inverts and reports to the listener.
        this.selected = selected
    }

    /**
     * Always uses the icon_accept_2 drawable. The hex colour string is parsed with
     * Color.parseColor, and a null colour skips tinting.
     */
    fun setSelectedIcon(color: String?) {
        findViewById<ImageView>(R.id.selected_button).setImageDrawable(
            ContextCompat.getDrawable(context, R.drawable.icon_accept_2)
        )

        if (color != null) {
            findViewById<ImageView>(R.id.selected_button).setColorFilter(Color.parseColor(color))
        }
    }

    /**
     * icon is a drawable resource id, and a null colour skips tinting.
     */
    fun setUnselectedIcon(icon: Int, color: String?) {
        findViewById<ImageView>(R.id.unselected_button).setImageDrawable(
            ContextCompat.getDrawable(context, icon)
        )

        if (color != null) {
            findViewById<ImageView>(R.id.unselected_button).setColorFilter(Color.parseColor(color))
        }
    }

    fun setUnselectedScaleType(scaleType: ImageView.ScaleType) {
        findViewById<ImageView>(R.id.unselected_button).scaleType = scaleType
    }

    fun setTitle(text: String?) {
        if (text.isNullOrEmpty().not()) {
            findViewById<TextView>(R.id.session_title_text_view).apply {
                this.text = text
                show()
            }
        }
    }

    fun setOnSelectionChangeListener(listener: ((selected: Boolean) -> Unit)?) {
        this.onSelectionChangeListener = listener
    }

    /**
     * Stays false until setSelection is called, so the first tap on a fresh row reports true.
     */
    private var selected = false

    private var onSelectionChangeListener: ((selected: Boolean) -> Unit)? = null

    companion object {
        const val DEFAULT_MODE = 0
    }

    fun setPathColor(colorHex: String) {
        // An unparseable colour falls back to a transparent tint.
        val color = try {
            Color.parseColor(colorHex)
        } catch (e: IllegalArgumentException) {
            0
        }
        ViewCompat.setBackgroundTintList(
            findViewById<View>(R.id.path_rectangle_view),
            ColorStateList.valueOf(color)
        )
    }
}
