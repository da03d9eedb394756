/*
 * Tells the paged adapter how news lists differ: items with the same id are the same row, and full
 * equality means the row needs no rebind.
 */
package app.ui.channels

import androidx.recyclerview.widget.DiffUtil
import socialmedia.SocialMediaNewsItem

object SocialMediaNewsDiffCallbacks {
    val diffCallback = object : DiffUtil.ItemCallback<SocialMediaNewsItem>() {
        override fun areContentsTheSame(
            oldItem: SocialMediaNewsItem,
            newItem: SocialMediaNewsItem
        ): Boolean {
            // Uses equals, so any difference that equals detects causes that row to rebind.
            return oldItem == newItem
        }

        override fun areItemsTheSame(
            oldItem: SocialMediaNewsItem,
            newItem: SocialMediaNewsItem
        ): Boolean {
            // Matching ids let a changed item update in place rather than being removed and
            // re-inserted.
            return oldItem.id == newItem.id
        }
    }
}
