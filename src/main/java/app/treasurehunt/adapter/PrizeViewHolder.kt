/*
 * Plain RecyclerView holder for one prize row; it adds nothing to the base holder.
 */
package app.treasurehunt.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PrizeViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView)
