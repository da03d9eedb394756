/*
 * Gives every item a fixed top and bottom offset and half the horizontal spacing on each side, so
 * neighbours end up the full spacing apart.
 */
package app.ui.common

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PaddingItemDecoration(
    private val horizontalSpacing: Int,
    private val top: Int,
    private val bottom: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // All four sides set by the base call are overwritten below.
        super.getItemOffsets(outRect, view, parent, state)
        outRect.top = top
        outRect.bottom = bottom
        outRect.left = horizontalSpacing / 2
        outRect.right = horizontalSpacing / 2
    }
}
