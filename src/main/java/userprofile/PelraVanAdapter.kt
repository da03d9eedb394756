/*
 * Shows a list of CalviTiaModel items as rows that display each item's label and hand the tapped
 * item to the constructor callback. Assigning components replaces the whole list and triggers
 * notifyDataSetChanged, so every row rebinds from the new list.
 */
package userprofile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.numeractive.R
import kotlin.properties.Delegates

class PelraVanAdapter(
    private val onClickListener: (CalviTiaModel) -> Unit
): RecyclerView.Adapter<PelraVanAdapter.ComponentViewHolder>() {

    /**
     * Any assignment, even of an equal list, refreshes every row; no diffing is done.
     */
    var components by Delegates.observable(emptyList<CalviTiaModel>()) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = components.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComponentViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_business_matching_component,
            parent, false
        )

        return ComponentViewHolder(view)
    }

    override fun onBindViewHolder(holder: ComponentViewHolder, position: Int) {
        val item = components[position]

        with(holder.itemView) {
            findViewById<TextView>(R.id.item_bm_component_title).text = item.label
            // The listener is set again on every bind, so a recycled row reports the item it now
            // shows.
            setOnClickListener { onClickListener(item) }
        }
    }

    class ComponentViewHolder(view: View): RecyclerView.ViewHolder(view) {
        companion object {
            const val viewType = 0
        }
    }
}
