/*
 * Holds the views of one discussion question, looked up once when the holder is built so that
 * binding does not search the view tree again. Each lookup is assigned to a non-null type, so a
 * layout that lacks any of these ids fails as soon as the holder is created.
 */
package sessiondiscussion

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.app.ui.widget.person.PersonView
import com.quaderel.numeractive.R

/** A question of a session's discussion: its author, text, likes and the like and options buttons. */
class SessionDiscussionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val personView: PersonView = view.findViewById(R.id.item_session_discussion_person_view)
    val messageText: TextView = view.findViewById(R.id.item_session_discussion_message_text_view)
    val likesText: TextView = view.findViewById(R.id.item_session_discussion_likes_text_view)
    val likeButton: ImageView = view.findViewById(R.id.item_session_discussion_like_filled_button)
    val replyButton: ImageView = view.findViewById(R.id.item_session_discussion_like_button)
    val optionsButton: ImageView = view.findViewById(R.id.item_session_discussion_options_button)
}
