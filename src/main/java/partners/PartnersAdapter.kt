/*
 * Binds a fixed list of partners to RecyclerView rows inflated from a layout the caller chooses.
 * Each bind first tries the logo from Picasso's cache only. It hands over a PartnerLogoLoader that
 * fetches from the network if that fails, and it forwards row clicks to the given listener.
 */
package partners

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.partners.PartnerDomainModel
import com.quaderel.numeractive.R
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso

class PartnersAdapter(
    val partners: List<PartnerDomainModel>,
    val itemLayoutId: Int,
    val onPartnerClickListener: (PartnerDomainModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return partners.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates PartnerViewHolder instances.
        val partnerViewHolder = holder as PartnerViewHolder
        val partner = partners[position]
        val onPartnerClickListener = onPartnerClickListener
        val logoImageView = partnerViewHolder.itemView.findViewById<ImageView>(
            R.id.partner_logo_image_view
        )
        // Clips the drawn logo to the outline shape of the view.
        logoImageView.clipToOutline = true
        // OFFLINE serves only cached images, so a cache miss goes to PartnerLogoLoader.onError,
        // which retries online.
        Picasso.get()
            .load(partner.pictureAttachment?.thumbnail200Url)
            .noFade()
            .networkPolicy(NetworkPolicy.OFFLINE)
            .into(logoImageView, PartnerLogoLoader(partnerViewHolder, partner))

        // The listener is set again on every bind, so a recycled row always reports its current
        // partner.
        partnerViewHolder.itemView.setOnClickListener {
            onPartnerClickListener(partner)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the view itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(itemLayoutId, parent, false)
        return PartnerViewHolder(view)
    }

    class PartnerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        companion object {
            const val TYPE_PARTNER = 0
        }
    }
}
