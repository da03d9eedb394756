/*
 * Shows a session's attachments as rows with a name, an optional formatted size and an action
 * icon, and turns a row click into one of two AttachmentListener calls. Lists go through
 * ListAdapter, which diffs them with ATTACHMENT_DIFF_CALLBACK. Both onBindViewHolder overloads
 * lead to bindAttachment, so every bind, partial or full, redraws the whole row. The icon and the
 * callback are chosen by the same size and contentType test, and both icons are tinted with
 * eventColors.mainColor.
 */
package session.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.ui.viewholder2.PlaceholderViewHolder
import com.quaderel.domain.agenda.AgendaSessionAttachmentDomainModel
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.numeractive.R
import formatting.formatSize
import views.hide
import views.show

internal class AgendaSessionAttachmentAdapter(
    val eventColors: EventColorsDomainModel,
    val _hostCallbacks: AttachmentListener
) : ListAdapter<AgendaSessionAttachmentDomainModel, PlaceholderViewHolder>(
    ATTACHMENT_DIFF_CALLBACK
) {

    companion object {
        val ATTACHMENT_DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<AgendaSessionAttachmentDomainModel>() {
                // Row identity is the attachment id alone, so a renamed or resized attachment keeps its
                // row and is only rebound.
                override fun areItemsTheSame(
                    oldItem: AgendaSessionAttachmentDomainModel,
                    newItem: AgendaSessionAttachmentDomainModel
                ): Boolean =
                    oldItem.id == newItem.id

                // Any difference found by ==, such as a new size or content type, rebinds the
                // existing row instead of replacing it.
                override fun areContentsTheSame(
                    oldItem: AgendaSessionAttachmentDomainModel,
                    newItem: AgendaSessionAttachmentDomainModel
                ): Boolean =
                    oldItem == newItem
            }
    }

    /**
     * The host implements this; bindAttachment calls exactly one of these per row click.
     */
    interface AttachmentListener {
        fun onAttachmentDownloadRequested(attachment: AgendaSessionAttachmentDomainModel)
        fun onAttachmentClicked(attachment: AgendaSessionAttachmentDomainModel)
    }

    override fun onBindViewHolder(holder: PlaceholderViewHolder, position: Int) {
        bindAttachment(holder, position)
    }

    /**
     * Payloads are ignored, so a partial update from DiffUtil gets the same full bind as a fresh
     * one.
     */
    override fun onBindViewHolder(
        holder: PlaceholderViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        bindAttachment(holder, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PlaceholderViewHolder =
        PlaceholderViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_agenda_session_attachment,
                parent,
                false
            )
        )

    /**
     * Each branch sets visibility and icon explicitly, because a recycled row view keeps whatever
     * the previous attachment left. If getItem gives null, nothing is bound.
     */
    private fun bindAttachment(holder: PlaceholderViewHolder, position: Int) {
        getItem(position)?.let { attachment ->
            holder.itemView.apply {
                findViewById<TextView>(R.id.item_session_attachment_title_text_view).text =
                    attachment.name
                // Example: size 2048 with contentType "application/pdf" shows the size and the
                // download icon; "image/png" shows the size and the eye icon; a null size hides
                // the size text and shows the eye whatever the type.
                if (attachment.size != null) {
                    val size: Double = attachment.size!!.toDouble()
                    findViewById<TextView>(R.id.item_session_attachment_size_text_view).show()
                    findViewById<TextView>(R.id.item_session_attachment_size_text_view).text =
                        size.formatSize()

                    // Images are previewed, other files are downloaded
                    if (attachment.contentType?.startsWith("image") == true) {
                        findViewById<ImageView>(R.id.item_session_attachment_download_image_view).setImageResource(R.drawable.icon_eye)
                    } else {
                        findViewById<ImageView>(R.id.item_session_attachment_download_image_view).setImageResource(
                            R.drawable.icon_download
                        )
                    }
                } else {
                    findViewById<ImageView>(R.id.item_session_attachment_download_image_view).setImageResource(
                        R.drawable.icon_eye
                    )
                    findViewById<TextView>(R.id.item_session_attachment_size_text_view).hide()
                }

                // parseColor accepts strings such as "#RRGGBB" and throws IllegalArgumentException
                // on anything else, so an unparseable mainColor makes the bind fail.
                val colorMain = Color.parseColor(eventColors.mainColor)
                findViewById<ImageView>(R.id.item_session_attachment_download_image_view).imageTintList =
                    ColorStateList.valueOf(colorMain)
                findViewById<ImageView>(R.id.item_session_attachment_icon_image_view).imageTintList =
                    ColorStateList.valueOf(colorMain)

                // The whole row is the click target; rebinding replaces the listener, so it always
                // refers to the attachment currently shown. A file with the download icon is
                // downloaded, the others opened.
                setOnClickListener {
                    // With the 2048-byte PDF above this calls onAttachmentDownloadRequested, while
                    // the image or the file without a size calls onAttachmentClicked.
                    if (attachment.size != null && attachment.contentType?.startsWith("image") != true)
                        _hostCallbacks.onAttachmentDownloadRequested(attachment)
                    else
                        _hostCallbacks.onAttachmentClicked(attachment)
                }
            }
        }
    }
}
