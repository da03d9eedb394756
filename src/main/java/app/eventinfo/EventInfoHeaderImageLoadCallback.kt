/*
 * a() reloads imageUrl into the fragment's header image view with a placeholder, sized to the
 * width of the view it was given rather than the looked-up one; it returns early when the fragment
 * has no view or the id is missing, and onSuccess does nothing.
 */
package app.eventinfo

import android.widget.ImageView
import com.quaderel.app.ui.event.info.EventInfoFragment
import com.quaderel.numeractive.R
import com.squareup.picasso.Picasso
import lp.b_2

internal class EventInfoHeaderImageLoadCallback(
    val fragment: EventInfoFragment,
    val imageUrl: String,
    val view: ImageView
) : b_2 {

    override fun a() {
        val imageView =
            fragment.view?.findViewById<ImageView>(R.id.event_info_header_image_view)
                ?: return
        Picasso.get()
            .load(imageUrl)
            .placeholder(R.drawable.placeholder_photo_triangles)
            .resize(view.measuredWidth, 0)
            .into(imageView, null)
    }

    override fun onSuccess() {

    }

}
