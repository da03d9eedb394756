package extensions

import android.text.TextUtils
import android.widget.TextView

/** Keeps the text on one line and cuts it with an ellipsis at its end. */
fun TextView.ellipsizeText() {
    maxLines = 1
    ellipsize = TextUtils.TruncateAt.END
}
