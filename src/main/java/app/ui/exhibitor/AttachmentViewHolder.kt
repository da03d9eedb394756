/*
 * Holds one inflated attachment row; AttachmentAdapter does all of the binding.
 */
package app.ui.exhibitor

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class AttachmentViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        const val VIEW_TYPE = 0
    }
}
