/*
 * Floor-plan shapes that keep their untransformed bounds and, after transform, the on-screen
 * bounds that draw and hitTest read. A caller applies a view matrix through transform before
 * drawing and hit testing. Each shape maps from originalBounds (and PathShape also from its
 * outline), so repeated transforms never compound. draw picks one paint per state in a fixed
 * order: highlighted, then hovered, then plain fill. It also adds the location name as a centered
 * label while selected. Three kinds draw a rectangle, oval or path in the location's color, and a
 * bitmap kind draws an image that never reports a hit.
 */
package app.floorplan.shape

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.DisplayMetrics
import android.util.TypedValue
import kotlin.math.pow

abstract class Shape(
    val originalBounds: RectF,
    var bounds: RectF,
    val number: Int?,
    val locationName: String?,
    var selected: Boolean,
    var highlighted: Boolean,
    colorHex: String,
    strokeWidth: Float,
    displayMetrics: DisplayMetrics?,
    val hovered: Boolean
) : Renderable {
    /**
     * Half-transparent fill (alpha 128 of 255) for the plain state. alpha is set after color
     * because setting the color also replaces the alpha. Color.parseColor throws
     * IllegalArgumentException on a malformed hex string, so construction fails in that case.
     */
    val fillPaint = Paint().apply {
        style = Paint.Style.FILL_AND_STROKE
        this.strokeWidth = strokeWidth
        color = Color.parseColor(colorHex)
        alpha = 128
    }

    /**
     * Fainter fill (alpha 64) used only while highlighted, with strokePaint drawn over it as an
     * outline.
     */
    val highlightPaint = Paint().apply {
        style = Paint.Style.FILL_AND_STROKE
        this.strokeWidth = strokeWidth
        color = Color.parseColor(colorHex)
        alpha = 64
    }

    /**
     * Fully opaque outline in the same color: drawn alone while hovered, and on top of
     * highlightPaint while highlighted.
     */
    val strokePaint = Paint().apply {
        style = Paint.Style.STROKE
        this.strokeWidth = strokeWidth
        color = Color.parseColor(colorHex)
    }

    val labelPaint = Paint().apply {
        color = Color.BLACK
        // 14sp is converted to pixels with the screen's scaled density; with null metrics, as
        // BitmapShape passes, the text size keeps Paint's default.
        displayMetrics?.let {
            textSize =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, it)
        }
        textAlign = Paint.Align.CENTER
    }

    /** The names the map screen reads: the shown bounds, the location id and the selection. */
    val frame: RectF get() = bounds
    val id: Int? get() = number
    /**
     * The explicit JVM names are needed because selected already compiles to setSelected, which
     * this property's setter would otherwise clash with.
     */
    var isSelected: Boolean
        @JvmName("isSelectedFigure") get() = selected
        @JvmName("setSelectedFigure") set(value) { selected = value }

    /**
     * Maps originalBounds, not the current bounds, so calling this again with a new matrix
     * replaces the earlier result rather than stacking on it. mapRect yields the axis-aligned box
     * around the mapped rectangle, so scale 2 then translate 10 turns (0,0,5,5) into
     * (10,10,20,20).
     */
    open fun transform(transformationMatrix: Matrix) {
        val newBounds = RectF()
        transformationMatrix.mapRect(newBounds, originalBounds)

        bounds = newBounds
    }

    /**
     * RectF.contains counts the left and top edges but not the right and bottom ones, and an empty
     * rectangle never contains a point.
     */
    open fun hitTest(x: Float, y: Float): Boolean {
        return bounds.contains(x, y)
    }

    /**
     * Starts with bounds equal to originalBounds and not selected; rotation is in degrees.
     */
    class RectShape(
        originalBounds: RectF,
        number: Int,
        locationName: String,
        highlighted: Boolean,
        colorHex: String,
        strokeWidth: Float,
        displayMetrics: DisplayMetrics,
        hovered: Boolean,
        val rotation: Float
    ) : Shape(
        originalBounds,
        originalBounds,
        number,
        locationName,
        false,
        highlighted,
        colorHex,
        strokeWidth,
        displayMetrics,
        hovered,
    ) {
        override fun draw(canvas: Canvas) {
            // The label is drawn before the rotation is set up, so it stays upright at the center,
            // and before the fill, so the shape is painted over it.
            if (selected && locationName != null) {
                canvas.drawText(locationName, bounds.centerX(), bounds.centerY(), labelPaint)
            }
            // save and restore confine the rotation to this shape, so later drawing on the same
            // canvas is unaffected.
            canvas.save()
            canvas.rotate(
                rotation,
                bounds.centerX(),
                bounds.centerY()
            )
            if (highlighted) {
                canvas.drawRect(bounds, highlightPaint)
                canvas.drawRect(bounds, strokePaint)
            } else if (hovered) {
                canvas.drawRect(bounds, strokePaint)
            } else {
                canvas.drawRect(bounds, fillPaint)
            }
            canvas.restore()
        }
    }

    class OvalShape(
        originalBounds: RectF,
        number: Int,
        locationName: String,
        highlighted: Boolean,
        colorHex: String,
        strokeWidth: Float,
        displayMetrics: DisplayMetrics,
        hovered: Boolean,
        val rotation: Float
    ) : Shape(
        originalBounds,
        originalBounds,
        number,
        locationName,
        false,
        highlighted,
        colorHex,
        strokeWidth,
        displayMetrics,
        hovered,
    ) {
        /**
         * Same label, state order and rotation handling as RectShape, with the oval inscribed in
         * bounds.
         */
        override fun draw(canvas: Canvas) {
            if (selected && locationName != null) {
                canvas.drawText(locationName, bounds.centerX(), bounds.centerY(), labelPaint)
            }
            canvas.save()
            canvas.rotate(
                rotation,
                bounds.centerX(),
                bounds.centerY()
            )
            if (highlighted) {
                canvas.drawOval(bounds, highlightPaint)
                canvas.drawOval(bounds, strokePaint)
            } else if (hovered) {
                canvas.drawOval(bounds, strokePaint)
            } else {
                canvas.drawOval(bounds, fillPaint)
            }
            canvas.restore()
        }

        // Point-in-ellipse test, multiplied out to avoid dividing by the radii
        override fun hitTest(x: Float, y: Float): Boolean {
            // For an ellipse with semi-axes a and b, the test is (x−cx)²b² + (y−cy)²a² ≤ a²b². For
            // bounds (0,0,100,50), a=50 and b=25: point (90,25) gives 1,000,000 ≤ 1,562,500, a
            // hit; corner (100,50) gives 3,125,000, a miss.
            return (
                (x - bounds.centerX()).pow((2.0f)) * (bounds.height() / 2).pow((2.0f))
                    + (y - bounds.centerY()).pow((2.0f)) * (bounds.width() / 2).pow((2.0f)) <=
                    (bounds.width() / 2).pow((2.0f)) * ((bounds.height() / 2).pow((2.0f)))
                )
        }
    }

    /**
     * The transformedOutline passed in is what draw and hitTest use until the first transform
     * replaces it.
     */
    class PathShape(
        originalBounds: RectF,
        number: Int,
        locationName: String,
        highlighted: Boolean,
        colorHex: String,
        strokeWidth: Float,
        displayMetrics: DisplayMetrics,
        hovered: Boolean,
        val outline: Path,
        var transformedOutline: Path
    ) : Shape(
        originalBounds,
        originalBounds,
        number,
        locationName,
        false,
        highlighted,
        colorHex,
        strokeWidth,
        displayMetrics,
        hovered,
    ) {
        /**
         * No canvas rotation here: the outline already carries whatever the transform matrix
         * applied.
         */
        override fun draw(canvas: Canvas) {
            if (selected && locationName != null) {
                canvas.drawText(locationName, bounds.centerX(), bounds.centerY(), labelPaint)
            }
            if (highlighted) {
                canvas.drawPath(transformedOutline, highlightPaint)
                canvas.drawPath(transformedOutline, strokePaint)
            } else if (hovered) {
                canvas.drawPath(transformedOutline, strokePaint)
            } else {
                canvas.drawPath(transformedOutline, fillPaint)
            }
        }

        // A hit when a 2x2 square around the point intersects the outline
        override fun hitTest(x: Float, y: Float): Boolean {
            // The square is 2 units wide, in the same coordinates as transformedOutline. Path.op
            // works on filled areas, so a point anywhere inside a closed outline also hits. If op
            // fails, result stays empty and the test reports a miss.
            val point = Path()
            point.moveTo(x - 1, y - 1)
            point.lineTo(x - 1, y + 1)
            point.lineTo(x + 1, y + 1)
            point.lineTo(x + 1, y - 1)
            point.lineTo(x - 1, y - 1)

            val result = Path()
            result.op(transformedOutline, point, Path.Op.INTERSECT)

            return !result.isEmpty
        }

        /**
         * Both bounds and outline are rebuilt from the untransformed originals, each into a fresh
         * object, so earlier transforms leave no trace.
         */
        override fun transform(transformationMatrix: Matrix) {
            val newBounds = RectF()
            transformationMatrix.mapRect(newBounds, originalBounds)

            bounds = newBounds

            val transformedOutline = Path()
            outline.transform(transformationMatrix, transformedOutline)

            this.transformedOutline = transformedOutline
        }
    }

    /**
     * Uses the same RectF as both original and current bounds, with a fixed black color, no number
     * or label, and no display metrics.
     */
    class BitmapShape(bounds: RectF, val bitmap: Bitmap) : Shape(
        bounds,
        bounds,
        null,
        null,
        false,
        false,
        "#000000",
        1f,
        null,
        false
    ) {
        override fun draw(canvas: Canvas) {
            // A null source rectangle draws the whole bitmap, scaled to fill bounds.
            canvas.drawBitmap(bitmap, null, bounds, null)
        }

        /**
         * Always false, so the image is never chosen by a hit test.
         */
        override fun hitTest(x: Float, y: Float): Boolean {
            return false
        }
    }
}
