/*
 * Binds paged social media news items to rows, with SocialMediaNewsDiffCallbacks deciding which
 * rows change. Each bind sets the type icon, title, relative date and description, and shows or
 * hides the external-link button and the picture. The link button hands the bound item to
 * onExternalLinkClick. A non-null defaultImageUrl replaces the icon for NEWS items.
 */
package app.ui.channels

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.borjabravo.readmoretextview.ReadMoreTextView
import com.quaderel.app.extension.loadWithCacheWithCircleTransform
import com.quaderel.domain.socialmedia.SocialMediaNewsType
import com.quaderel.numeractive.R
import com.squareup.picasso.Picasso
import dateformat.RelativeTime
import dateformat.DateFormatter as RelativeTimeFormatter
import androidx.paging.PagedListAdapter as PagedItemAdapter
import socialmedia.SocialMediaNewsItem
import views.gone
import views.visible

class SocialMediaNewsAdapter(
    private val onExternalLinkClick: (SocialMediaNewsItem) -> Unit,
    private val defaultImageUrl: String?
) : PagedItemAdapter<SocialMediaNewsItem, SocialMediaNewsViewHolder>(
    SocialMediaNewsDiffCallbacks.diffCallback
) {

    /**
     * Inflates without attaching to the parent, because the RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SocialMediaNewsViewHolder = SocialMediaNewsViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_social_media_news, parent, false)
    )

    override fun onBindViewHolder(holder: SocialMediaNewsViewHolder, position: Int) {
        // With placeholders, getItem can return null; the let block is then skipped and the row's
        // views stay as they were.
        val uiModel = getItem(position)
        val cvSocialMediaMediaRounded =
            holder.itemView.findViewById<ImageView>(R.id.item_social_media_news_type_icon_image_view)
        // Clips the icon's drawing to the view's outline, so content follows its background shape.
        cvSocialMediaMediaRounded.clipToOutline = true
        uiModel?.let {
            // This when is exhaustive over the enum, so adding a SocialMediaNewsType constant will
            // not compile until it is mapped here.
            val icon = when (it.type) {
                SocialMediaNewsType.FACEBOOK -> R.drawable.icon_facebook_color
                SocialMediaNewsType.TWITTER -> R.drawable.icon_tw_color
                SocialMediaNewsType.NEWS -> R.drawable.icon_notification_rupor
                SocialMediaNewsType.RSS -> R.drawable.icon_rss
                SocialMediaNewsType.YOUTUBE -> R.drawable.icon_youtube_logo
            }
            // Example: a NEWS item with defaultImageUrl set loads that URL with a circle
            // transform. A NEWS item with a null URL, or any other type, shows the drawable chosen
            // above.
            if (it.type == SocialMediaNewsType.NEWS && defaultImageUrl != null) {
                with(Picasso.get()) {
                    loadWithCacheWithCircleTransform(
                        defaultImageUrl,
                        holder.itemView.findViewById(R.id.item_social_media_news_type_icon_image_view)
                    )
                }
            } else {
                holder.itemView.findViewById<ImageView>(R.id.item_social_media_news_type_icon_image_view)
                    .setImageResource(icon)
            }
            holder.itemView.findViewById<TextView>(R.id.item_social_media_news_title_text_view).text =
                it.title
            // JustNow uses a fixed string, and MinutesAgo formats its minutes into a template.
            // HoursAgo is formatted by getString with the hours argument. Formatted uses its
            // ready-made date.
            holder.itemView.findViewById<TextView>(R.id.item_social_media_news_date_text_view).text =
                when (val relativeTime = RelativeTimeFormatter.toRelativeTime(it.timestamp)) {
                    is RelativeTime.JustNow -> holder.itemView.context.resources.getString(
                        R.string.time_just_now_uppercase
                    )
                    is RelativeTime.MinutesAgo -> String.format(
                        holder.itemView.context.resources.getString(R.string.time_duration_minutes),
                        relativeTime.minutes
                    )
                    is RelativeTime.HoursAgo -> String.format(
                        holder.itemView.context.getString(
                            R.string.time_duration_hours,
                            relativeTime.hours
                        )
                    )
                    is RelativeTime.Formatted -> relativeTime.formattedDate
                }

            holder.itemView.findViewById<ReadMoreTextView>(R.id.item_social_media_news_description_text_view).text =
                it.description

            val externalLink =
                holder.itemView.findViewById<ImageView>(R.id.item_social_media_news_external_link_image_view)
            // Views are recycled, so both branches must set visibility; otherwise a row could keep
            // the previous item's link button.
            if (it.link != null) {
                externalLink.visible()
                // The listener is replaced on every bind, so a recycled row reports the item it
                // currently shows.
                externalLink.setOnClickListener { _ -> onExternalLinkClick(it) }
            } else {
                externalLink.gone()
            }

            val socialMediaNewsImageView =
                holder.itemView.findViewById<ImageView>(R.id.item_social_media_news_image_view)
            // into returns Unit, so the elvis branch runs only when image is null.
            it.image?.let { itImage ->
                socialMediaNewsImageView.visible()
                with(Picasso.get()) {
                    load(itImage.thumbnail750Url)
                        .placeholder(R.drawable.placeholder_photo_triangles)
                        .into(holder.itemView.findViewById<ImageView>(R.id.item_social_media_news_image_view))
                }
            } ?: run {
                // Clearing the drawable and hiding the view stops a recycled row from showing the
                // previous item's picture.
                socialMediaNewsImageView.setImageDrawable(null)
                socialMediaNewsImageView.gone()
            }
        }
    }

}
