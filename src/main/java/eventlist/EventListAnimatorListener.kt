/*
 * Swaps a placeholder view for the event list. When the animation starts, the placeholder is
 * forced opaque and shown, while the recycler, see-all and type views are shown at zero alpha.
 * When it ends, the placeholder is made gone.
 */
package eventlist

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.app.ui.widget.eventlist.EventHorizontalListLayout
import com.quaderel.numeractive.R
import views.makeGone
import views.show

internal class EventListAnimatorListener(
    private val view: View,
    private val layout: EventHorizontalListLayout
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        view.alpha = 1.0f
        view.show()
        val recyclerView = layout.findViewById<RecyclerView>(R.id.horizontal_event_list_recycler_view)
        // With zero alpha plus show(), the view takes part in layout but stays invisible until its
        // alpha is raised.
        recyclerView.alpha = 0.0f
        recyclerView.show()
        val seeAllTextView = layout.findViewById<TextView>(R.id.horizontal_event_list_see_all_text_view)
        seeAllTextView.alpha = 0.0f
        seeAllTextView.show()
        val typeTextView = layout.findViewById<TextView>(R.id.horizontal_event_list_type_text_view)
        typeTextView.alpha = 0.0f
        typeTextView.show()
    }

    override fun onAnimationEnd(animation: Animator) {
        view.makeGone()
    }

}
