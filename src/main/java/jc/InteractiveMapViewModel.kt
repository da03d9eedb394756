/*
 * Holds the interactive map screen's state. Setting componentSource drives norroVikLiveData, which
 * reads the component's maps from the store, and the names and the current map are derived from
 * it. setupFigures turns a map's locations into shapes sized to the view. Pan and zoom change one
 * shared matrix, and transformationSubject carries it to the stream started in loadNorroVik, which
 * applies it to the figures and reposts them. refresh loads the maps from the backend into the
 * store, while one-shot events go out through uiModelLiveData.
 */
package jc

import android.graphics.Matrix
import android.util.DisplayMetrics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.app.extension.toLiveData
import com.quaderel.app.base.networkobserver.NetworkUIModel
import com.quaderel.domain.component.model.CalviTiaModel
import app.event.usecase.ComponentVisibilityUseCase
import calvitia.CheckIfComponentDataIsLoadedDomainBody
import app.ui.events.SingleEventLiveData
import app.floorplan.shape.Shape
import app.interactivemap.InitializeInteractiveMapShapesBody
import app.norrovik.NorroVikFetchUseCase
import app.norrovik.NorroVikUpdateUseCase
import bm.AttachmentsByTypeDomainBody
import io.reactivex.BackpressureStrategy
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import map.InteractiveMapDomainModel
import mapdomain.ComponentKey
import app.map.InteractiveMapBoundsCalculator
import app.map.InteractiveMapInitializer
import app.network.error.NetworkErrorLiveData
import app.rx.SchedulerProvider
import app.deeplink.DeepLinkParser

