/*
 * Spinner adapter for taxi destinations, in which a null entry means no choice. The closed spinner
 * uses default_item_spinner in the event colors and shows select_from_list for null; the open list
 * uses item_spinner and shows clear_selection for null. Both methods read names straight from
 * destinations by position and reuse convertView when one is given.
 */
package app.taxi

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.taxi.model.TaxiDestinationDomainModel
import com.quaderel.numeractive.R

internal class TaxiDestinationAdapter(
    context: Context,
    val destinations: List<TaxiDestinationDomainModel?>,
    val eventColors: EventColorsDomainModel
) :
    ArrayAdapter<TaxiDestinationDomainModel>(context, 0, 0, destinations) {

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context)
            .inflate(R.layout.item_spinner, parent, false)

        view.findViewById<TextView>(R.id.name_text_view).text =
            destinations[position]?.name ?: context.getString(R.string.clear_selection)
        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context)
            .inflate(R.layout.default_item_spinner, parent, false)

        // Colors are set on every call, so a reused view is repainted; Color.parseColor throws
        // IllegalArgumentException for a string it can't parse.
        view.setBackgroundColor(Color.parseColor(eventColors.mainColor))
        view.findViewById<TextView>(R.id.name_text_view)
            .setTextColor(Color.parseColor(eventColors.mainTextColor))

        view.findViewById<TextView>(R.id.name_text_view).text =
            destinations[position]?.name ?: context.getString(R.string.select_from_list)
        return view
    }
}
