/*
 * On a failed image load, loads the same url into the same view again with Picasso; success does
 * nothing.
 */
package app.joinevent.ui

import android.widget.ImageView

import com.squareup.picasso.Picasso

import imageloading.ImageLoadCallback

class ImageViewLoader(
    val url: String,
    val imageView: ImageView
) : ImageLoadCallback {

    override fun onError() {
        Picasso.get().load(this.url).into(this.imageView, null)
    }

    override fun onSuccess() {
        // no-op.
    }
}
