/*
 * Shows a paged list of notifications, each row with a title, a description, a relative time, an
 * icon and a read or unread background. The diff callback matches rows by id and compares a few
 * fields. When a row changes, it builds a list of NotificationHeader changes, and the payload bind
 * applies only those to the row's views. A full bind fills every view from getItem and sets the
 * click handler. The icon is the event logo thumbnail, loaded by Picasso from the cache first and
 * then loaded again by the callback; without a logo it is a drawable tinted with the event's main
 * color.
 */
package app.notification.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.notifications.NotificationDomainModel
import com.quaderel.numeractive.R
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import dateformat.RelativeTime
import dateformat.DateFormatter as TimeFormatter
import androidx.paging.PagedListAdapter as k_2
import lp.b_2
import app.error.handler.NotificationHeader

/**
 * lastReadTime is the read cutoff for the background color. eventColors may be null, and then
 * icons are tinted with APP_MAIN_COLOR.
 */
class NotificationAdapter(
    private val lastReadTime: Long,
    private val eventColors: EventColorsDomainModel?,
    private val onNotificationClick: (NotificationDomainModel) -> Unit
) : k_2<NotificationDomainModel, NotificationViewHolder>(
    DIFF_CALLBACK
) {
    companion object {
        /**
         * A single shared callback instance is passed to the base adapter's constructor.
         */
        val DIFF_CALLBACK = DiffCallback()
    }

    class DiffCallback : DiffUtil.ItemCallback<NotificationDomainModel>() {

        override fun areItemsTheSame(oldItem: NotificationDomainModel, newItem: NotificationDomainModel): Boolean {
            return oldItem.id == newItem.id
        }

        /**
         * Only these fields decide whether a row counts as changed. A difference in any other
         * field alone does not trigger a rebind.
         */
        override fun areContentsTheSame(
            oldItem: NotificationDomainModel,
            newItem: NotificationDomainModel
        ): Boolean {

            // The thumbnail is reached through null-safe chains, so an item with no display data
            // or no attachment counts as null and equals any other item that also lacks one.
            return oldItem.createdAt == newItem.createdAt &&
                    oldItem.title == newItem.title &&
                    oldItem.iconUrl == newItem.iconUrl &&
                    oldItem.description == newItem.description &&
                    oldItem.eventDisplayData?.logoAttachment?.thumbnail200Url == newItem.eventDisplayData?.logoAttachment?.thumbnail200Url
        }

        /**
         * Returns one entry for each differing field, in the order title, description, date, icon,
         * read time. For example, if only the title and readAt differ, the result is [Title,
         * ReadAt]. Since readAt is not checked in areContentsTheSame, a ReadAt entry only arrives
         * together with a change to a compared field.
         */
        override fun getChangePayload(oldItem: NotificationDomainModel, newItem: NotificationDomainModel): Any? {
            val changesList = mutableListOf<NotificationHeader>()

            if (oldItem.title != newItem.title)
                changesList.add(NotificationHeader.Title(newItem.title))
            if (oldItem.description != newItem.description)
                changesList.add(NotificationHeader.Subtitle(newItem.description))
            if (oldItem.createdAt != newItem.createdAt)
                changesList.add(NotificationHeader.Date(newItem.createdAt))
            if (oldItem.eventDisplayData?.logoAttachment?.thumbnail200Url != newItem.eventDisplayData?.logoAttachment?.thumbnail200Url)
                changesList.add(NotificationHeader.IconUrl(newItem.eventDisplayData?.logoAttachment?.thumbnail200Url))
            if (oldItem.readAt != newItem.readAt)
                changesList.add(NotificationHeader.ReadAt(newItem.readAt))
            return changesList
        }
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        // The holder is passed both as the extension receiver and as the argument.
        holder.bindNotification(holder, position)
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int, payloads: MutableList<Any>) {
        // All payloads are applied in order. With no payloads the row is bound in full.
        if (payloads.isNotEmpty()) {
            // Each payload is expected to be a list built by getChangePayload. flatMap joins them,
            // so when several diffs are pending, a later value for the same field overwrites an
            // earlier one.
            payloads.flatMap { it as List<NotificationHeader> }.forEach { payload ->
                when (payload) {
                    is NotificationHeader.Title -> holder.titleTextView.text = payload.title
                    is NotificationHeader.Subtitle -> holder.subtitleTextView.text = payload.subtitle
                    is NotificationHeader.Date -> holder.dateTextView.text = formatRelativeTime(payload.createdAt, holder.itemView.context)
                    is NotificationHeader.ReadAt -> {
                        // For example, with lastReadTime 2000, a readAt of 1500 gives white, while
                        // 2500 or null gives the unread color.
                        if (payload.readAt != null && payload.readAt!! <= lastReadTime) {
                            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.white_100))
                        } else {
                            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.notification_unread_background_color))
                        }
                    }
                    is NotificationHeader.IconUrl -> {
                        // A null URL means the new item has no logo thumbnail.
                        if (payload.iconUrl != null) {
                            // The tint is cleared first so the fallback tint does not color the
                            // loaded logo.
                            holder.iconImageView.imageTintList = null
                            holder.iconImageView.loadImage(payload.iconUrl)
                        } else {
                            holder.iconImageView.setImageDrawable(
                                ContextCompat.getDrawable(holder.itemView.context, R.drawable.icon_notification)
                            )

                            // mainColor is parsed as a color string. When eventColors is null, the
                            // app's main color is used instead.
                            holder.iconImageView.imageTintList = ColorStateList.valueOf(
                                eventColors?.let { Color.parseColor(it.mainColor) }
                                    ?: ContextCompat.getColor(holder.iconImageView.context, R.color.APP_MAIN_COLOR)
                            )
                        }
                    }
                }
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        return NotificationViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_notification, parent, false)
        )
    }

    /**
     * Maps the formatter's RelativeTime to text. Minutes are inserted into the minutes format
     * string, hours are passed to getString as a format argument, and anything older uses the
     * formatter's ready-made date text.
     */
    private fun formatRelativeTime(milliseconds: Long, context: Context): String {
        return when (val relativeTime = TimeFormatter.toRelativeTime(milliseconds)) {
            is RelativeTime.JustNow -> context.resources.getString(R.string.time_just_now_uppercase)
            is RelativeTime.MinutesAgo -> context.resources.getString(
                R.string.time_duration_minutes
            ).format(relativeTime.minutes)
            is RelativeTime.HoursAgo -> context.getString(R.string.time_duration_hours, relativeTime.hours).format()
            is RelativeTime.Formatted -> relativeTime.formattedDate
        }
    }

    private fun NotificationViewHolder.bindNotification(
        notificationViewHolder: NotificationViewHolder,
        position: Int
    ) {
        // getItem can return null here, and in that case nothing on the holder is changed.
        val notificationData = getItem(position)
        if (notificationData != null) {
            // Records which notification this holder currently shows.
            notificationId = notificationData.id
            notificationViewHolder.itemView.apply {
                titleTextView.text = notificationData.title
                subtitleTextView.text = notificationData.description
                dateTextView.text = formatRelativeTime(notificationData.createdAt, context)

                iconImageView.clipToOutline = true

                // The run branch is used only when some link in the chain is null, because
                // loadImage returns Unit and not null.
                notificationData.eventDisplayData?.logoAttachment?.thumbnail200Url?.let {
                    iconImageView.imageTintList = null
                    iconImageView.loadImage(it)
                } ?: run {
                    iconImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_notification))
                    iconImageView.imageTintList = ColorStateList.valueOf(
                        eventColors?.let { Color.parseColor(it.mainColor) }
                            ?: ContextCompat.getColor(iconImageView.context, R.color.APP_MAIN_COLOR)
                    )
                }

                // The listener captures this item, so a click reports the notification bound most
                // recently.
                setOnClickListener {
                    onNotificationClick(notificationData)
                }
                // This uses the same rule as the ReadAt payload, so full and partial binds give
                // the same background.
                if (notificationData.readAt != null && notificationData.readAt!! <= lastReadTime)
                    itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.white_100))
                else
                    itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.notification_unread_background_color))
            }
        }
    }

    // Loads from the cache only; the callback retries with network access on failure
    private fun ImageView.loadImage(url: String) {
        // The first load uses the offline network policy, shows no fade and sets a placeholder.
        // The URL and the view go to the callback.
        Picasso.get()
            .load(url)
            .noFade()
            .placeholder(R.drawable.placeholder_photo_triangles)
            .networkPolicy(NetworkPolicy.OFFLINE)
            .into(this, NotificationImageCallback(url, this))
    }

    /**
     * Keeps the URL and the view so that a second load can target the same image view. onSuccess
     * does nothing.
     */
    class NotificationImageCallback(private val url: String, private val imageView: ImageView): b_2 {
        override fun onSuccess() {}

        /**
         * Loads the same URL again without the offline policy, using the placeholder both while
         * loading and as the error image, and with no further callback.
         */
        override fun a() {
            Picasso.get()
                .load(url)
                .placeholder(R.drawable.placeholder_photo_triangles)
                .error(R.drawable.placeholder_photo_triangles)
                .into(imageView, null)
        }
    }
}
