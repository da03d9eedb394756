/*
 * Holds the transformed shapes and the selected map location id, which may be null.
 */
package app.interactivemap

import app.floorplan.shape.Shape

data class SelectFigureResult(
    val transformedFigures: List<Shape>,
    val selectedMapLocationId: Int?
)
