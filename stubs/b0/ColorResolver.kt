// Stands in for androidx.core.content.ContextCompat under the name b0.ColorResolver that the
// widgets import: ColorLoader.getColor and DrawableLoader.getDrawable hand on to ContextCompat.
package b0

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

object ColorResolver {
    object ColorLoader {
        fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)
    }

    object DrawableLoader {
        fun getDrawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)
    }
}
