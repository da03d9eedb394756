package callbacks

import android.widget.ImageView
import app.ui.common.CircleCropTransformation
import com.quaderel.app.extension.OnSuccessCallback
import com.squareup.picasso.Picasso

/**
 * Like PicassoRetryCallback for a circle-cropped avatar: on a cache miss the avatar is loaded
 * again from the network, circle-cropped and without fading in, once.
 */
class PicassoAvatarRetryCallback(
    private val onSuccessListener: () -> Unit,
    private val picasso: Picasso,
    private val url: String,
    private val view: ImageView
) : lp.b_2 {

    override fun onSuccess() {
        onSuccessListener()
    }

    override fun a() {
        picasso.load(url)
            .transform(CircleCropTransformation())
            .noFade()
            .into(view, OnSuccessCallback(onSuccessListener))
    }
}
