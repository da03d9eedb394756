package app.map

import app.floorplan.shape.Shape
import app.interactivemap.SelectFigureResult
import app.interactivemap.SetFigureSelectionFromTapBody
import app.rx.SchedulerProvider
import io.reactivex.Single
import usecase.BaseUseCase

/**
 * Work runs on the computation scheduler and results arrive on io.
 */
class InteractiveMapInitializer(
    schedulersFacade: SchedulerProvider
) : BaseUseCase(
    executionThread = schedulersFacade.getComputationScheduler(),
    postExecutionThread = schedulersFacade.getIoScheduler()
) {

    /** Selects the topmost figure under the tap and deselects the others; none is hit off them. */
    fun findFigure(tap: Single<SetFigureSelectionFromTapBody>): Single<SelectFigureResult> = tap.map { body ->
        val hit: Shape? = body.figures.lastOrNull { it.hitTest(body.xTap, body.yTap) }
        body.figures.forEach { it.selected = it === hit }
        SelectFigureResult(body.figures, hit?.number)
    }
}
