/*
 * On error, reloads the same URL into the same ImageView via Picasso's shared instance with no
 * callback; success does nothing.
 */
package notification

import android.widget.ImageView
import com.squareup.picasso.Picasso
import imageloading.ImageLoadCallback

class PicassoImageLoader(
    private val url: String,
    private val imageView: ImageView
) : ImageLoadCallback {

    override fun onError() {
        Picasso.get().load(url).into(imageView, null)
    }

    override fun onSuccess() {
        // not required
    }
}
