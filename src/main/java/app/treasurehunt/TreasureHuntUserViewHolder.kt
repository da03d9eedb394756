/*
 * Binds one row of the treasure hunt ranking. Places one to three get a trophy icon tinted in that
 * place's colour. Any other place gets the number as text instead.
 */
package app.treasurehunt

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.numeractive.R
import views.hide
import views.show

class TreasureHuntUserViewHolder(
  view: View
) : RecyclerView.ViewHolder(view) {

  /**
   * It starts as a no-op, so calling it before a listener is set does nothing.
   */
  var _onUserClickListener: (user: UserDomainModel) -> Unit = {}
  
  fun bindPlace(place: Int) {
    val trophyIconImageView: ImageView = itemView.findViewById(R.id.item_treasure_hunt_user_trophey_image_view)
    val placeTextView: TextView = itemView.findViewById(R.id.item_treasure_hunt_user_place_text_view)
  
    // The text is cleared before every bind. Without this, a recycled holder that last showed a
    // number would keep it after being rebound to a top-three place.
    placeTextView.text = ""
    when (place) {
      1 -> {
        trophyIconImageView.show()
        trophyIconImageView.imageTintList = ColorStateList.valueOf(
            trophyIconImageView.context.getColor(R.color.treasure_hunt_first_place_color))
      }
      2 -> {
        trophyIconImageView.show()
        trophyIconImageView.imageTintList = ColorStateList.valueOf(
            trophyIconImageView.context.getColor(R.color.treasure_hunt_second_place_color))
      }
      3 -> {
        trophyIconImageView.show()
        trophyIconImageView.imageTintList = ColorStateList.valueOf(
            trophyIconImageView.context.getColor(R.color.treasure_hunt_third_place_color))
      }
      else -> {
        trophyIconImageView.hide()
        placeTextView.text = place.toString()
      }
    }
  }
}
