package app.clicks

import android.graphics.Color
import android.graphics.PorterDuff
import android.widget.ImageView
import com.quaderel.domain.component.model.ComponentIconDomainModel
import com.squareup.picasso.Picasso

/**
 * Loads a side menu entry's component icon into the view, tinted in the given colour.
 */
internal object IconLoader {
    fun load(view: ImageView, icon: ComponentIconDomainModel, color: String) {
        view.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN)
        Picasso.get().load(icon.url).into(view)
    }
}
