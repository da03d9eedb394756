/*
 * A RecyclerView view holder that only wraps its view; TYPE_EMPTY is the view type constant 0.
 */
package app.recycler

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class PlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        const val TYPE_EMPTY = 0
    }
}
