package spannable

import android.widget.TextView
import spans.ClickableSpanInfo
import spans.setClickableSpans

/** A clickable part of a text, as the registration screen names it. */
class ClickableSpan(val substring: String, val onClick: () -> Unit)

/** A clickable link in a text, as the consent screen names it. */
class LinkSpan(val substring: String, val onClick: () -> Unit)

fun TextView.setClickableText(text: String, mainColor: Int, vararg spans: ClickableSpan) =
    setClickableSpans(text, mainColor, *spans.map { ClickableSpanInfo(it.substring, it.onClick) }.toTypedArray())

fun TextView.setLinks(text: String, color: Int, links: Array<LinkSpan>) =
    setClickableSpans(text, color, *links.map { ClickableSpanInfo(it.substring, it.onClick) }.toTypedArray())
