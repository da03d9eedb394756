/*
 * Crops a bitmap to its centered square and paints that square through a clamped, anti-aliased
 * circular shader onto a new bitmap of the same size, for use as a Picasso transformation.
 */
package app.ui.common

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation
import kotlin.math.min

class CircleCropTransformation : Transformation {

    /**
     * Picasso uses this key to tell results of this transformation apart from others in its cache.
     */
    override fun key(): String = "circle"

    override fun transform(source: Bitmap): Bitmap {
        val size = min(source.width, source.height)

        // Offsets center the square: a 300x200 source gives size 200, x = 50, y = 0.
        val x: Int = (source.width - size) / 2
        val y: Int = (source.height - size) / 2

        val squaredBitmap = Bitmap.createBitmap(source, x, y, size, size)

        if (squaredBitmap != source) {
            source.recycle()
        }

        val bitmap = Bitmap.createBitmap(size, size, source.config)

        val canvas = Canvas(bitmap)
        val paint = Paint()

        val shader = BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)

        paint.shader = shader
        paint.isAntiAlias = true

        // Radius and center are both half the side, so the circle touches all four edges.
        val r = size / 2f
        canvas.drawCircle(r, r, r, paint)

        squaredBitmap.recycle()
        return bitmap
    }
}
