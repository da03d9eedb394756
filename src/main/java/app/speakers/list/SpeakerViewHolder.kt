/*
 * RecyclerView holder for a speaker row, with a view-type constant of zero.
 */
package app.speakers.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpeakerViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }
}
