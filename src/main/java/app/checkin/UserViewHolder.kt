/*
 * Holds one check-in row and draws its icon and section header. isChecked keeps the value last
 * drawn by setChecked; the adapter's click handler reads it to request the opposite state.
 */
package app.checkin

import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.numeractive.R
import views.hideView
import views.showView
import kotlinx.android.synthetic.main.item_user_with_checkbox.view.*

class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    // It stays false until the first setChecked, and nothing else writes it.
    var isChecked: Boolean = false
        private set

    fun setChecked(checked: Boolean) {
        isChecked = checked
        itemView.item_user_check_in_state_icon_image_view.apply {

            // The checked state shows the accept icon with a green tint; the unchecked state shows
            // the add icon with a grey tint.
            if(checked){
                setImageDrawable(ContextCompat.getDrawable(context,R.drawable.icon_accept))
                imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context,R.color.snackbar_green_background_color))
            } else {
                setImageDrawable(ContextCompat.getDrawable(context,R.drawable.icon_add_2))
                imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context,R.color.snackbar_grey_background_color))

            }

        }
    }

    fun setSectionTitle( hasSectionTitle: Boolean, title: String?) {
        itemView.apply {
            // The text is written only when the header is shown; a hidden header keeps its old
            // text.
            if(hasSectionTitle) {
               item_user_check_in_section_title_text_view.showView()
                item_user_check_in_section_title_text_view.text = title
            } else {
                item_user_check_in_section_title_text_view.hideView()

            }
        }

    }
}
