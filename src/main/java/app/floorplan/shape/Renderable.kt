/*
 * Single-method interface for objects that paint themselves onto a Canvas.
 */
package app.floorplan.shape

import android.graphics.Canvas

fun interface Renderable {
    fun draw(canvas: Canvas)
}
