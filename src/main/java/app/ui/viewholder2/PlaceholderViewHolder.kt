/*
 * Holds a placeholder item view with no binding logic; viewType 0 identifies it.
 */
package app.ui.viewholder2

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PlaceholderViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    companion object {
        const val viewType = 0
    }
}
