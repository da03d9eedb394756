/*
 * Binds photo items into rows. Each image is first requested from Picasso's cache only, and
 * PhotoImageLoadCallback retries from the network when that fails. A click reports the item's id
 * and a long click reports the whole item to hostCallbacks. The diff callback treats items with
 * the same id as the same item. It treats their contents as unchanged whenever isReported matches.
 */
package app.privario

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.m_2
import com.quaderel.numeractive.R
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import com.squareup.picasso.n_2
import g1.k_2
import privario.PrivaRioDomainModel

class PhotoListAdapter(val hostCallbacks: PhotoListener) :
    k_2<PrivaRioDomainModel, PhotoViewHolder>(
        photoDiffCallback
    ) {

    interface PhotoListener {
        fun onItemClick(photoId: Int)
        fun onItemLongClick(photoDomainModel: PrivaRioDomainModel)
    }

    override fun k(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_photo_booth, parent, false)
        return PhotoViewHolder(view)
    }

    override fun i(holder: PhotoViewHolder, position: Int) {
        // When m(position) gives null, binding stops here and the row is not bound.
        val item = m(position) ?: return
        with(holder.itemView) {
            val imageView = findViewById<ImageView>(R.id.photo_item_image_view)
            val url = item.imageAttachment.url
            // Try the cached copy first; the callback retries online with placeholders
            val requestCreator: n_2 = Picasso.get().load(url)
            // OFFLINE makes Picasso skip the network, so an uncached image goes straight to the
            // callback's onError.
            requestCreator.networkPolicy(NetworkPolicy.OFFLINE)
            requestCreator.into(imageView, PhotoImageLoadCallback(url, imageView))
            setOnClickListener {
                hostCallbacks.onItemClick(item.id)
            }
            setOnLongClickListener {
                hostCallbacks.onItemLongClick(item)
                // Returning true consumes the long press, so no ordinary click follows it.
                true
            }
        }
    }

    companion object {
        val photoDiffCallback = object : m_2.d<PrivaRioDomainModel>() {
            // Only isReported is compared, so changes in other fields with equal isReported do not
            // count as a content change.
            override fun b(oldItem: PrivaRioDomainModel, newItem: PrivaRioDomainModel): Boolean {
                with(oldItem) {
                    return this.isReported == newItem.isReported
                }
            }

            // Identity is the id alone; the same id with new fields is treated as an update of one
            // item.
            override fun a(oldItem: PrivaRioDomainModel, newItem: PrivaRioDomainModel): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }
}
