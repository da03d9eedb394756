/*
 * Presents an event's spinner entries in the event's colours. The closed spinner, built in
 * getView, uses default_item_spinner painted with mainColor as background and mainTextColor as
 * text. The open list, built in getDropDownView, uses plain item_spinner rows showing only the
 * text. Items are added to the adapter after construction and must be CharSequences or null.
 */
package app.agenda2

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.numeractive.R

/**
 * Passes resource and text view id 0 and no items, so the list starts empty; ArrayAdapter's own
 * view building is never reached because both view methods are overridden.
 */
class EventColorsSpinnerAdapter(context: Context, val colors: EventColorsDomainModel, val variant: Int) :
    ArrayAdapter<Any?>(context, 0, 0) {
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        when (variant) {
            0 -> {
                // Reuses a recycled row when given one and inflates only when convertView is null;
                // attachToRoot false lets the spinner attach the row itself.
                val view: View = convertView
                    ?: LayoutInflater.from(context).inflate(R.layout.item_spinner, parent, false)
                // The cast throws ClassCastException if a non-CharSequence item was added.
                val item: CharSequence? = getItem(position) as CharSequence?
                val name_text_view =
                    view.findViewById<TextView>(R.id.name_text_view)
                name_text_view.text = item
                return view
            }
            else -> {
                // Builds the same row as the branch above.
                val view: View = convertView
                    ?: LayoutInflater.from(context).inflate(R.layout.item_spinner, parent, false)
                val item: CharSequence? = getItem(position) as CharSequence?
                val name_text_view =
                    view.findViewById<TextView>(R.id.name_text_view)
                name_text_view.text = item
                return view
            }
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        when (variant) {
            0 -> {
                val view: View = convertView
                    ?: LayoutInflater.from(context)
                        .inflate(R.layout.default_item_spinner, parent, false)
                // parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException on an unknown colour, so a bad mainColor fails here.
                view.setBackgroundColor(Color.parseColor(colors.mainColor))
                val item: CharSequence? = getItem(position) as CharSequence?
                val name_text_view =
                    view.findViewById<TextView>(R.id.name_text_view)
                // The text colour is set on every bind, so a recycled row takes the current
                // colours too.
                name_text_view.setTextColor(Color.parseColor(colors.mainTextColor))
                name_text_view.text = item
                return view
            }
            else -> {
                val view: View = convertView
                    ?: LayoutInflater.from(context)
                        .inflate(R.layout.default_item_spinner, parent, false)
                view.setBackgroundColor(Color.parseColor(colors.mainColor))
                val item: CharSequence? = getItem(position) as CharSequence?
                val name_text_view =
                    view.findViewById<TextView>(R.id.name_text_view)
                name_text_view.setTextColor(Color.parseColor(colors.mainTextColor))
                name_text_view.text = item
                return view
            }
        }
    }
}
