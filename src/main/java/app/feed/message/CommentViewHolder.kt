/*
 * Holds one inflated comment row and looks up its views once, at construction, so binding code can
 * reuse them without repeated findViewById calls.
 */
package app.feed.message

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.app.ui.widget.feed.CommentItemView
import com.quaderel.numeractive.R

class CommentViewHolder(
	val containerView: View
) : RecyclerView.ViewHolder(containerView) {
	val commentItemView = itemView.findViewById<CommentItemView>(R.id.comment_item_view) as CommentItemView
	/**
	 * These lookups search only within commentItemView, and a missing id or a view that is not a
	 * TextView makes the cast throw.
	 */
	val contentTextView = commentItemView.findViewById<View>(R.id.comment_content_text_view) as TextView
	val resendButton = commentItemView.findViewById<View>(R.id.resend_button) as TextView
	val toSendButton = commentItemView.findViewById<View>(R.id.comment_button) as TextView
}
