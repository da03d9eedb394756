/*
 * Binds one regular exhibitor row. It loads the logo, fills in the name and subname, shows or
 * hides the video call button, and passes taps on the row to the caller's onClick. Both branches
 * set the button's visibility, so a recycled holder never keeps the previous exhibitor's button
 * state.
 */
package exhibitor

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.exhibitor.ExhibitorDomainModel
import app.ui.exhibitor.ExhibitorWebsiteClickListener
import com.quaderel.app.extension.loadWithCache
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.numeractive.R
import com.squareup.picasso.Picasso
import views.hide
import views.show

class ExhibitorViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        const val VIEW_TYPE = 0
    }

    fun bind(
        exhibitor: ExhibitorDomainModel,
        colors: EventColorsDomainModel?,
        showVideoCall: Boolean,
        onClick: (ExhibitorDomainModel) -> Unit
    ) {
        Picasso.get()
            .loadWithCache(
                exhibitor.pictureAttachment?.thumbnail200Url,
                itemView.findViewById<ImageView>(R.id.item_exhibitor_logo_image_view)
            )

        itemView.findViewById<TextView>(R.id.item_exhibitor_name_text_view).text = exhibitor.name
        itemView.findViewById<TextView>(R.id.item_exhibitor_subname_text_view).text = exhibitor.subname

        // The button appears only when the caller allows video calls and this exhibitor has a URL;
        // its click goes to ExhibitorWebsiteClickListener, which gets the button and the
        // exhibitor.
        if (showVideoCall && exhibitor.videoCallUrl != null) {
            itemView.findViewById<ImageView>(R.id.item_exhibitor_video_call_button).apply {
                clipToOutline = true
                setOnClickListener(
                    ExhibitorWebsiteClickListener(
                        this,
                        exhibitor
                    )
                )
                // With null colors the tint is left as it was; a mainColor that Color.parseColor
                // cannot parse throws IllegalArgumentException.
                colors?.let {
                    imageTintList = ColorStateList.valueOf(
                        Color.parseColor(it.mainColor)
                    )
                }
                show()
            }
        } else {
            itemView.findViewById<ImageView>(R.id.item_exhibitor_video_call_button).hide()
        }

        itemView.setOnClickListener {
            onClick(exhibitor)
        }
    }

}
