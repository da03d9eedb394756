package app.bitmap

import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicResize

/**
 * The bitmap scaled down so that its longer side is [maxSize], keeping its proportions, resized by
 * RenderScript's resize intrinsic.
 */
fun scaleBitmap(rs: RenderScript, bitmap: Bitmap, maxSize: Int): Bitmap {
    val scale = maxSize.toFloat() / maxOf(bitmap.width, bitmap.height)
    val scaled = Bitmap.createBitmap((bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), bitmap.config)
    val input = Allocation.createFromBitmap(rs, bitmap)
    val output = Allocation.createFromBitmap(rs, scaled)
    ScriptIntrinsicResize.create(rs).apply {
        setInput(input)
        forEach_bicubic(output)
    }
    output.copyTo(scaled)
    return scaled
}
