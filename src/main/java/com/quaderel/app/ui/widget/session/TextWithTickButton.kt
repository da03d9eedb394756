/*
 * A FrameLayout that inflates a reminder button layout into itself and offers setters for its
 * image and text. The image can be tinted with the event's main colour. Child views are fetched
 * through a per-view cache.
 */
package com.quaderel.app.ui.widget.session

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.numeractive.R
import views.show

class TextWithTickButton @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {

    /**
     * viewCache is initialised after this block, so nothing called from init may use
     * findCachedViewById.
     */
    init {
        View.inflate(context, R.layout.layout_session_reminder_button, this)
    }

    fun setEventColors(
        eventColors: EventColorsDomainModel
    ) {
        val color = Color.parseColor(eventColors.mainColor)
        // SRC_IN paints the image in the given colour while keeping its alpha shape; parseColor
        // throws on a colour string it cannot parse.
        findCachedViewById<ImageView>(R.id.session_reminder_button_image_view).setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    // Child views by id, looked up again while not found
    private val viewCache = mutableMapOf<Int, View?>()

    private inline fun <reified T : View> findCachedViewById(id: Int): T {
        // Because T is non-null, a missing id makes the cast throw, and a view of another type
        // fails with ClassCastException.
        return (viewCache.getOrPut(id) { findViewById(id) }) as T
    }

    fun showImage() {
        findCachedViewById<ImageView>(R.id.session_reminder_button_image_view).show()
    }

    fun setText(text: String) {
        findCachedViewById<TextView>(R.id.session_reminder_button_text_view).text = text
    }
}
