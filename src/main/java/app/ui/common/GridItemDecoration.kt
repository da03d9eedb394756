/*
 * Spaces the items of a vertical GridLayoutManager grid, giving half the spacing to each inner
 * side edge and full spacing above every row after the first; any other layout manager gets the
 * default offsets.
 */
package app.ui.common

import android.graphics.Rect
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val manager = parent.layoutManager as? GridLayoutManager
        val isVerticalGrid = manager?.orientation == LinearLayout.VERTICAL
        val columns = manager?.spanCount ?: -1

        if (manager != null && isVerticalGrid) {
            val position: Int = parent.getChildAdapterPosition(view)

            // Column comes from the position, which assumes each item fills one span: with 3
            // columns, position 5 is column 2, the last, so its right offset is 0.
            val column = position % columns

            // No spacing on the outer edges of the grid and above the first row
            outRect.left = if (column == 0) 0 else spacing / 2
            outRect.right = if (column == columns - 1) 0 else spacing / 2
            outRect.top = if (position >= columns) spacing else 0
        } else {
            super.getItemOffsets(outRect, view, parent, state)
        }
    }
}
