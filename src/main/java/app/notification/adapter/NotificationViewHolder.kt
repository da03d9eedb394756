/*
 * Holds the four views of one notification row, found by id once when the holder is created, plus
 * the id of the notification bound last, which starts as null.
 */
package app.notification.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.numeractive.R

class NotificationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val iconImageView = itemView.findViewById<ImageView>(R.id.notification_icon_image_view)
    val titleTextView = itemView.findViewById<TextView>(R.id.notification_title)
    val subtitleTextView = itemView.findViewById<TextView>(R.id.notification_subtitle_text_view)
    val dateTextView = itemView.findViewById<TextView>(R.id.notification_date_text_view)
    var notificationId: Int? = null
}
