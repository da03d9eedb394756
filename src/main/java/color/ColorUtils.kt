package color

import android.graphics.Color
import androidx.core.graphics.ColorUtils as AndroidColorUtils

/**
 * The lighter and darker shades of an event colour ("#RRGGBB"), as the UI draws them beside it.
 */
object ColorUtils {

    fun lightColor(hex: String): String = blend(hex, Color.WHITE)

    fun darkColor(hex: String): String = blend(hex, Color.BLACK)

    private fun blend(hex: String, with: Int): String {
        val color = AndroidColorUtils.blendARGB(Color.parseColor(hex), with, 0.3f)
        return String.format("#%06X", 0xFFFFFF and color)
    }
}
