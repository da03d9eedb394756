/*
 * Shows a list of strings in a spinner. The closed spinner is drawn in the event's main colours,
 * while drop-down rows use the plain item layout. The items list is the same list the base
 * ArrayAdapter counts from.
 */
package app.telvidor

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.numeractive.R

class ColoredSpinnerAdapter(
    context: Context,
    val items: List<String>,
    val colors: EventColorsDomainModel
) : ArrayAdapter<String>(context, 0, 0, items) {

    @SuppressLint("ViewHolder")
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled view is reused as given, so it must come from item_spinner for the
        // name_text_view lookup to find a TextView.
        val view = convertView
                ?: LayoutInflater.from(context).inflate(R.layout.item_spinner, parent, false)
        view.findViewById<TextView>(R.id.name_text_view).text = items[position]
        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView
                ?: LayoutInflater.from(context).inflate(R.layout.default_item_spinner, parent, false)
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
        // mainColor and mainTextColor must both be valid colour strings. The colours are applied
        // again even to recycled views.
        view.setBackgroundColor(Color.parseColor(colors.mainColor))
        view.findViewById<TextView>(R.id.name_text_view).setTextColor(Color.parseColor(colors.mainTextColor))
        view.findViewById<TextView>(R.id.name_text_view).text = items[position]
        return view
    }
}
