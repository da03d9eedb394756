/*
 * Waits for the header view to be laid out, then starts one offline-only Picasso load of the
 * thumbnail scaled to the view's measured width. Its callback, VenueHeaderSizedImageLoader,
 * retries from the network at the same width if the cached copy is missing.
 */
package app.listener

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import com.quaderel.app.ui.event.venues.map.VenueDetailsDialogFragment
import com.quaderel.domain.attachment.AttachmentDomainModel
import com.quaderel.numeractive.R
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso

class VenueHeaderLayoutListener(
    private val view: View,
    private val attachment: AttachmentDomainModel,
    private val fragment: VenueDetailsDialogFragment
) : ViewTreeObserver.OnGlobalLayoutListener {

    private var loaded = false

    @Suppress("NAME_SHADOWING")
    override fun onGlobalLayout() {
        // Layout passes before measurement report a width of 0, which cannot size the image. Those
        // passes are ignored and the listener stays attached.
        if (view.measuredWidth > 0) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            if (!loaded) {
                loaded = true
                val view = (view as ImageView)

                // Tries the cached image first; on error the callback loads it from the network
                Picasso.get().load(attachment.thumbnail750Url).networkPolicy(NetworkPolicy.OFFLINE).resize(
                    view.measuredWidth, 0).
                    into(fragment.findCachedViewById(R.id.venue_details_header_image_view) as ImageView,  VenueHeaderSizedImageLoader(fragment, attachment, view))

            }
        }
    }
}
