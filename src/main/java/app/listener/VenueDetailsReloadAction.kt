/*
 * Callback that runs the dialog fragment's setupScrollView after a header image load, on success
 * and on error alike.
 */
package app.listener

import com.quaderel.app.ui.event.venues.map.VenueDetailsDialogFragment
import imageloading.ImageLoadCallback

class VenueDetailsReloadAction(val fragment: VenueDetailsDialogFragment) :
    ImageLoadCallback {

    override fun onSuccess() {
        fragment.setupScrollView()
    }

    override fun onError() {
        fragment.setupScrollView()
    }
}
