/*
 * Loads the event's banner thumbnail into the header image when the enter transition ends, unless
 * the activity's imageLoaded flag shows an image is already there. Only onTransitionEnd does any
 * work; the other callbacks are empty.
 */
package app.joinevent.ui

import android.transition.Transition
import android.widget.ImageView

import com.quaderel.app.ui.global.joinevent.JoinEventActivity
import com.quaderel.numeractive.R
import com.squareup.picasso.Picasso

class ImageTransitionListener(
    val activity: JoinEventActivity
) : Transition.TransitionListener {

    override fun onTransitionStart(transition: Transition) {
        // no-op.
    }

    override fun onTransitionEnd(transition: Transition) {
        // imageLoaded is set true by PostponedImageLoader.onSuccess, which makes bannerUrl null so
        // nothing is requested.
        this.activity.imageLoaded.let { loaded ->
            val banner = this.activity.navArgs.event.banner
            // Only load the banner here if it has not been loaded yet
            val bannerUrl = if (loaded) {
                null
            } else {
                banner
            }
            bannerUrl?.let { url ->
                val requestCreator = Picasso.get().load(url.thumbnail750Url)
                // The width is read after the transition, when the header view has been measured;
                // resize with height 0 lets Picasso pick the height that keeps the aspect ratio.
                val width = activity.findViewById<ImageView>(R.id.event_info_header_image_view).measuredWidth
                requestCreator.resize(width, 0)
                requestCreator.placeholder(R.drawable.placeholder_photo_triangles)
                requestCreator.error(R.drawable.placeholder_photo_triangles)
                requestCreator.into(this.activity.findViewById(R.id.event_info_header_image_view), null)
            }
        }
    }

    override fun onTransitionCancel(transition: Transition) {
        // no-op.
    }

    override fun onTransitionPause(transition: Transition) {
        // no-op.
    }

    override fun onTransitionResume(transition: Transition) {
        // no-op.
    }
}
