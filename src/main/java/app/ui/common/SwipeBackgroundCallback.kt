/*
 * Dragging is turned off and each completed left swipe is handed to the supplied lambda. The
 * background drawable and the tinted icon are resolved once at construction and reused on every
 * frame drawn while an item moves.
 */
package app.ui.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

// Swiping to the left reveals a colored background with an icon on the right edge
class SwipeBackgroundCallback(
    context: Context,
    private val onSwiped: (RecyclerView.ViewHolder) -> Unit,
    @DrawableRes iconRes: Int,
    @ColorRes backgroundColorRes: Int,
    @ColorRes iconColorRes: Int
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Returning false rejects every drag-to-reorder move.
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        onSwiped.invoke(viewHolder)
    }

    private val background = ColorDrawable(ContextCompat.getColor(context, backgroundColorRes))
    private val icon: Drawable? =
        ContextCompat.getDrawable(context, iconRes)?.apply {
            // SRC_ATOP paints the icon color over the icon's opaque pixels only, keeping its
            // shape.
            setColorFilter(ContextCompat.getColor(context, iconColorRes), PorterDuff.Mode.SRC_ATOP)
        }
    /**
     * Gap in raw pixels, not dp, between the icon and the item's right edge.
     */
    private val iconMargin = 64

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // A negative adapter position means the holder is no longer bound to an item, so nothing
        // extra is drawn for it.
        if (viewHolder.adapterPosition < 0) {
            return
        }

        val itemView = viewHolder.itemView
        background.apply {
            // dX is negative on a left swipe, so the strip grows as the item slides: dX = -120 on
            // an item spanning 0 to 1080 gives a strip from 960 to 1080.
            setBounds(
                itemView.right + dX.toInt(),
                itemView.top,
                itemView.right,
                itemView.bottom
            )
        }
        background.draw(c)

        icon?.apply {
            // Centers the icon vertically: an item from 400 to 600 with a 48-high icon gives
            // iconTop 400 + (200 - 48) / 2 = 476.
            val iconTop = itemView.top + (itemView.bottom - itemView.top - intrinsicHeight) / 2
            setBounds(
                itemView.right - iconMargin - intrinsicWidth,
                iconTop,
                itemView.right - iconMargin,
                iconTop + intrinsicHeight
            )
            draw(c)
        }

        // The base call moves the item view by dX, uncovering the background drawn beneath it.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}
