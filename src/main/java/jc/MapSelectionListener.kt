/*
 * Forwards each spinner choice to selectMapWithFigure with no figure. The position is read as an
 * index into the view model's loaded maps.
 */
package jc

import android.view.View
import android.widget.AdapterView
import com.quaderel.app.ui.event.interactivemap.InteractiveMapFragment

class MapSelectionListener(private val fragment: InteractiveMapFragment): AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>, v: View?, position: Int, id: Long) {
        fragment.interactiveMapViewModel.selectMapWithFigure(position, null)
    }

    /**
     * When the spinner has no selection, the current map stays shown.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
