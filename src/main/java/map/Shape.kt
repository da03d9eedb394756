package map

/**
 * Drawing attributes shared by every outline live here, and each subclass adds only its geometry.
 * Color is a plain String and its format is not checked.
 */
sealed class Shape constructor(
    val id: Int,
    val color: String,
    val strokeWidth: Int,
    val filled: Boolean
) {

    /**
     * Both edge and radius are stored, and nothing here enforces that they agree.
     */
    class CircleShape(
        val center: Pair<Float, Float>,
        val edge: Pair<Float, Float>,
        val radius: Float,
        locationId: Int, // accepted but not kept by the shape
        id: Int,
        color: String,
        strokeWidth: Int,
        filled: Boolean
    ) : Shape(id, color, strokeWidth, filled)

    class RectangleShape(
        val topLeft: Pair<Float, Float>,
        val bottomRight: Pair<Float, Float>,
        val cornerRadius: Float,
        locationId: Int, // accepted but not kept by the shape
        id: Int,
        color: String,
        strokeWidth: Int,
        filled: Boolean
    ) : Shape(id, color, strokeWidth, filled)

    /**
     * The points list is not checked for a minimum size.
     */
    class PolygonShape(
        val points: List<Pair<Float, Float>>,
        locationId: Int, // accepted but not kept by the shape
        id: Int,
        color: String,
        strokeWidth: Int,
        filled: Boolean
    ) : Shape(id, color, strokeWidth, filled)
}
