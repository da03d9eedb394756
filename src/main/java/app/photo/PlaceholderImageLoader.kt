/*
 * On a failed load, retries the url with Picasso, showing the triangle placeholder while loading
 * and if the retry fails.
 */
package app.photo

import android.widget.ImageView

import com.quaderel.numeractive.R
import com.squareup.picasso.Picasso

import imageloading.ImageLoadCallback

class PlaceholderImageLoader(
    val url: String,
    val imageView: ImageView
) : ImageLoadCallback {

    override fun onError() {
        val requestCreator = Picasso.get().load(this.url)
        requestCreator.centerInside()
        // fit() waits for the view's size and scales the image to it; centerInside keeps the whole
        // image visible.
        requestCreator.fit()
        requestCreator.placeholder(R.drawable.placeholder_photo_triangles)
        requestCreator.error(R.drawable.placeholder_photo_triangles)
        requestCreator.into(this.imageView, null)
    }

    override fun onSuccess() {
        // no-op.
    }
}
