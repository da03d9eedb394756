/*
 * Runs the fragment's setupNestedScrollLayout from both a() and onSuccess(), so either callback
 * ends in the same layout setup.
 */
package taxi

import com.quaderel.app.ui.event.taxi.popup.TaxiOnBoardingDialogFragment
import lp.b_2

class TaxiDialogCallback(
    val fragment: TaxiOnBoardingDialogFragment
) : b_2 {

    override fun a() {
        TaxiOnBoardingDialogFragment.setupNestedScrollLayout(fragment)
    }

    override fun onSuccess() {
        TaxiOnBoardingDialogFragment.setupNestedScrollLayout(fragment)
    }
}
