package extensions

import android.view.View
import androidx.core.widget.NestedScrollView
import views.show

fun View.makeVisible() = show()

/** Back to the top of the content, as a popup opens scrolled to its start. */
fun NestedScrollView.scrollToTop() = scrollTo(0, 0)

/** The popups' scroll position once laid out: the start of the content. */
fun NestedScrollView.adjustScrollPosition() = scrollToTop()
