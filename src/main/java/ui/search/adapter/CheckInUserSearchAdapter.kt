/*
 * Shows check-in user search results as a paged RecyclerView list. Each row is inflated from a
 * checkbox user layout and bound to its user together with the click callback. The companion
 * DiffCallback lets the paging adapter work out which rows changed when a new paged list arrives.
 * Both bind paths end in the same bindUser call.
 */
package ui.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.ui.mappers.SearchResult
import app.ui.viewholder.UserCheckInViewHolder
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.numeractive.R
import androidx.paging.PagedListAdapter as PagedItemAdapter

class CheckInUserSearchAdapter(private val onUserClick: (UserDomainModel) -> Unit) :
    PagedItemAdapter<SearchResult, UserCheckInViewHolder>(DiffCallback) {

    /**
     * The companion object is the diff callback itself, so it holds no state and is shared by
     * every adapter instance.
     */
    companion object DiffCallback : DiffUtil.ItemCallback<SearchResult>() {

        /**
         * Identity is the user id alone. Every item must be a CheckInUserResult, because any other
         * SearchResult subtype makes the cast throw.
         */
        override fun areItemsTheSame(oldItem: SearchResult, newItem: SearchResult): Boolean =
            (oldItem as SearchResult.CheckInUserResult).user.id ==
                    (newItem as SearchResult.CheckInUserResult).user.id

        /**
         * Only these four fields are compared, so a change in any other user field does not rebind
         * the row. For example, same id with a new last name gives true above and false here, so
         * the row is rebound in place rather than removed and inserted.
         */
        override fun areContentsTheSame(oldItem: SearchResult, newItem: SearchResult): Boolean = with(
            oldItem as SearchResult.CheckInUserResult
        ) {
            user.firstName == (newItem as SearchResult.CheckInUserResult).user.firstName && user.lastName == newItem.user.lastName && user.company == newItem.user.company && user.position == newItem.user.position
        }

    }

    /**
     * DiffCallback does not override getChangePayload, so diffing adds no payloads. With or
     * without payloads, the row is fully rebound.
     */
    override fun onBindViewHolder(holder: UserCheckInViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            val user = getItem(position) as SearchResult.CheckInUserResult
            holder.bindUser(user.user, onUserClick)
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        UserCheckInViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_user_with_checkbox, parent, false))

    override fun onBindViewHolder(holder: UserCheckInViewHolder, position: Int) {
        val user = getItem(position) as SearchResult.CheckInUserResult
        holder.bindUser(user.user, onUserClick)
    }

}
