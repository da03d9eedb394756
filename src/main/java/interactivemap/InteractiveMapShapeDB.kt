/*
 * One drawn shape of a location, typed by MapSelection; the angle and geometry fields are optional
 * and default to null when absent.
 */
package interactivemap

import map.MapSelection

data class InteractiveMapShapeDB(
    val id: Int,
    val interactiveMapLocationId: Int,
    val type: MapSelection,
    val color: String,
    val thickness: Int,
    val angle: Float? = null,
    val isTransparent: Boolean,
    val center: InteractiveMapVector2D? = null,
    val size: InteractiveMapVector2D? = null,
    val radius: InteractiveMapVector2D? = null,
    val points: List<InteractiveMapVector2D>? = null
)
