package imageloading

import com.squareup.picasso.Callback

/**
 * Picasso's load callback as the screens implement it: onError without the exception, and
 * doing nothing unless overridden.
 */
interface ImageLoadCallback : Callback {

    fun onError() {}

    override fun onError(e: Exception) = onError()
}
