package callbacks

import android.widget.ImageView
import com.quaderel.app.extension.OnSuccessCallback
import com.quaderel.numeractive.R
import com.squareup.picasso.Picasso

/**
 * Callback of a load from the image cache only: on success it runs the listener; on a miss it
 * loads the image again from the network (placeholder until it arrives), once.
 */
class PicassoRetryCallback(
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
            .placeholder(R.drawable.placeholder_photo_triangles)
            .into(view, OnSuccessCallback(onSuccessListener))
    }
}
