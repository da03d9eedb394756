/*
 * Retries a failed image load for the url with Picasso's default policy. It shows the triangle
 * placeholder while loading and on error; success does nothing.
 */
package app.privario

import android.widget.ImageView
import com.quaderel.numeractive.R
import com.squareup.picasso.Picasso
import imageloading.ImageLoadCallback

class PhotoImageLoadCallback(
    val url: String,
    val imageView: ImageView
) : ImageLoadCallback {
    override fun onSuccess() {
        // NO-OP
    }

    override fun onError() {
        Picasso.get().load(url)
            .placeholder(R.drawable.placeholder_photo_triangles)
            .error(R.drawable.placeholder_photo_triangles)
            .into(imageView, null)
    }
}
