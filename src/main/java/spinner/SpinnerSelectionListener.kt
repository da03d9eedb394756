/*
 * Recolours a MeetingSpinner's title whenever the selection changes and forwards the chosen place,
 * or null for the first entry, to the spinner's own onItemSelectedListener callback.
 */
package spinner

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import b0.a_2
import com.quaderel.app.ui.widget.spinner.MeetingSpinner
import com.quaderel.numeractive.R

class SpinnerSelectionListener(
    private val spinner: MeetingSpinner
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parentView: AdapterView<*>, selectedItemView: View?, position: Int, id: Long) {
        (spinner.findViewById<TextView>(R.id.meeting_spinner_title_text_view)).run {
            // Color.parseColor throws IllegalArgumentException when mainColor is not a colour
            // string it accepts, such as #RRGGBB.
            spinner.eventColors?.let {
                setTextColor(
                    ColorStateList.valueOf(
                        Color.parseColor(it.mainColor)
                    )
                )
            } ?: run {
                // Without eventColors the title takes APP_MAIN_COLOR, resolved through a_2.c_2.a
                // with the spinner's context.
                setTextColor(
                    ColorStateList.valueOf(
                        a_2.c_2.a(spinner.context, R.color.APP_MAIN_COLOR)
                    )
                )
            }
        }

        // Position 0 is the "no place" entry
        if (position == 0) {
            spinner.onItemSelectedListener?.invoke(null)
        } else {
            // Adapter positions index _places directly, so _places must hold an entry at index 0
            // too; for example, position 2 passes _places[2].
            spinner.onItemSelectedListener?.invoke(spinner._places[position])
        }
    }

    /**
     * With nothing selected the title is set to text_secondary, without consulting eventColors.
     */
    override fun onNothingSelected(parentView: AdapterView<*>) {
        (spinner
            .findViewById<TextView>(R.id.meeting_spinner_title_text_view))
            .setTextColor(
                ColorStateList.valueOf(
                    a_2.c_2.a(spinner.context, R.color.text_secondary)
                )
            )
    }

}
