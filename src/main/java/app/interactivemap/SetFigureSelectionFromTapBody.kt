/*
 * Holds the figures to search and the x and y coordinates of a tap.
 */
package app.interactivemap

import app.floorplan.shape.Shape

data class SetFigureSelectionFromTapBody(
    val figures: List<Shape>,
    val xTap: Float,
    val yTap: Float
)
