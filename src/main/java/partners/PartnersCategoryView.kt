/*
 * A frame layout that inflates the partners category layout into itself and memoizes view lookups
 * by id.
 */
package partners

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.IdRes
import com.quaderel.numeractive.R

class PartnersCategoryView @JvmOverloads constructor(
    context: Context
) : FrameLayout(context) {

    val viewCache = LinkedHashMap<Int, View>()

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.view_partners_category, this, true)
    }

    fun findCachedView(@IdRes viewId: Int): View? {
        return viewCache[viewId]
            ?: findViewById<View>(viewId)?.also {
                viewCache[viewId] = it
            }
    }
}
