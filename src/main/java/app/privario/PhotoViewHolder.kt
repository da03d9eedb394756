/*
 * Wraps a photo row's view with no state of its own; defaultViewType is 0.
 */
package app.privario

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PhotoViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        const val defaultViewType = 0
    }
}
