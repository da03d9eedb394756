/*
 * Shows partners as rows of a RecyclerView, each with a thumbnail, a name and a subname, and
 * reports a tapped row through the click callback. Assigning partners replaces the whole list, and
 * the delegate then redraws every row. Rows are inflated from one layout and bound by position.
 */
package partnersearch

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.app.extension.loadWithCache
import app.partners.PartnerDomainModel
import com.quaderel.numeractive.R
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.item_partner_search.view.*
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class PartnerSearchAdapter(
    private val onClickListener: (PartnerDomainModel) -> Unit
) : RecyclerView.Adapter<PartnerSearchAdapter.PartnerViewHolder>() {

    var partners: List<PartnerDomainModel> by PartnersProperty(
        emptyList(),
        this@PartnerSearchAdapter
    )

    override fun getItemCount(): Int =
        partners.size

    override fun onBindViewHolder(holder: PartnerViewHolder, position: Int) {
        val partner = partners[position]
        with(holder.itemView) {
            // Clipping to the outline lets the image view's background shape, such as rounded
            // corners, trim the picture.
            item_partner_search_image_view.clipToOutline = true
            // A partner with no picture attachment passes a null url.
            Picasso.get().loadWithCache(
                partner.pictureAttachment?.thumbnail200Url,
                item_partner_search_image_view
            )
            item_partner_search_title_text_view.text = partner.name
            item_partner_search_subtitle_text_view.text = partner.subname
            // The listener is set again on each bind, so a recycled row reports the partner it
            // shows now.
            setOnClickListener { onClickListener(partner) }
        }    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PartnerViewHolder {
        return PartnerViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_partner_search, parent, false)
        )
    }

    class PartnerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    // Refreshes the list whenever the partners are replaced
    private class PartnersProperty(
        initialValue: List<PartnerDomainModel>,
        private val adapter: PartnerSearchAdapter
    ) :
        ObservableProperty<List<PartnerDomainModel>>(initialValue) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: List<PartnerDomainModel>,
            newValue: List<PartnerDomainModel>
        ) {
            // Every row is redrawn, even when the new list equals the old one.
            adapter.notifyDataSetChanged()
        }
    }

}
