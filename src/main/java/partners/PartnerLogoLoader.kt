package partners

import android.widget.ImageView
import imageloading.ImageLoadCallback
import app.partners.PartnerDomainModel
import com.quaderel.numeractive.R
import com.squareup.picasso.Picasso

/**
 * Keeps the holder and partner it was built for; loadLogo reads the logo view from that holder's
 * item view.
 */
class PartnerLogoLoader(
    val holder: PartnersAdapter.PartnerViewHolder,
    val partner: PartnerDomainModel
) : ImageLoadCallback {

    // Loads the logo again, without the offline-only network policy and with placeholder images.
    override fun loadLogo() {
        // The lookup is treated as nullable, so nothing loads when the layout has no logo view.
        val imageView = holder.itemView.findViewById<ImageView>(R.id.partner_logo_image_view)
        imageView?.let {
            Picasso.d()
                .f(partner.pictureAttachment?.thumbnail200Url)
                .i(R.drawable.placeholder_photo_triangles)
                .b(R.drawable.placeholder_photo_triangles)
                .f(imageView, null)
        }
    }

    override fun onSuccess() {
    }
}
