/*
 * Inflates a layout into this frame and uses the first styled attribute as the label of its inner
 * text view. Enabling or disabling the frame passes the same state on to that text view.
 */
package com.quaderel.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.quaderel.numeractive.R
import t4.Styleables

class ColoredShadowButton(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.colored_shadow_button, this, true)
        val a = context.obtainStyledAttributes(attrs, Styleables.coloredShadowButton, 0, 0)
        textView.text = a.getString(0)
        a.recycle()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        textView.isEnabled = enabled
    }

    /**
     * This is looked up on every access rather than stored, so it resolves only after the inflate
     * in init has run.
     */
    private val textView: TextView
        get() = findViewById(R.id.coloredShadowButtonText)
}
