package com.quaderel.app.ui.event.interactivemap.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.numeractive.R
import kotlin.properties.Delegates
import map.InteractiveMapLocationDomainModel

/**
 * Lists map locations with each location's name and its bravano' names, and passes the tapped
 * location to onClickListener.
 */
class InteractiveMapLocationRecyclerAdapter(
    private val onClickListener: (InteractiveMapLocationDomainModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    //region Locations
    var locations: List<InteractiveMapLocationDomainModel> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }
    //endregion

    override fun getItemCount(): Int =
        locations.size

    /**
     * The cast holds because onCreateViewHolder only ever creates
     * InteractiveMapLocationViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as InteractiveMapLocationViewHolder).bind(
            locations[position],
            onClickListener
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rootView =
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_interactive_map_location,
                parent,
                false
            )

        return InteractiveMapLocationViewHolder(rootView)
    }

    class InteractiveMapLocationViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        companion object {
            const val viewType = 0x0000
        }

        fun bind(
            location: InteractiveMapLocationDomainModel,
            onClickListener: (InteractiveMapLocationDomainModel) -> Unit
        ) =
            with(itemView) {
                findViewById<TextView>(R.id.item_im_location_title).text = location.name
                // joinToString separates names with ", ", so bravano "A" and "B" show as "A,
                // B"; a location with no bravano shows empty text.
                findViewById<TextView>(R.id.item_im_location_bravano).text =
                    location.bravano.joinToString { it.name }

                // The listener is replaced on every bind, so a recycled row always reports its
                // current location.
                setOnClickListener { onClickListener(location) }
            }
    }
}
