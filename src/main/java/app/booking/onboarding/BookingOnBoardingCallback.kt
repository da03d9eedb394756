/*
 * Finishes the retried logo load by asking the fragment to add its layout listener, whether or not
 * the image loaded.
 */
package app.booking.onboarding

import com.quaderel.app.ui.event.booking.popup.BookingOnBoardingDialogFragment
import imageloading.ImageLoadCallback

class BookingOnBoardingCallback(
    val fragment: BookingOnBoardingDialogFragment
) : ImageLoadCallback {

    override fun onSuccess() {
        fragment.addLayoutListener()
    }

    override fun onError() {
        fragment.addLayoutListener()
    }
}
