/*
 * Shows UserDomainModel items in a RecyclerView, each row inflated from item_helpdesk and drawn by
 * its PersonView, and hands the tapped user to the constructor's callback. The shared diffCallback
 * lets ListAdapter match rows by id and rebind a row only when its shown name, position or company
 * changes.
 */
package app.functions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.app.ui.widget.person.PersonView
import com.quaderel.domain.common.IPerson
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.numeractive.R

class HelpDeskAdapter(private val onClickListener: (user: IPerson) -> Unit) :
    ListAdapter<UserDomainModel, HelpDeskAdapter.HelpDeskViewHolder>(diffCallback) {

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<UserDomainModel>() {
            override fun areItemsTheSame(oldItem: UserDomainModel, newItem: UserDomainModel): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: UserDomainModel, newItem: UserDomainModel): Boolean {
                // Only these four fields count, so a change to any other field of the model leaves
                // the row as it is.
                return oldItem.firstName == newItem.firstName && oldItem.lastName == newItem.lastName && oldItem.position == newItem.position && oldItem.company == newItem.company
            }
        }
    }

    /**
     * Payloads are ignored, so every partial update does a full bind.
     */
    override fun onBindViewHolder(holder: HelpDeskViewHolder, position: Int, payloads: MutableList<Any>) {
        onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HelpDeskViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_helpdesk, parent, false)
        return HelpDeskViewHolder(view)
    }

    override fun onBindViewHolder(holder: HelpDeskViewHolder, position: Int) {
        with(holder) {
            val userDomainModel = getItem(position)

            itemView.findViewById<PersonView>(R.id.item_helpdesk_person_view).apply {
                bind(userDomainModel, false)
            }

            // The listener is set again on each bind, so it captures the item now at this
            // position.
            itemView.setOnClickListener { onClickListener(userDomainModel) }
        }
    }

    class HelpDeskViewHolder(root: View) : RecyclerView.ViewHolder(root)
}
