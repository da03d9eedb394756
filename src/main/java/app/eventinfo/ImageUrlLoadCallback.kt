/*
 * a() loads imageUrl into view with no resize, placeholder or callback; onSuccess does nothing.
 */
package app.eventinfo

import android.widget.ImageView
import com.squareup.picasso.Picasso
import lp.b_2

internal class ImageUrlLoadCallback(
    val imageUrl: String,
    val view: ImageView
) : b_2 {

    override fun a() {
        Picasso.get()
            .load(imageUrl)
            .into(view, null)
    }

    override fun onSuccess() {}
}
