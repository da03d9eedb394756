/*
 * Waits for a layout pass in which the view has a positive measured width, removes itself, and
 * then starts one cache-only Picasso load of imageUrl into that same view, with the width fixed
 * and the height scaled. EventInfoHeaderImageLoadCallback gets the fragment, URL and view for the
 * follow-up load; view must be an ImageView or the cast throws.
 */
package app.eventinfo

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import com.quaderel.app.ui.event.info.EventInfoFragment
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso

internal class EventInfoImageLayoutListener(
    val view: View,
    val imageUrl: String,
    val fragment: EventInfoFragment
) : ViewTreeObserver.OnGlobalLayoutListener {

    var loaded: Boolean = false

    override fun onGlobalLayout() {
        if (view.measuredWidth > 0) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            if (!loaded) {
                loaded = true
                Picasso.get()
                    .load(imageUrl)
                    .noFade()
                    .resize((view as ImageView).measuredWidth, 0)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(
                        view,
                        EventInfoHeaderImageLoadCallback(fragment, imageUrl, view)
                    )
            }
        }
    }
}
