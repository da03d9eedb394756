/*
 * Holds one inflated venue category row for DordeRexAdapter. Its view type constant, 0, matches
 * RecyclerView's default type.
 */
package dorderex

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class VenuesCategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        const val viewType = 0
    }
}
