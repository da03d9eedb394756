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

    /**
     * The offline-cache load succeeded, so no retry is made.
     */
    override fun onSuccess() {
        BookingOnBoardingDialogFragment.addLayoutListener(fragment)
    }

    /**
     * Retry without the offline policy, with placeholder images. It ends in
     * BookingOnBoardingCallback, so there is no further retry.
     */
    override fun onError() {
        val requestCreator = Picasso.d().f(imageUrl)
        requestCreator.b.b(imageView.measuredWidth, 0)
        requestCreator.i(R.drawable.placeholder_photo_triangles)
        requestCreator.b(R.drawable.placeholder_photo_triangles)
        requestCreator.f(
            fragment.findViewById(R.id.booking_logo_image_view) as ImageView?,
            BookingOnBoardingCallback(fragment)
        )
    }
}
