/*
 * Binds one VIP exhibitor row, which works like the regular row but adds a large picture in its
 * own container. The logo always loads from thumbnail200Url, and the large picture loads from the
 * VIP attachment's thumbnail750Url when there is one. The video call button's click goes to
 * ExhibitorLinkClickListener.
 */
package exhibitor

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.exhibitor.ExhibitorDomainModel
import app.ui.exhibitor.ExhibitorLinkClickListener
import com.quaderel.app.extension.loadWithCache
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.numeractive.R
import com.squareup.picasso.Picasso
import views.hide
import views.show

class VipExhibitorViewHolder(view: View) : RecyclerView.ViewHolder(view) {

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
                itemView.findViewById<ImageView>(R.id.item_exhibitor_vip_logo_image_view)
            )

        // Showing or hiding the container on every bind keeps a recycled holder from keeping the
        // previous exhibitor's picture frame; this null check also covers the !! below.
        if (exhibitor.vipPictureAttachment?.thumbnail750Url != null) {
            itemView.findViewById<FrameLayout>(R.id.item_exhibitor_vip_shaped_image_container).show()

            Picasso.get()
                .loadWithCache(
                    exhibitor.vipPictureAttachment!!.thumbnail750Url,
                    itemView.findViewById<ImageView>(R.id.item_exhibitor_vip_shaped_image_view)
                )
        } else {
            itemView.findViewById<FrameLayout>(R.id.item_exhibitor_vip_shaped_image_container).hide()
        }

        if (showVideoCall && exhibitor.videoCallUrl != null) {
            itemView.findViewById<ImageView>(R.id.item_exhibitor_vip_video_call_button).apply {
                clipToOutline = true

                // When colors is null the button keeps whatever tint it had before; an unparseable
                // mainColor makes Color.parseColor throw.
                colors?.let {
                    imageTintList = ColorStateList.valueOf(
                        Color.parseColor(it.mainColor)
                    )
                }

                setOnClickListener(
                    ExhibitorLinkClickListener(
                        this,
                        exhibitor,
                        2
                    )
                )
                show()
            }
        } else {
            itemView.findViewById<ImageView>(R.id.item_exhibitor_vip_video_call_button).hide()
        }

        itemView.findViewById<TextView>(R.id.item_exhibitor_vip_name_text_view).text = exhibitor.name
        itemView.findViewById<TextView>(R.id.item_exhibitor_vip_subname_text_view).text = exhibitor.subname

        // The whole row passes taps to onClick, while the video call button's own listener takes
        // taps on the button itself.
        itemView.setOnClickListener {
            onClick(exhibitor)
        }
    }

}
