/*
 * Binds UserDomainModel items to UserViewHolder rows inflated from item_user; clicking a row
 * passes its user to the constructor's listener. Items are compared through DIFF_CALLBACK, where a
 * matches users by id and b by full equality.
 */
package userlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.m_2
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.numeractive.R
import g1.k_2

class UserListAdapter(
        private val _onClickListener: (UserDomainModel) -> Unit
) : k_2<UserDomainModel, UserViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : m_2.d<UserDomainModel>() {
            // The same id counts as the same row, even if other fields have changed.
            override fun a(oldItem: UserDomainModel, newItem: UserDomainModel) = oldItem.id == newItem.id

            // Uses UserDomainModel's equals, so any difference it detects makes the row's content
            // count as changed.
            override fun b(oldItem: UserDomainModel, newItem: UserDomainModel) = oldItem == newItem
        }
    }

    override fun i(holder: UserViewHolder, position: Int) {
        // m(position)!! throws if m returns null for this position.
        val item = m(position)!!
        holder.bind(item, _onClickListener)
    }

    override fun j(
            holder: UserViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        // With payloads present, the whole row is rebound here; with none, the call goes to the
        // base k_2 implementation.
        if (payloads.isNotEmpty()) {
            val item = m(position)!!
            holder.bind(item, _onClickListener)
        } else {
            super.j(holder, position, payloads)
        }
    }

    override fun k(parent: ViewGroup, viewType: Int): UserViewHolder {
        // attachToRoot is false, so the parent only supplies layout parameters and the holder's
        // view is not added here.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_user, parent, false)
        return UserViewHolder(view)
    }
}
