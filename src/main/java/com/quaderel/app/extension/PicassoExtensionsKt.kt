/*
 * Loads image URLs into ImageViews with Picasso, reading the local cache first through
 * NetworkPolicy.OFFLINE and passing a callback with each load. Three variants apply
 * CircleCropTransformation. loadWithCache shows a placeholder for a null URL, and the noFade
 * variants skip Picasso's fade-in.
 */
package com.quaderel.app.extension

import android.widget.ImageView
import callbacks.PicassoAvatarRetryCallback
import callbacks.PicassoRetryCallback
import com.quaderel.numeractive.R
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import app.ui.common.CircleCropTransformation

fun Picasso.loadWithCache(
    avatarUrl: String?,
    view: ImageView,
    onSuccessListener: () -> Unit = {}
) {
    // A null URL never reaches Picasso; the view shows the triangle placeholder instead.
    if (avatarUrl != null) {
        this.load(avatarUrl)
            .networkPolicy(NetworkPolicy.OFFLINE)
            .noFade()
            .into(
                view,
                PicassoRetryCallback(
                    onSuccessListener,
                    this,
                    avatarUrl,
                    view
                )
            )
    } else {
        view.setImageResource(R.drawable.placeholder_photo_triangles)
    }
}

fun Picasso.loadWithCacheWithCallback(
    avatarUrl: String,
    view: ImageView,
    onSuccessListener: () -> Unit
) {
    this.load(avatarUrl)
        .transform(CircleCropTransformation())
        .networkPolicy(NetworkPolicy.OFFLINE)
        .into(
            view,
            object : lp.b_2 {
                override fun onSuccess() {
                    onSuccessListener()
                }

                // This override repeats the load without the offline policy, keeping the circle
                // crop. Its onSuccess goes to the same listener through OnSuccessCallback.
                override fun a() {
                    this@loadWithCacheWithCallback
                        .load(avatarUrl)
                        .transform(CircleCropTransformation())
                        .into(view, OnSuccessCallback(onSuccessListener))
                }
            }
        )
}

fun Picasso.loadWithCacheWithCircleTransformNoFade(
    avatarUrl: String,
    view: ImageView,
    onSuccessListener: () -> Unit = {}
) {
    this.load(avatarUrl)
        .transform(CircleCropTransformation())
        .networkPolicy(NetworkPolicy.OFFLINE)
        .noFade()
        .into(
            view,
            PicassoAvatarRetryCallback(
                onSuccessListener,
                this,
                avatarUrl,
                view
            )
        )
}

fun Picasso.loadWithCacheWithCircleTransform(
    avatarUrl: String,
    view: ImageView,
) {
    // Passes an empty listener, so only the cached load and the a() reload take effect.
    this.loadWithCacheWithCallback(avatarUrl, view) { }
}
