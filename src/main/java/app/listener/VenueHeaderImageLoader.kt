/*
 * Fallback for the venue header image. When the first load fails, it fetches the thumbnail again,
 * sized by height, and hands the result to VenueDetailsReloadListener. On success it only prepares
 * the scroll view.
 */
package app.listener

import android.widget.ImageView
import com.quaderel.app.ui.event.venues.map.VenueDetailsDialogFragment
import com.quaderel.domain.attachment.AttachmentDomainModel
import com.quaderel.numeractive.R
import com.squareup.picasso.Picasso
import app.util.CommonUtils
import imageloading.ImageLoadCallback

class VenueHeaderImageLoader(val fragment: VenueDetailsDialogFragment, val attachment: AttachmentDomainModel) :
    ImageLoadCallback {

    override fun onError() {
        loadImage()
    }

    override fun onSuccess() {
        fragment.setupScrollView()
    }

    private fun loadImage() {
        val headerImageCreator =
            Picasso.get().load(attachment.thumbnail750Url)
                .resize(0, CommonUtils.dpToPx(450)).placeholder(R.drawable.placeholder_photo_triangles)
                .error(R.drawable.placeholder_photo_triangles)

        headerImageCreator.into(fragment.findCachedViewById(R.id.venue_details_header_image_view) as ImageView,  VenueDetailsReloadListener(fragment))

    }
}
