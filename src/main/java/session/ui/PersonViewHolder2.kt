/*
 * Bare holder for PersonAvatarAdapter rows; it adds nothing to RecyclerView.ViewHolder.
 */
package session.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PersonViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView)
