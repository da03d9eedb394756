package mapper

import app.figures.FiguresSurfaceView
import app.floorplan.shape.Shape
import app.interactivemap.SelectFigureResult
import io.reactivex.functions.Function

/** A tap's result as the figures and the tapped location's id, NO_FIGURE_ID when none was hit. */
object FigureResultMapper : Function<SelectFigureResult, Pair<List<Shape>, Int>> {
    override fun apply(result: SelectFigureResult): Pair<List<Shape>, Int> =
        result.transformedFigures to (result.selectedMapLocationId ?: FiguresSurfaceView.NO_FIGURE_ID)
}
