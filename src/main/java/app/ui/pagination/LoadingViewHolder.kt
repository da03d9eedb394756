/*
 * A RecyclerView holder for the pagination loading row, with no behavior of its own.
 */
package app.ui.pagination

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view)
