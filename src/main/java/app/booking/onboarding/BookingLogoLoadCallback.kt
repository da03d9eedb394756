/*
 * Handles the result of the offline-only logo load started by BookingLogoLoadListener. On success
 * it asks the fragment to add its layout listener. On failure it loads the same URL again without
 * a network policy, shows the placeholder while loading and on error, and passes the result to
 * BookingOnBoardingCallback.
 */
package app.booking.onboarding

import android.widget.ImageView
import com.quaderel.app.ui.event.booking.popup.BookingOnBoardingDialogFragment
import com.quaderel.numeractive.R
import com.squareup.picasso.Picasso
import imageloading.ImageLoadCallback

class BookingLogoLoadCallback(
    val fragment: BookingOnBoardingDialogFragment,
    val imageUrl: String,
    val imageView: ImageView
) : ImageLoadCallback {

    override fun onSuccess() {
        fragment.addLayoutListener()
    }

    override fun onError() {
        val requestCreator = Picasso.get().load(imageUrl)
        // A height of 0 makes Picasso scale the height to keep the aspect ratio at the measured
        // width.
        requestCreator.resize(imageView.measuredWidth, 0)
        requestCreator.placeholder(R.drawable.placeholder_photo_triangles)
        requestCreator.error(R.drawable.placeholder_photo_triangles)
        // If the fragment has no view any more, the function returns before into is called, so the
        // retry never starts.
        requestCreator.into(
            (fragment.view ?: return).findViewById(R.id.booking_logo_image_view) as ImageView?,
            BookingOnBoardingCallback(fragment)
        )
    }
}
