/*
 * Wraps a RecyclerView row view with a callback that takes a component and a nullable string, plus
 * a DEFAULT_TYPE constant.
 */
package app.clicks

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.domain.component.model.CalviTiaModel

internal class ComponentViewHolder(
    view: View,
    val onComponentSelected: (CalviTiaModel, String?) -> Unit
) :
    RecyclerView.ViewHolder(view) {
    companion object {
        const val DEFAULT_TYPE = 0
    }
}
