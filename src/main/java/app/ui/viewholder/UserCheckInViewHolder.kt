/*
 * Shows one user's check-in state in a RecyclerView row: bindUser picks an accept icon tinted
 * green or an add icon tinted grey from isCheckedIn, hands the user to PersonView, and sends the
 * user to the listener on row click.
 */
package app.ui.viewholder

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.app.ui.widget.person.PersonView
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.numeractive.R

class UserCheckInViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {

    /**
     * With a null user nothing is bound and the call returns null, so the row keeps whatever an
     * earlier binding left; otherwise it returns Unit.
     */
    fun bindUser(user: UserDomainModel?, listener: (UserDomainModel) -> Unit): Unit? =
        user?.let {
            val isChecked = user.isCheckedIn

            val stateImageView = itemView.findViewById<ImageView>(R.id.item_user_check_in_state_icon_image_view)
            stateImageView.setImageDrawable(
                if (isChecked) {
                    ContextCompat.getDrawable(
                        stateImageView.context,
                        R.drawable.icon_accept
                    )
                } else {
                    ContextCompat.getDrawable(
                        stateImageView.context,
                        R.drawable.icon_add_2
                    )
                }
            )
            // Icon and tint are both set on every bind, so a recycled row that switches state also
            // switches color.
            stateImageView.imageTintList = ColorStateList.valueOf(
                if (isChecked) {
                    ContextCompat.getColor(stateImageView.context, R.color.snackbar_green_background_color)
                } else {
                    ContextCompat.getColor(stateImageView.context, R.color.snackbar_grey_background_color)
                }
            )

            itemView.findViewById<PersonView>(R.id.item_user_check_in_person_view).bind(user, false)

            itemView.setOnClickListener { listener(user) }
        }
}
