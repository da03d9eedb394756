package com.quaderel.app.ui.event.interactivemap

import app.figures.FiguresSurfaceView
import app.floorplan.shape.Shape
import io.reactivex.functions.Consumer
import jc.InteractiveMapViewModel

/** Shows a tap's new selection and opens the exhibitors of the tapped location. */
class FigureTapConsumer(private val viewModel: InteractiveMapViewModel) : Consumer<Pair<List<Shape>, Int>> {
    override fun accept(result: Pair<List<Shape>, Int>) {
        viewModel.figuresLiveData.value = result.first
        viewModel.transformationSubject.onNext(viewModel.transformationMatrix)
        if (result.second != FiguresSurfaceView.NO_FIGURE_ID) viewModel.selectFigure(result.second)
    }
}
