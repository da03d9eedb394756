/*
 * Second stage of the width-sized header load. On an offline miss or any other error, it reloads
 * the thumbnail from any source at the view's measured width and finishes with
 * VenueDetailsReloadAction. On success it only prepares the scroll view.
 */
package app.listener

import android.widget.ImageView
import com.quaderel.app.ui.event.venues.map.VenueDetailsDialogFragment
import com.quaderel.domain.attachment.AttachmentDomainModel
import com.quaderel.numeractive.R
import com.squareup.picasso.Picasso
import imageloading.ImageLoadCallback

class VenueHeaderSizedImageLoader(
    val fragment: VenueDetailsDialogFragment,
    val attachment: AttachmentDomainModel,
    val imageView: ImageView
) : ImageLoadCallback {

    override fun onError() {
        loadImage()
    }

    override fun onSuccess() {
        fragment.setupScrollView()
    }

    private fun loadImage() {
        val headerImageCreator =
            Picasso.get().load(attachment.thumbnail750Url)
                .resize(imageView.measuredWidth,0).placeholder(R.drawable.placeholder_photo_triangles)
                .error(R.drawable.placeholder_photo_triangles)

        // The retry's callback never reloads, so along this chain the image is tried at most twice
        // before the error placeholder stays.
        headerImageCreator.into(fragment.findCachedViewById(R.id.venue_details_header_image_view) as ImageView,  VenueDetailsReloadAction(fragment))

    }
}
