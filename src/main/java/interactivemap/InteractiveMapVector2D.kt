/*
 * Plain x and y float pair used for shape geometry.
 */
package interactivemap

data class InteractiveMapVector2D(
    val x: Float,
    val y: Float
)
