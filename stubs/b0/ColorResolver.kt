// Stands in for androidx.core.content.ContextCompat under the name b0.ColorResolver that the
// widgets import: ColorLoader.getColor and DrawableLoader.getDrawable (also as Compat and Drawables)
// hand on to ContextCompat.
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

    // getDrawable under the names that the tag picker and the venue details give it.
    object Compat {
        fun getDrawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)
    }

    object Drawables {
        fun getDrawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)
    }
}
