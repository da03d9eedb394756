/*
 * Plain ViewHolder that only keeps the item view and adds no binding.
 */
package app.dashboard.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DashboardViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView)
