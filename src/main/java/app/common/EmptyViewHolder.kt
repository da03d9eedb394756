/*
 * A bare RecyclerView holder that binds nothing, reporting view type zero.
 */
package app.common

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        const val VIEW_TYPE: Int = 0
    }
}
