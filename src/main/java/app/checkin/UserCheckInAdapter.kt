/*
 * Shows a list of people, each row with a person view, a check-in icon and an optional section
 * header, and reports taps on the icon to the constructor callback. When a new list arrives,
 * DIFF_CALLBACK matches rows by user id and builds a list of UserCheckInItem entries naming which
 * of three aspects changed. The payload bind applies those entries to the existing row.
 * UserViewHolder.isChecked holds the state the icon last showed, and the click handler reads it to
 * work out which state to request.
 */
package app.checkin

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.checkin2.CheckInUserListItem
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.numeractive.R
import kotlinx.android.synthetic.main.item_user_with_checkbox.view.*

class UserCheckInAdapter(onCheckedChange: (UserDomainModel, Boolean) -> Unit) :
    ListAdapter<CheckInUserListItem, UserViewHolder>(DIFF_CALLBACK) {

    // Called with the tapped user and the check-in state being requested; the adapter never
    // changes the row itself.
    private val onCheckedChangeListener = onCheckedChange

    // In both branches the row gets a full bindUser first; the payload entries are then applied on
    // top of it.
    override fun onBindViewHolder(
        holder: UserViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        bindUser(holder, position)
        if (payloads.isNotEmpty()) {
            // Only the first payload is read. The cast matches getChangePayload, which always
            // returns a List<UserCheckInItem>.
            val userPayloads = payloads[0] as List<UserCheckInItem>
            with(holder.itemView) {
                userPayloads.forEach { payloadUser ->
                    when (payloadUser) {
                        is UserCheckInItem.CheckInStatus -> {
                            // Also updates holder.isChecked, so the next tap toggles from the
                            // newly shown state.
                            holder.setChecked(payloadUser.isCheckedIn)

                        }

                        is UserCheckInItem.User -> {
                            item_user_check_in_person_view.bind(payloadUser.user, false)

                        }

                        is UserCheckInItem.HasSection -> {
                            // The title arrives already computed by getChangePayload from the new
                            // last name.
                            holder.setSectionTitle(
                                payloadUser.hasSection,
                                payloadUser.title
                            )
                        }
                    }
                }
            }
        } else {
            bindUser(holder, position)


        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        return UserViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_user_with_checkbox, parent, false)
        )

    }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        bindUser(holder, position)
    }

    private fun bindUser(holder: UserViewHolder, position: Int) {
        getItem(position)?.let { user ->
            val clickListener = onCheckedChangeListener
            holder.itemView.apply {
                item_user_check_in_person_view.bind(user.user, false)
                // The section title is the uppercased first letter of the last name, e.g. "nowak" gives
                // "N"; an empty last name throws here.
                holder?.setSectionTitle(user.hasSection, user.user.lastName[0].uppercaseChar().toString())
                item_user_check_in_state_icon_image_view.apply {
                    holder?.setChecked(user.user.isCheckedIn)

                    // Toggles the check-in state of the clicked user
                    setOnClickListener {
                        // isChecked is read when the tap happens, not when the row is bound. If
                        // the icon shows checked (true), the callback receives false. The icon
                        // changes only when a new list produces a CheckInStatus change.
                        clickListener(user.user, !holder.isChecked)
                    }
                }
            }
        }
    }



    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CheckInUserListItem>() {
            override fun areItemsTheSame(
                oldItem: CheckInUserListItem,
                newItem: CheckInUserListItem
            ): Boolean {
                // Rows are matched by user id alone, so a user whose details change keeps the same
                // row and is updated in place.
                return oldItem.user.id == newItem.user.id
            }

            override fun areContentsTheSame(
                oldItem: CheckInUserListItem,
                newItem: CheckInUserListItem
            ): Boolean {
                // If any of the three checks differs, RecyclerView asks getChangePayload for the
                // change list.
                return (oldItem.user.hasSameContent(newItem.user)) && oldItem.user.isCheckedIn == newItem.user.isCheckedIn && oldItem.hasSection == newItem.hasSection
            }

            override fun getChangePayload(
                oldItem: CheckInUserListItem,
                newItem: CheckInUserListItem
            ): Any? {
                // Gets one entry per differing aspect, in the order User, CheckInStatus,
                // HasSection. For example, if only the check-in flag flips from false to true, the
                // result is [CheckInStatus(true)]. The method only runs when areContentsTheSame is
                // false, so at least one entry is added.
                val userPayloads = mutableListOf<UserCheckInItem>()

                if (!oldItem.user.hasSameContent(newItem.user)) {
                    userPayloads.add(UserCheckInItem.User(newItem.user))
                }
                if (oldItem.user.isCheckedIn !=
                    newItem.user.isCheckedIn
                ) {
                    userPayloads.add(
                        UserCheckInItem.CheckInStatus(
                            newItem.user.isCheckedIn
                        )
                    )
                }
                if (oldItem.hasSection !=
                    newItem.hasSection
                ) {
                    // The title uses the same first-letter rule as bindUser, so it also throws on
                    // an empty last name.
                    userPayloads.add(
                        UserCheckInItem.HasSection(
                            newItem.hasSection,
                            newItem.user.lastName[0].uppercaseChar().toString()
                        )
                    )
                }

                return userPayloads
            }
        }
    }
}
