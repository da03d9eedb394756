package eventtag

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds one tag row view; viewType 0 marks this row kind.
 */
class TagViewHolder(view: View): RecyclerView.ViewHolder(view) {
    companion object {
        const val viewType = 0
    }
}
