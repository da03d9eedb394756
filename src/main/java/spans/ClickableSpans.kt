package spans

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/** A part of a text that can be clicked: the first place where text occurs, and what a click does. */
class ClickableSpanInfo(val text: String, val onClick: () -> Unit)

/**
 * Shows text with each span's part drawn in color and clickable. A part that does not occur in
 * text stays plain.
 */
fun TextView.setClickableSpans(text: String, color: Int, vararg spans: ClickableSpanInfo) {
    val spannable = SpannableString(text)
    spans.forEach { span ->
        val start = text.indexOf(span.text)
        if (start >= 0) {
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = span.onClick()

                override fun updateDrawState(paint: TextPaint) {
                    paint.color = color
                    paint.isUnderlineText = false
                }
            }, start, start + span.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    this.text = spannable
    movementMethod = LinkMovementMethod.getInstance()
}
