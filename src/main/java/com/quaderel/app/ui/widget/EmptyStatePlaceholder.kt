/*
 * Inflates a placeholder made of an image, a message and a tap-to-reload line, and sets all three
 * from four styled attributes when created. After that, the message can be replaced. The reload
 * line can also be hidden, which at the same time removes any click listener on the whole
 * placeholder.
 */
package com.quaderel.app.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat as ColorLoader
import com.quaderel.numeractive.R
import views.hide
import t4.Styleables

class EmptyStatePlaceholder(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.empty_state_placeholder, this, true)

        val a = context.obtainStyledAttributes(attrs, Styleables.emptyStatePlaceholder, 0, 0)

        // Index 0 picks the image; when the attribute is absent, the placeholder_notification
        // drawable is used.
        findViewById<ImageView>(R.id.empty_placeholder_image)
                .setImageResource(a.getResourceId(0,
                R.drawable.placeholder_notification))

        // Index 1 is an optional colour resource for tinting; -1 marks it absent, in which case
        // the image keeps its own colours.
        a.getResourceId(1, -1).run {
            if (this != -1) {
                findViewById<ImageView>(R.id.empty_placeholder_image).imageTintList =
                        ColorStateList.valueOf(
                        ColorLoader.getColor(
                                context,
                                this
                        )
                )
            }
        }

        findViewById<TextView>(R.id.empty_placeholder_text_view)
                .text = a.getString(3)

        // Index 2 defaults to false, so the reload line stays gone unless the attribute turns it
        // on.
        val showTap = a.getBoolean(2, false)

        findViewById<TextView>(R.id.empty_placeholder_tap_to_reload_text_view)
                .visibility = if (showTap) { View.VISIBLE } else { View.GONE }

        a.recycle()
    }

    fun setText(text: String) {
        findViewById<TextView>(R.id.empty_placeholder_text_view).text = text
    }

    fun hideTapToReload() {
        // Clearing the listener stops taps on the placeholder from running whatever listener was
        // set before.
        this.setOnClickListener(null)

        findViewById<TextView>(R.id.empty_placeholder_tap_to_reload_text_view).run {
            this.hide()
        }
    }
}
