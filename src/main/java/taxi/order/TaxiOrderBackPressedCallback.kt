/*
 * Enabled from creation, this callback sends every back press to the fragment's onExitClicked.
 */
package taxi.order

import androidx.activity.OnBackPressedCallback

import com.quaderel.app.ui.event.taxi.order.TaxiOrderFragment

class TaxiOrderBackPressedCallback(private val fragment: TaxiOrderFragment) :
    OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        fragment.onExitClicked()
    }
}
