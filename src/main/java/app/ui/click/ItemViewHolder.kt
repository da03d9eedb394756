/*
 * Holds one RecyclerView item view and declares its view type as zero.
 */
package app.ui.click

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(
    view: View,
) : RecyclerView.ViewHolder(view) {

    companion object {
        const val VIEW_TYPE = 0
    }
}
