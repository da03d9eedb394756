package app.bitmap

import android.graphics.Bitmap
import android.renderscript.RenderScript

/** The bitmap shrunk so that its longer side is [maxSize] pixels, its proportions kept. */
@Suppress("UNUSED_PARAMETER")
fun scaleBitmap(renderScript: RenderScript, bitmap: Bitmap, maxSize: Int): Bitmap {
    val scale = maxSize.toFloat() / maxOf(bitmap.width, bitmap.height)
    return Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
}
