/*
 * Wraps one inflated news row; the adapter looks its child views up on itemView at bind time.
 */
package app.ui.channels

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SocialMediaNewsViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {
    companion object {
        const val viewType = 0
    }
}
