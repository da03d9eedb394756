/*
 * Finds the extreme x and y coordinates of a set of map shapes and uses them to fit the shapes
 * into a view port. Each bound method reduces every shape to one coordinate, takes the minimum or
 * maximum, and can widen the result to half the background bitmap's size. initializeShapes calls
 * all four without a bitmap. From them it derives one uniform scale and a Matrix, then turns each
 * location's shape into a floor-plan figure in view-port coordinates.
 */
package app.map

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.RectF
import android.util.DisplayMetrics
import app.interactivemap.InitializeInteractiveMapShapesBody
import app.rx.SchedulerProvider
import usecase.BaseUseCase
import map.Shape

/**
 * Computes the outer bounds of the map figures, widened so that they also cover
 * the background image, which is centered at the origin.
 */
class InteractiveMapBoundsCalculator(
    schedulersFacade: SchedulerProvider
) : BaseUseCase(
    executionThread = schedulersFacade.getComputationScheduler(),
    postExecutionThread = schedulersFacade.getIoScheduler()
) {

    /**
     * Rectangles treat topLeft as the centre and bottomRight as width and height, and circles use
     * edge as x and y radii. Example: a rectangle at (10, 0) sized (40, 20) gives 10 + 20 = 30,
     * and a 100-pixel-wide bitmap lifts it to 50. A polygon without points yields null and is
     * dropped; if nothing remains, !! throws.
     */
    fun calculateRightBound(figures: List<Shape>, backgroundImage: Bitmap?): Float {
        return figures.mapNotNull {
            when (it) {
                is Shape.PolygonShape -> it.points.map { it.first }.maxOrNull()

                is Shape.RectangleShape -> it.topLeft.first + it.bottomRight.first.div(2)

                is Shape.CircleShape -> it.center.first + it.edge.first
            }
        }.maxOrNull()!!.let { figuresRightBound ->
            backgroundImage?.let {
                figuresRightBound.coerceAtLeast(it.width.div(2f))
            } ?: figuresRightBound
        }
    }

    /**
     * Mirror of the right bound: the same rectangle gives 10 - 20 = -10, and a 100-pixel-wide
     * bitmap pushes it down to -50.
     */
    fun calculateLeftBound(figures: List<Shape>, backgroundImage: Bitmap?): Float {
        return figures.mapNotNull {
            when (it) {
                is Shape.PolygonShape -> it.points.map { it.first }.minOrNull()

                is Shape.RectangleShape -> it.topLeft.first - it.bottomRight.first.div(2)

                is Shape.CircleShape -> it.center.first - it.edge.first
            }
        }.minOrNull()!!.let { figuresLeftBound ->
            backgroundImage?.let {
                figuresLeftBound.coerceAtMost(-it.width.div(2f))
            } ?: figuresLeftBound
        }
    }

    /**
     * Top is the smallest y, so y grows downward here; the bitmap term is half its height,
     * negated.
     */
    fun calculateTopBound(figures: List<Shape>, backgroundImage: Bitmap?): Float {
        return figures.mapNotNull {
            when (it) {
                is Shape.PolygonShape -> it.points.map { it.second }.minOrNull()

                is Shape.RectangleShape -> it.topLeft.second - it.bottomRight.second.div(2)

                is Shape.CircleShape -> it.center.second - it.edge.second
            }
        }.minOrNull()!!.let { figuresTopBound ->
            backgroundImage?.let {
                figuresTopBound.coerceAtMost(-it.height.div(2f))
            } ?: figuresTopBound
        }
    }

    /**
     * Builds the map's figures, one a location, fitted into the view port and centred in it; the
     * location to select starts selected. The figures' number is their location's id.
     */
    fun initializeShapes(body: InitializeInteractiveMapShapesBody): InteractiveMapInitializationResult {
        val shapes = body.locations.map { it.shape }
        // Returning early also keeps the bound methods from reaching their !! on an empty list.
        if (shapes.isEmpty()) return InteractiveMapInitializationResult(emptyList(), 1f)
        val left = calculateLeftBound(shapes, null)
        val right = calculateRightBound(shapes, null)
        val top = calculateTopBound(shapes, null)
        val bottom = calculateBottomBound(shapes, null)
        // One factor for both axes keeps the aspect ratio, and the larger relative extent fills
        // the view port: bounds of 200 by 100 in a 400 by 400 view port give min(2, 4) = 2.
        val scale = minOf(body.viewPortWidth / (right - left), body.viewPortHeight / (bottom - top))
        // The order matters: centre the bounds on the origin, scale about the origin, then move to
        // the view-port centre. With left -10, right 190 and scale 2, x = 190 becomes 100, then
        // 200, then 400, which is the right edge of a 400-wide view port.
        val fit = Matrix().apply {
            setTranslate(-(left + right) / 2, -(top + bottom) / 2)
            postScale(scale, scale)
            postTranslate(body.viewPortWidth / 2f, body.viewPortHeight / 2f)
        }
        val figures = body.locations.map { location ->
            toFigure(location.shape, location.id, location.name, fit, body.displayMetrics).apply {
                // Every figure is set to true or false here, so only ids equal to
                // locationIdToSelect start selected.
                selected = location.id == body.locationIdToSelect
            }
        }
        return InteractiveMapInitializationResult(figures, scale)
    }

    private fun toFigure(shape: Shape, locationId: Int, name: String, fit: Matrix, metrics: DisplayMetrics): app.floorplan.shape.Shape {
        val stroke = shape.strokeWidth.toFloat()
        // A transparent location (filled holds is_transparent) shows its outline only.
        return when (shape) {
            is Shape.RectangleShape -> {
                val (x, y) = shape.topLeft
                val (width, height) = shape.bottomRight
                // mapRect replaces the rectangle with the bounds of its mapped corners; with only
                // translation and scaling that result is exact.
                val frame = RectF(x - width / 2, y - height / 2, x + width / 2, y + height / 2).also { fit.mapRect(it) }
                app.floorplan.shape.Shape.RectShape(frame, locationId, name, false, shape.color, stroke, metrics, shape.filled, shape.cornerRadius)
            }
            is Shape.CircleShape -> {
                val (x, y) = shape.center
                val (radiusX, radiusY) = shape.edge
                val frame = RectF(x - radiusX, y - radiusY, x + radiusX, y + radiusY).also { fit.mapRect(it) }
                app.floorplan.shape.Shape.OvalShape(frame, locationId, name, false, shape.color, stroke, metrics, shape.filled, shape.radius)
            }
            is Shape.PolygonShape -> {
                val outline = Path()
                shape.points.forEachIndexed { index, (x, y) -> if (index == 0) outline.moveTo(x, y) else outline.lineTo(x, y) }
                outline.close()
                outline.transform(fit)
                val frame = RectF().also { outline.computeBounds(it, true) }
                // Path(outline) copies the transformed outline, so the two path arguments are
                // separate objects.
                app.floorplan.shape.Shape.PathShape(frame, locationId, name, false, shape.color, stroke, metrics, shape.filled, outline, Path(outline))
            }
        }
    }

    /**
     * Largest y, widened to at least half the bitmap height when a bitmap is given.
     */
    fun calculateBottomBound(figures: List<Shape>, backgroundImage: Bitmap?): Float {
        return figures.mapNotNull {
            when (it) {
                is Shape.PolygonShape -> it.points.map { it.second }.maxOrNull()

                is Shape.RectangleShape -> it.topLeft.second + it.bottomRight.second.div(2)

                is Shape.CircleShape -> it.center.second + it.edge.second
            }
        }.maxOrNull()!!.let { figuresBottomBound ->
            backgroundImage?.let {
                figuresBottomBound.coerceAtLeast(it.height.div(2f))
            } ?: figuresBottomBound
        }
    }
}
