/*
 * Shows attachments in a RecyclerView. Each row shows the file name, the formatted size, and an
 * eye or download icon, with both icons tinted in the event's main colour. ListAdapter diffs each
 * submitted list with AttachmentDiffCallback and rebinds only the rows that changed. A tap goes to
 * onAttachmentOpen when the content type contains "image" and to onAttachmentDownload otherwise.
 * Both onBindViewHolder overloads do the same full bind.
 */
package app.ui.exhibitor

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.quaderel.domain.attachment.AttachmentDomainModel
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.numeractive.R
import views.show
import formatting.formatSize

class AttachmentAdapter (
    private val eventColors: EventColorsDomainModel,
    private val hostCallbacks: AttachmentCallbacks
) : ListAdapter<AttachmentDomainModel, AttachmentViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * One callback instance is shared by every adapter, which works because it keeps no state.
         */
        private val DIFF_CALLBACK = AttachmentDiffCallback()
    }

    class AttachmentDiffCallback : DiffUtil.ItemCallback<AttachmentDomainModel>() {
        override fun areContentsTheSame(
            oldItem: AttachmentDomainModel,
            newItem: AttachmentDomainModel
        ): Boolean = oldItem == newItem

        /**
         * Identity is the id alone, so an attachment whose other fields change is rebound in place
         * instead of being removed and inserted.
         */
        override fun areItemsTheSame(
            oldItem: AttachmentDomainModel,
            newItem: AttachmentDomainModel
        ): Boolean = oldItem.id == newItem.id
    }

    interface AttachmentCallbacks {
        fun onAttachmentOpen(attachment: AttachmentDomainModel)

        fun onAttachmentDownload(attachment: AttachmentDomainModel)
    }

    /**
     * Payloads are ignored, so a partial update request still rebinds the whole row.
     */
    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int, payloads: MutableList<Any>) {
        bindItem(holder, position)
    }

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        bindItem(holder, position)
    }

    private fun bindItem(holder: AttachmentViewHolder, position: Int) {
        // If the list holds null at this position, the row keeps whatever it showed before.
        val item = getItem(position) ?: return
        holder.itemView.run {
            findViewById<TextView>(R.id.item_session_attachment_title_text_view).run {
                text = item.fileName
            }

            val size = item.size
            findViewById<TextView>(R.id.item_session_attachment_size_text_view).run {
                show()
            }

            findViewById<TextView>(R.id.item_session_attachment_size_text_view).run {
                this.text = size.formatSize()
            }

            // The match is a case-sensitive substring test: "image/png" matches, but "IMAGE/PNG"
            // does not and gets the download icon.
            if (item.contentType.contains("image")) {
                findViewById<ImageView>(R.id.item_session_attachment_download_image_view).run {
                    this.setImageResource(R.drawable.icon_eye)
                }
            } else {
                findViewById<ImageView>(R.id.item_session_attachment_download_image_view).run {
                    this.setImageResource(R.drawable.icon_download)
                }
            }

            // Color.parseColor throws IllegalArgumentException if mainColor is not a colour string
            // it accepts, such as "#1A2B3C". The colour is parsed once per bind and used for both
            // icons.
            val color = Color.parseColor(eventColors.mainColor)
            findViewById<ImageView>(R.id.item_session_attachment_download_image_view).run {
                this.imageTintList = ColorStateList.valueOf(color)
            }

            findViewById<ImageView>(R.id.item_session_attachment_icon_image_view).run {
                this.imageTintList = ColorStateList.valueOf(color)
            }

            // The listener tests the same condition as the icon choice, so eye rows open and
            // download rows download. It is replaced on every bind and captures the current item,
            // so a recycled row never acts on an older attachment.
            setOnClickListener {
                if (item.contentType.contains("image")) {
                    hostCallbacks.onAttachmentOpen(item)
                } else {
                    hostCallbacks.onAttachmentDownload(item)
                }
            }
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder =
        AttachmentViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_agenda_session_attachment, parent, false
            )
        )
}
