/*
 * Holds one header row and sets its title, looking the TextView up by id on each call.
 */
package app.ui.header

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.numeractive.R

class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun setTitle(title: String) {
        itemView.findViewById<TextView>(R.id.title_text_view).text = title
    }
}
