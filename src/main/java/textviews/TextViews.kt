package textviews

import android.widget.TextView
import views.hide
import views.show

/** Shows [text], or hides the view when there is none. */
fun TextView.setTextOrHide(text: String?) {
    if (text.isNullOrEmpty()) {
        hide()
    } else {
        this.text = text
        show()
    }
}

/** Leaves the text as plain text: no click action on it. */
fun TextView.clearText() {
    setOnClickListener(null)
    isClickable = false
}
