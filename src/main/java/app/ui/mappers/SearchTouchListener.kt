/*
 * Hides the soft keyboard when a finger lifts over empty space in the search results list. Only
 * the intercept callback does anything. On ACTION_UP it hit-tests the list, and if no child is
 * under the touch it hides the keyboard and returns true to intercept the event.
 */
package app.ui.mappers

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.app.extension.hideKeyboard
import com.quaderel.app.ui.global.search.SearchActivity
import com.quaderel.numeractive.R

class SearchTouchListener(
    val activity: SearchActivity
) : RecyclerView.OnItemTouchListener {
    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) { /* Not Supported */
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) { /* Not Supported */
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_UP -> {
                val child: View? =
                    activity.findViewById<RecyclerView>(R.id.search_recycler_view)
                        .findChildViewUnder(e.x, e.y)
                if (child == null) {
                    hideKeyboard(activity)
                    return true
                }
            }

        }
        // Lifts over an item, and all other actions, pass through to the list's children.
        return false
    }
}
