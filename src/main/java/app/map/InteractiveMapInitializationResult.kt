/*
 * Fitted floor-plan figures together with the scale used to fit them.
 */
package app.map

import app.floorplan.shape.Shape

data class InteractiveMapInitializationResult(
    val initializedFigures: List<Shape>,
    val initialScaleFactor: Float
)
