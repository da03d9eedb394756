package callbacks

import android.widget.ImageView
import com.squareup.picasso.Picasso

/**
 * After a cache-only load: calls onSuccess when it worked; when it failed, loads the image once
 * more from the network.
 */
class PicassoRetryCallback(
    private val onSuccess: () -> Unit,
    private val picasso: Picasso,
    private val url: String,
    private val view: ImageView
) : lp.b_2 {

    override fun onSuccess() {
        onSuccess.invoke()
    }

    override fun a() {
        picasso.load(url).noFade().into(view, com.quaderel.app.extension.OnSuccessCallback(onSuccess))
    }
}
