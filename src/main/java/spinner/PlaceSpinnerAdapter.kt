/*
 * Adapts strings for a place spinner: the closed view comes from ArrayAdapter with
 * item_spinner_place, and dropdown rows use another layout whose root must be a TextView.
 */
package spinner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.quaderel.numeractive.R

class PlaceSpinnerAdapter(context: Context) : ArrayAdapter<String>(context, R.layout.item_spinner_place) {

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses a recycled row when given; otherwise it inflates without attaching, since the
        // list attaches the returned view itself.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_spinner_place_dropdown, parent, false)
        (view as TextView).text = getItem(position)
        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return super.getView(position, convertView, parent) as TextView
    }

}
