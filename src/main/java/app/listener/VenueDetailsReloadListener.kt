/*
 * Like VenueDetailsReloadAction, this runs setupScrollView on the dialog fragment once an image
 * load ends, whether it succeeded or failed.
 */
package app.listener

import com.quaderel.app.ui.event.venues.map.VenueDetailsDialogFragment
import imageloading.ImageLoadCallback

class VenueDetailsReloadListener(val fragment: VenueDetailsDialogFragment) :
    ImageLoadCallback {

    override fun onSuccess() {
        fragment.setupScrollView()
    }

    override fun onError() {
        fragment.setupScrollView()
    }
}
