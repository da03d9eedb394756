/*
 * Binds one user to the person view in an invitation row and routes taps on it to the profile
 * callback.
 */
package com.quaderel.app.ui.widget.userlist.invitations

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.app.ui.widget.person.PersonView
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.numeractive.R
import friend.invitation.FriendInvitationCallbacks

class InvitationViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * The view passed in is searched for the avatar, so it must contain R.id.avatar_layout,
     * whether or not it is this holder's itemView.
     */
    fun bindUser(
        view: View,
        model: UserDomainModel,
        callbacks: FriendInvitationCallbacks
    ) {
        view.avatar_layout.bind(model, false)
        // Clicking the avatar opens the profile of this row's person.
        view.avatar_layout.setOnViewClickListener { callbacks.openProfile(model) }
    }

    /**
     * The lookup runs findViewById on each access and keeps no reference.
     */
    private val View.avatar_layout: PersonView
        get() = findViewById(R.id.avatar_layout)
}
