/*
 * Waits until the map view has a non-zero measured size, then acts once. If the view model has no
 * figures yet, it builds them with setupFigures from the view's pixel width and height. Otherwise
 * it pushes the existing figures straight into the fragment's figuresView subject.
 */
package jc

import android.view.View
import android.view.ViewTreeObserver
import com.quaderel.app.ui.event.interactivemap.InteractiveMapFragment
import app.figures.FiguresSurfaceView
import map.InteractiveMapDomainModel

class InteractiveMapLayoutListener(
    private val mapView: View,
    private val fragment: InteractiveMapFragment,
    private val initialMap: InteractiveMapDomainModel,
    private val interactiveMap: InteractiveMapDomainModel
) : ViewTreeObserver.OnGlobalLayoutListener {

    private var initialized = false

    override fun onGlobalLayout() {
        // Layout passes before measurement report 0 x 0. Those passes are skipped and the listener
        // stays attached.
        if (mapView.measuredWidth > 0 && mapView.measuredHeight > 0) {
            // The listener detaches before doing any work, and the initialized flag guards against
            // a pass that was already queued, so the figures are set up at most once.
            mapView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            if (!initialized) {
                initialized = true
                // mapView must be a FiguresSurfaceView, or this cast throws.
                val view = mapView as FiguresSurfaceView
                // An empty list counts as no figures. After selectMapWithFigure empties the list,
                // the figures are built again.
                if (fragment.interactiveMapViewModel.figuresLiveData.value.isNullOrEmpty()) {
                    fragment.interactiveMapViewModel.setupFigures(
                        interactiveMap,
                        view.width,
                        view.height,
                        view.context.resources.displayMetrics
                    )
                } else {
                    val figures = fragment.interactiveMapViewModel.figuresLiveData.value
                    fragment.figuresView?.figuresBehaviourSubject?.onNext(figures!!)
                }
            }
        }
    }
}
