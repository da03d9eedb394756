/*
 * Loads the thread's attachment image once the screen has a real width: it waits for a global
 * layout pass in which rootView is measured wider than zero, unregisters itself, and has Picasso
 * load the thread image's medium512Url from its cache only (NetworkPolicy.OFFLINE) into the
 * attachment image view.
 */
package com.quaderel.app.ui.event.bralavo.thread

import android.view.View
import android.widget.ImageView
import com.quaderel.numeractive.R
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import bralavo.BralaVoThreadDomainModel
import views.show
import android.view.ViewTreeObserver
import ac.ThreadImageLoader

class AttachmentImageLayoutListener(
    private val rootView: View,
    private val fragment: BralaVoThreadFragment,
    private val threadModel: BralaVoThreadDomainModel
): ViewTreeObserver.OnGlobalLayoutListener {

    private var loaded = false

    override fun onGlobalLayout() {
        // A zero width means there is no measured layout yet; the listener stays registered and
        // runs again on the next pass.
        if (rootView.measuredWidth > 0) {
            rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)

            if (!loaded) {
                loaded = true
                with(fragment) {
                    // threadModel.image must be non-null by this point, or the !! throws.
                    threadModel.image!!.medium512Url.apply {
                        requireView().findViewById<ImageView>(R.id.thread_attachment_image_view).show()
                        // resize(width, 0) lets Picasso keep the image's aspect ratio; the width
                        // comes from the fragment's view, not from rootView.
                        Picasso.get()
                            .load(this)
                            .noFade()
                            .resize(view!!.measuredWidth, 0)
                            .networkPolicy(NetworkPolicy.OFFLINE)
                            .into(fragment.requireView().findViewById<ImageView>(R.id.thread_attachment_image_view),
                                ThreadImageLoader(BralaVoThreadImageCallback(this@with), this, this@with))
                    }
                }
            }
        }
    }
}