class InteractiveMapViewModel(
    val schedulers: SchedulerProvider,
    val observeNorroVikUseCase: NorroVikFetchUseCase,
    val loadNorroVikUseCase: NorroVikUpdateUseCase,
    val initializeShapesUseCase: InteractiveMapBoundsCalculator,
    val figureTapUseCase: InteractiveMapInitializer,
    val exhibitorUseCase: NorroVikFetchUseCase,
    val checkIfComponentDataIsLoadedUseCase: ComponentVisibilityUseCase
): ViewModel() {

    /**
     * Set from the deep link or the spinner, or set to the first map by interactiveMapLiveData.
     * Null means no map is chosen yet.
     */
    var selectedMapId: Int? = null
    /**
     * Passed to setupFigures as the figure to show as selected when the shapes are built.
     */
    var selectedFigureId: Int? = null

    /**
     * Holds the one-off loads and is cleared in onCleared. The long-lived transform stream is kept
     * separately in subscription.
     */
    val compositeDisposable = CompositeDisposable()

    /**
     * networkLiveData only receives the errors of a first load, while networkObserver receives
     * ShowLoading and HideLoading.
     */
    val networkLiveData = NetworkErrorLiveData()
    val networkObserver = NetworkErrorLiveData()
    val uiModelLiveData = SingleEventLiveData<InteractiveMapUIModel>()

    /**
     * The transform stream. loadNorroVik checks it, so at most one live stream is started.
     */
    var subscription: Disposable? = null
    /**
     * setValue dispatches even an unchanged value, so selectMapWithFigure reassigns the current
     * component to run the switchMap again.
     */
    val componentSource = MutableLiveData<CalviTiaModel?>()
    /** The maps of the component, read from the store as they change. */
    val norroVikLiveData: LiveData<List<InteractiveMapDomainModel>> =
        Transformations.switchMap(componentSource) { mapComponent ->
            observeNorroVikUseCase.execute(
                observeNorroVikUseCase.repository.getAttachmentsByType(AttachmentsByTypeDomainBody(mapComponent!!.id))
            ).onErrorReturnItem(emptyList()).toLiveData(BackpressureStrategy.LATEST)
        }

    /**
     * The names are in the same order as the maps, so a spinner position built from them also
     * indexes norroVikLiveData.
     */
    val namesLiveData: LiveData<List<String>> = Transformations.map(norroVikLiveData) { maps -> maps.map { it.name } }

    /** The selected map, or the first one when none is selected yet. */
    val interactiveMapLiveData: LiveData<InteractiveMapDomainModel?> =
        Transformations.map(norroVikLiveData) { maps ->
            (maps.firstOrNull { it.id == selectedMapId } ?: maps.firstOrNull())?.also { selectedMapId = it.id }
        }
    /**
     * Null until the first shapes are built. It is emptied whenever another map is selected.
     */
    val figuresLiveData = MutableLiveData<List<Shape>?>()

    /**
     * The bounds are -1 until setupFigures sets them to the view rectangle in pixels.
     */
    var leftBound = -1f
    var rightBound = -1f
    var topBound = -1f
    var bottomBound = -1f
    /**
     * The zoom factor so far, kept strictly between minScale and maxScale by scale().
     */
    var scale = 1f
    var minScale = 0.9f
    var maxScale = 5f
    var zoomStep = 1.5f

    /**
     * A BehaviorSubject replays the latest matrix to a new subscriber, so a restarted transform
     * stream sees the current pan and zoom.
     */
    var transformationSubject: BehaviorSubject<Matrix> = BehaviorSubject.create()
    /**
     * The same Matrix is changed in place and emitted again, so every emission carries the state
     * so far.
     */
    var transformationMatrix: Matrix = Matrix()

    public override fun onCleared() {
        compositeDisposable.clear()
        subscription?.dispose()
    }

    fun selectMapWithFigure(position: Int, figureId: Int?) {
        // Choosing the map that is already shown does nothing. A position past the end of the
        // loaded list throws.
        if(this.selectedMapId != norroVikLiveData.value?.get(position)?.id) {
            uiModelLiveData.m(InteractiveMapUIModel.ResetSelection)
            this.selectedFigureId = figureId
            // An empty list, not null, so scale() still works and the layout listener builds new
            // shapes.
            this.figuresLiveData.value = emptyList()
            this.transformationMatrix.reset()
            this.scale = 1f
            this.selectedMapId = norroVikLiveData.value?.get(position)?.id
            // Reassigning reruns the map query, so interactiveMapLiveData emits again and picks up
            // the new selectedMapId.
            componentSource.value = componentSource.value
        }
    }

    /**
     * Returns the position of the selected map. It returns null if nothing is selected, the maps
     * are not loaded, or the id is not found, and with duplicate ids the last match wins. For
     * example, ids [7, 9, 12] with 9 selected give 1.
     */
    fun selectedMapIndex(): Int? {
        var index: Int? = null
        selectedMapId?.let { selected ->
            norroVikLiveData.value?.forEachIndexed { position, map ->
                if (map.id == selected) {
                    index = position
                }
            }
        }
        return index
    }

    fun setupFigures(item: InteractiveMapDomainModel, resNumber: Int, resNumber2: Int, displayMetrics: DisplayMetrics) {
        this.leftBound = 0f
        this.topBound = 0f
        this.rightBound = resNumber.toFloat()
        this.bottomBound = resNumber2.toFloat()
        val interactiveMap = item
        val body = InitializeInteractiveMapShapesBody(
            interactiveMap.locations,
            interactiveMap.image,
            resNumber,
            resNumber2,
            selectedFigureId,
            displayMetrics
        )
        // The result is written with setValue, so the scheduled Single must deliver it on the main
        // thread.
        val shapesSingle = initializeShapesUseCase.schedule(Single.just(body).map(initializeShapesUseCase::initializeShapes))
        compositeDisposable.add(shapesSingle.subscribe({ result ->
            // The figures are shown through the current pan and zoom.
            figuresLiveData.value = result.initializedFigures
            // Emitting the current matrix again lets the transform stream apply the existing pan
            // and zoom to the new shapes.
            transformationSubject.onNext(transformationMatrix)
        }, Throwable::printStackTrace))
    }

    /**
     * Loads the component's maps from the backend into the store. While nothing is stored yet the
     * loading and its errors are shown; otherwise the stored maps stay in view and a failed update
     * is only logged.
     */
    fun refresh() {
        // Does nothing until loadNorroVik has set a component.
        componentSource.value?.run {
            compositeDisposable.add(
                checkIfComponentDataIsLoadedUseCase.schedule(checkIfComponentDataIsLoadedUseCase.checkComponentVisibility(CheckIfComponentDataIsLoadedDomainBody(this))).subscribe({ isLoaded ->
                    if (!isLoaded) networkObserver.j(NetworkUIModel.ShowLoading)
                    // The inner load is added to the same composite, so onCleared also cancels it.
                    compositeDisposable.add(loadNorroVikUseCase.execute(ComponentKey(eventId, id)).subscribe({
                        networkObserver.j(NetworkUIModel.HideLoading)
                    }, { error ->
                        networkObserver.j(NetworkUIModel.HideLoading)
                        if (isLoaded) error.printStackTrace() else networkLiveData.postError(error, NetworkObserverMode.ALL)
                    }))
                }, Throwable::printStackTrace)
            )
        }
    }

    fun scale(x: Float, y: Float, scaleBy: Float) {
        if(figuresLiveData.value!=null) {
            val newScaleValue = scale * scaleBy
            // Both limits are exclusive. Starting at scale 4, a step of 1.5 gives 6, which is
            // rejected, so scale stays at 4. Starting at 1, the same step gives 1.5, which is
            // accepted.
            if (newScaleValue > minScale && newScaleValue < maxScale) {
                scale = newScaleValue
                transformationMatrix.postScale(scaleBy, scaleBy, x, y)
            } else {
                // A scale of 1 leaves the matrix unchanged, but the matrix is still emitted below.
                transformationMatrix.postScale(1f, 1f, x, y)
            }
            transformationSubject.onNext(transformationMatrix)
        }
    }

    fun loadNorroVik(
        component: CalviTiaModel,
        deepLink: String?
    ) {
        var mapId: Int? = null
        var figureId: Int? = null
        // Path segment 4 of the deep link, once its event segments are dropped
        // (<event id>/component/<id>/interactive_map_component/<map id>/locations/<location id>),
        // holds the map id, segment 6 the figure id.
        deepLink?.let { DeepLinkParser.instance.removeEventSegments(it) }?.let { linkPath ->
            val requiredMapPart = linkPath.split("/").getOrNull(4)
            // A missing or non-numeric segment gives null, which leaves the current selection
            // unchanged.
            mapId = requiredMapPart?.toIntOrNull()
            val requiredFigurePart = linkPath.split("/").getOrNull(6)
            figureId = requiredFigurePart?.toIntOrNull()
            mapId?.let {
                selectedMapId = it
                // The figure id is only applied when a map id was also parsed.
                figureId?.let {
                    selectedFigureId = it
                }
            }
        }
        // An equal component does not restart the map query.
        if (componentSource.value!= component) {
            componentSource.value = component
        }
        // A new transform stream starts only when none exists or the previous one was disposed.
        subscription?.run {
            if(isDisposed) {
                subscription = transformFigures()
            }
        } ?: run {
            subscription = transformFigures()
        }
    }

    /** Each new pan or zoom moves the shown figures and hands them to the surface. */
    private fun transformFigures(): Disposable =
        transformationSubject
            .observeOn(schedulers.getIoScheduler())
            .toFlowable(BackpressureStrategy.LATEST)
            .map { matrix -> (figuresLiveData.value ?: emptyList()).onEach { it.transform(matrix) } }
            .subscribe({ figuresLiveData.postValue(it) }, Throwable::printStackTrace)

    fun selectFigure(locationId: Int) {
        // A tap shows bravano only when the location belongs to the selected map and has at
        // least one exhibitor; otherwise it is ignored.
        norroVikLiveData.value?.firstOrNull {
            it.id == selectedMapId
        }?.locations?.firstOrNull {
            it.id == locationId
        }?.takeIf {
            it.bravano.isNotEmpty()
        }?.let {
            uiModelLiveData.m(InteractiveMapUIModel.ShowBravanoBottomSheet(it))
        }
    }
}
