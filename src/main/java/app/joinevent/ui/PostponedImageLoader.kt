/*
 * Starts the activity's postponed enter transition once the image view has a measured height,
 * whether the image load succeeded or failed. Success also sets imageLoaded so
 * ImageTransitionListener skips its banner load; failure hands the wait to
 * TransitionStartListener.
 */
package app.joinevent.ui

import android.view.ViewTreeObserver
import android.widget.ImageView

import com.quaderel.app.ui.global.joinevent.JoinEventActivity

import imageloading.ImageLoadCallback

class PostponedImageLoader(
    val activity: JoinEventActivity,
    val imageView: ImageView
) : ImageLoadCallback {

    override fun onError() {
        this.imageView.let { view ->
            view.viewTreeObserver.addOnGlobalLayoutListener(
                TransitionStartListener(view, this.activity)
            )
        }
    }

    override fun onSuccess() {
        this.activity.imageLoaded = true
        this.imageView.let { view ->
            view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

                // Guards against a second start if onGlobalLayout runs again before the removal
                // takes effect.
                private var transitioned = false

                override fun onGlobalLayout() {
                    // A height of 0 means the view is not laid out yet, so the listener stays
                    // registered for a later pass.
                    if (view.measuredHeight > 0) {
                        view.viewTreeObserver.removeOnGlobalLayoutListener(this)

                        if (!this.transitioned) {
                            this.transitioned = true
                            (view as ImageView)
                            this@PostponedImageLoader.activity.startPostponedEnterTransition()
                        }
                    }
                }
            })
        }
    }
}
