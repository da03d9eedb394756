/*
 * Fallback for loading partner logos. After an offline-only attempt fails, onError reloads the
 * same thumbnail through Picasso with its default network policy and a placeholder. A successful
 * load needs no further work.
 */
package partners

import android.widget.ImageView
import imageloading.ImageLoadCallback
import app.partners.PartnerDomainModel
import com.quaderel.numeractive.R
import com.squareup.picasso.Picasso

class PartnerLogoLoader(
    val holder: PartnersAdapter.PartnerViewHolder,
    val partner: PartnerDomainModel
) : ImageLoadCallback {

    // Loads the logo again, without the offline-only network policy and with placeholder images.
    override fun onError() {
        val imageView = holder.itemView.findViewById<ImageView>(R.id.partner_logo_image_view)
        imageView?.let {
            // Passing a null callback means a failure here is not retried, and the error drawable
            // stays in place.
            Picasso.get()
                .load(partner.pictureAttachment?.thumbnail200Url)
                .placeholder(R.drawable.placeholder_photo_triangles)
                .error(R.drawable.placeholder_photo_triangles)
                .into(imageView, null)
        }
    }

    override fun onSuccess() {
    }
}
