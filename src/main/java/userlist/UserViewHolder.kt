/*
 * Fills one user row with the first and last name, the avatar from the user, and a click listener
 * that passes this row's user to the given callback.
 */
package userlist

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.app.ui.widget.person.AvatarView
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.numeractive.R

class UserViewHolder(view: View): RecyclerView.ViewHolder(view) {

    fun bind(user: UserDomainModel, listener: (UserDomainModel) -> Unit) {
        // The listener is replaced on every bind, so a recycled row reports its newest user and
        // not an earlier one.
        itemView.setOnClickListener { listener(user) }
        // findViewById runs on every bind, because the holder does not cache its views.
        itemView.findViewById<TextView>(R.id.item_user_first_name_text_view).setText(user.firstName)
        itemView.findViewById<TextView>(R.id.item_user_last_name_text_view).setText(user.lastName)
        itemView.findViewById<AvatarView>(R.id.item_user_avatar_view).setPersonAvatar(user)
    }
}
