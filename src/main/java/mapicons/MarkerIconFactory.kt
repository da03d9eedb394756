/*
 * Draws a map marker bitmap at runtime and wraps it as a Maps BitmapDescriptor. A filled circle is
 * painted first, then the tinted drawable is drawn inset on top of it.
 */
package mapicons

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import kotlin.math.roundToInt

/** The taxi maps' marker icons: a circle of the background colour with the icon in the foreground colour. */
object MarkerIconFactory {

    fun createMarkerIcon(context: Context, iconRes: Int, backgroundColor: Int, iconColor: Int): BitmapDescriptor {
        // The size is 40dp in pixels; at density 2.0 it is 80 px, so the circle has radius 40
        // around (40, 40).
        val size = (40 * context.resources.displayMetrics.density).roundToInt()
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = backgroundColor })
        // mutate() keeps the colour filter off other users of the same drawable. If the resource
        // gives no drawable, the icon is the plain circle.
        ContextCompat.getDrawable(context, iconRes)?.mutate()?.run {
            // With 80 px, the inset is 16, so the icon fills 16..64, a 48 px square in the middle.
            val inset = size / 5
            setBounds(inset, inset, size - inset, size - inset)
            // SRC_IN paints iconColor only where the drawable is opaque, keeping its shape.
            colorFilter = PorterDuffColorFilter(iconColor, PorterDuff.Mode.SRC_IN)
            draw(canvas)
        }
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * This is the same icon under a second name.
     */
    fun createIcon(context: Context, iconRes: Int, backgroundColor: Int, iconColor: Int) =
        createMarkerIcon(context, iconRes, backgroundColor, iconColor)
}
