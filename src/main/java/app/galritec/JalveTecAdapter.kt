/*
 * Displays a list of audio-visual items in a RecyclerView. Each row shows a title and a formatted
 * attachment size, and file items also get a download icon. The event's main color tints the icon
 * and the two thumbnail images. Tapping a row or its icon passes the item to the matching callback
 * given to the constructor. Assigning a new list to jalveTec rebinds every row.
 */
package app.galritec

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.audiovisual.AudioVisualDomainModel
import com.quaderel.domain.jalvetec.model.AudioVisualType
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.numeractive.R
import formatting.formatSize
import kotlinx.android.synthetic.main.item_audio_visual.view.*
import views.hideView
import views.showView
import kotlin.properties.Delegates

class JalveTecAdapter(
    private val _eventColors: EventColorsDomainModel,
    private val onClickListener: (AudioVisualDomainModel) -> Unit,
    private val onDownloadClickListener: (AudioVisualDomainModel) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The observer fires on every assignment, including an equal list, and refreshes all rows.
     * Changing the contents of the same list without assigning it triggers no refresh.
     */
    var jalveTec: List<AudioVisualDomainModel> by Delegates.observable(initialValue = listOf()) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = jalveTec.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates AudioVisualViewHolder.
        with(holder as AudioVisualViewHolder) {
            val audioVisual = jalveTec[position]

            with(itemView) {
                item_audio_visual_title_text_view.text = audioVisual.title
                // Shows empty text when either the attachment or its size is null.
                item_audio_visual_size_text_view.text = audioVisual.attachment?.size?.formatSize() ?: ""

                when (audioVisual.type) {
                    // Only FILE items get a visible, clickable download icon; URL items hide it.
                    AudioVisualType.FILE -> {
                        item_audio_visual_download_image_view.showView()
                        item_audio_visual_download_image_view.setOnClickListener {
                            onDownloadClickListener(audioVisual)
                        }
                    }
                    AudioVisualType.URL -> {
                        item_audio_visual_download_image_view.hideView()
                    }
                    else -> Unit
                }

                // Parsed again on every bind. A string such as "#FF0000" parses, and one
                // Color.parseColor cannot read throws IllegalArgumentException.
                val mainColor = Color.parseColor(_eventColors.mainColor)

                // SRC_IN keeps each image's alpha but replaces its color with mainColor.
                item_audio_visual_download_image_view.setColorFilter(mainColor, PorterDuff.Mode.SRC_IN)
                item_audio_visual_thumbnail_image_view.setColorFilter(mainColor, PorterDuff.Mode.SRC_IN)
                item_audio_visual_thumbnail_background_image_view.setColorFilter(mainColor, PorterDuff.Mode.SRC_IN)

                // This listener is set on the whole row, so a tap anywhere on the row other than
                // the download icon reports the item through onClickListener.
                setOnClickListener { onClickListener(audioVisual) }
            }
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        AudioVisualViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_audio_visual, parent, false)
        )

    class AudioVisualViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        companion object {
            const val viewType: Int = 0
        }
    }
}
