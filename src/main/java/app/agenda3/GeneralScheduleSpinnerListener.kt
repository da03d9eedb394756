/*
 * Passes the position of each spinner selection to the fragment's selectComponent. When the
 * spinner reports that nothing is selected, it does nothing.
 */
package app.agenda3

import android.view.View
import android.widget.AdapterView
import com.quaderel.app.ui.event.agenda.generalschedule.GeneralScheduleFragment

class GeneralScheduleSpinnerListener(
  val fragment: GeneralScheduleFragment
) : AdapterView.OnItemSelectedListener {

  override fun onItemSelected(
    parent: AdapterView<*>,
    view: View?,
    position: Int,
    id: Long
  ) {
    fragment.selectComponent(position)
  }

  override fun onNothingSelected(parent: AdapterView<*>) {}
}
