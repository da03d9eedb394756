package app.map

import android.graphics.Bitmap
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
     * Throws NullPointerException when figures is empty or every polygon has no points, because
     * the !! then meets a null maximum.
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
                // The image is centered at the origin, so its right edge is width/2. For example,
                // figures reaching 120 with a 400-wide image give 200.
                figuresRightBound.coerceAtLeast(it.width.div(2f))
            } ?: figuresRightBound
        }
    }

    fun calculateLeftBound(figures: List<Shape>, backgroundImage: Bitmap?): Float {
        return figures.mapNotNull {
            when (it) {
                is Shape.PolygonShape -> it.points.map { it.first }.minOrNull()

                is Shape.RectangleShape -> it.topLeft.first - it.bottomRight.first.div(2)

                is Shape.CircleShape -> it.center.first - it.edge.first
            }
        }.minOrNull()!!.let { figuresLeftBound ->
            backgroundImage?.let {
                // The image's left edge is -width/2, so the smaller of the two values is kept.
                figuresLeftBound.coerceAtMost(-it.width.div(2f))
            } ?: figuresLeftBound
        }
    }

    fun calculateTopBound(figures: List<Shape>, backgroundImage: Bitmap?): Float {
        return figures.mapNotNull {
            when (it) {
                is Shape.PolygonShape -> it.points.map { it.second }.minOrNull()

                is Shape.RectangleShape -> it.topLeft.second - it.bottomRight.second.div(2)

                is Shape.CircleShape -> it.center.second - it.edge.second
            }
        }.minOrNull()!!.let { figuresTopBound ->
            backgroundImage?.let {
                // The top is the smallest y here, so the image's top edge -height/2 widens it when
                // it lies further up.
                figuresTopBound.coerceAtMost(-it.height.div(2f))
            } ?: figuresTopBound
        }
    }

    fun calculateBottomBound(figures: List<Shape>, backgroundImage: Bitmap?): Float {
        return figures.mapNotNull {
            when (it) {
                is Shape.PolygonShape -> it.points.map { it.second }.maxOrNull()

                is Shape.RectangleShape -> it.topLeft.second + it.bottomRight.second.div(2)

                is Shape.CircleShape -> it.center.second + it.edge.second
            }
        }.maxOrNull()!!.let { figuresBottomBound ->
            backgroundImage?.let {
                // A bottom of 90 with a 300-high image becomes 150.
                figuresBottomBound.coerceAtLeast(it.height.div(2f))
            } ?: figuresBottomBound
        }
    }
}
