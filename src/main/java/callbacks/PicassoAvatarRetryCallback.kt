package callbacks

import android.widget.ImageView
import app.ui.common.CircleCropTransformation
import com.squareup.picasso.Picasso

/**
 * PicassoRetryCallback for avatars: the network retry is circle-cropped as the cached load was.
 */
class PicassoAvatarRetryCallback(
    private val onSuccess: () -> Unit,
    private val picasso: Picasso,
    private val url: String,
    private val view: ImageView
) : lp.b_2 {

    override fun onSuccess() {
        onSuccess.invoke()
    }

    override fun a() {
        picasso.load(url)
            .transform(CircleCropTransformation())
            .noFade()
            .into(view, com.quaderel.app.extension.OnSuccessCallback(onSuccess))
    }
}
