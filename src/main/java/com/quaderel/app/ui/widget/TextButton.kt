/*
 * A row with a title, an icon, an arrow and a switch, configured once from six styled attributes
 * when created. Colours arrive as resource ids and are resolved through the imported loader. The
 * layout type decides whether the arrow, the switch or neither is shown. applyEventColors later
 * tints the icon and arrow with the event's main colour and resets the title to the primary text
 * colour.
 */
package com.quaderel.app.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import b0.ColorResolver.ColorLoader
import b0.ColorResolver.DrawableLoader
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.numeractive.R
import views.hide
import views.show
import t4.Styleables

class TextButton(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * These fields hold the attribute values only for use in init, and their defaults match the
     * fallbacks read below.
     */
    private var text: String? = null
    private var iconRes: Int? = null
    private var textColorRes: Int = R.color.text_primary
    private var backgroundColorRes: Int = R.color.white_100
    private var iconColorRes: Int = R.color.APP_MAIN_COLOR
    private var layoutType: Int? = 0

    init {
        inflate(context, R.layout.layout_text_button, this)

        val a = context.obtainStyledAttributes(attrs, Styleables.textButton, 0, 0)

        text = a.getString(4)
        // getResourceId never returns null, so iconRes is always set and the let below always
        // runs; with no attribute, the icon_right drawable is used.
        iconRes = a.getResourceId(1, R.drawable.icon_right)
        textColorRes = a.getResourceId(5, R.color.text_primary)
        backgroundColorRes = a.getResourceId(0, R.color.white_100)
        iconColorRes = a.getResourceId(2, R.color.APP_MAIN_COLOR)
        // A value other than 0, 1 or 2 matches no branch, so the arrow and switch keep the
        // visibility declared in the layout file.
        layoutType = a.getInt(3, 0)

        a.recycle()

        findViewById<TextView>(R.id.text_button_title_text_view).text = text

        iconRes?.let {
            findViewById<ImageView>(R.id.text_button_icon_image_view).setImageDrawable(
                DrawableLoader.getDrawable(context, it)
            )
        }

        findViewById<TextView>(R.id.text_button_title_text_view).setTextColor(
            ColorLoader.getColor(
                context,
                textColorRes
            )
        )

        // SRC_IN keeps the icon's shape and replaces its colours with the tint.
        findViewById<ImageView>(R.id.text_button_icon_image_view).setColorFilter(
            ColorLoader.getColor(context, iconColorRes), PorterDuff.Mode.SRC_IN
        )

        findViewById<LinearLayout>(R.id.text_button_root_view).setBackgroundColor(
            ColorLoader.getColor(context, backgroundColorRes)
        )

        when (layoutType) {
            0 -> { // DEFAULT
                show(findViewById<ImageView>(R.id.text_button_arrow_button))
                hide(findViewById<Switch>(R.id.text_button_switch_compat))
            }
            1 -> { // SWITCH
                hide(findViewById<ImageView>(R.id.text_button_arrow_button))
                show(findViewById<Switch>(R.id.text_button_switch_compat))
            }
            2 -> { // NONE
                hide(findViewById<ImageView>(R.id.text_button_arrow_button))
                hide(findViewById<Switch>(R.id.text_button_switch_compat))
            }
        }
    }

    fun applyEventColors(eventColors: EventColorsDomainModel) {
        val mainColor = Color.parseColor(eventColors.mainColor)
        // The title goes back to the primary text colour, overriding any text colour that was set
        // from attributes.
        val textColor =
            ColorLoader.getColor(context, R.color.text_primary)
        findViewById<ImageView>(R.id.text_button_icon_image_view).setColorFilter(
            mainColor,
            PorterDuff.Mode.SRC_IN
        )
        findViewById<ImageView>(R.id.text_button_arrow_button).setColorFilter(
            mainColor,
            PorterDuff.Mode.SRC_IN
        )
        findViewById<TextView>(R.id.text_button_title_text_view).setTextColor(textColor)
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
