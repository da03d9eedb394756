package jc

import android.graphics.Matrix
import android.util.DisplayMetrics
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.db.MultiCallback
import com.quaderel.domain.component.model.CalviTiaModel
import app.event.usecase.ComponentVisibilityUseCase
import component.GetLocalComponentUseCase
import calvitia.CheckIfComponentDataIsLoadedDomainBody
import app.ui.events.SingleEventLiveData
import app.floorplan.shape.Shape
import app.functions.ResponseHandler
import app.interactivemap.InitializeInteractiveMapShapesBody
import app.norrovik.NorroVikDeleteUseCase
import app.norrovik.NorroVikUpdateUseCase
import io.reactivex.BackpressureStrategy
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.subscribers.LambdaSubscriber
import io.reactivex.internal.subscriptions.SubscriptionHelper
import map.InteractiveMapDomainModel
import mappers.UseCaseMapper
import app.map.InteractiveMapBoundsCalculator
import app.map.InteractiveMapInitializer
import app.network.error.NetworkErrorLiveData
import app.functions.ResultMapper
import results.SubscriptionErrorHandler
import app.rx.SchedulerProvider

class InteractiveMapViewModel(
    val schedulers: SchedulerProvider,
    val observeNorroVikUseCase: NorroVikDeleteUseCase,
    val loadNorroVikUseCase: NorroVikUpdateUseCase,
    val initializeShapesUseCase: InteractiveMapBoundsCalculator,
    val setFigureSelectionFromTapUseCase: InteractiveMapInitializer,
    val getLocalComponentUseCase: GetLocalComponentUseCase,
    val checkIfComponentDataIsLoadedUseCase: ComponentVisibilityUseCase
): ViewModel() {

    var selectedMapId: Int? = null
    var selectedFigureId: Int? = null

    val disposables = tq.a_2()

    val loadingState = NetworkErrorLiveData()
    val errorEvents = NetworkErrorLiveData()
    val events = SingleEventLiveData<InteractiveMapEvent>()

    var subscription: LambdaSubscriber<*>? = null
    val componentSource = MutableLiveData<CalviTiaModel?>()
    val mapsLiveData =
        Transformations.b(componentSource, MultiCallback(this, 14)) as MediatorLiveData<List<InteractiveMapDomainModel>>

    val mapIdLiveData = Transformations.a(mapsLiveData, ResultMapper.INSTANCE) as MediatorLiveData<*>

    val figuresIdLiveData =
        Transformations.a(
        mapsLiveData,
        ViewModelCallback(
            this
        )
    ) as MediatorLiveData<*>
    val figuresLiveData = MutableLiveData<List<Shape>?>()

    /**
     * -1 marks translation and view size as not yet known; loadMapShapes sets them from the
     * measured view.
     */
    var translateX = -1f
    var viewWidth = -1f
    var translateY = -1f
    var viewHeight = -1f
    var scale = 1f
    /**
     * A zoom step is applied only while the accumulated scale stays strictly between minScale and
     * maxScale.
     */
    var minScale = 0.9f
    var maxScale = 5f
    var zoomStep = 1.5f

    var matrixSubject: lr.a_2<Matrix> = lr.a_2()
    var matrix: Matrix = Matrix()

    public override fun onCleared() {
        disposables.d()
        subscription?.let {
            SubscriptionHelper.cancel(it)
        }
    }

    fun selectMap(position: Int, figureId: Int?) {
        // Reselecting the current map does nothing, so repeated spinner callbacks keep the figure
        // selection. position must lie inside the map list, or get throws.
        if(this.selectedMapId != mapsLiveData.value?.get(position)?.id) {
            events.j(InteractiveMapEvent.ResetSelection)
            this.selectedFigureId = figureId
            this.figuresLiveData.m(emptyList())
            // Clears pan and zoom left over from the previous map.
            this.matrix.reset()
            this.selectedMapId = mapsLiveData.value?.get(position)?.id
            componentSource.m(componentSource.value)
        }
    }

    /**
     * Returns null when no map is selected or its id is not in the current list. With duplicate
     * ids, the last match wins.
     */
    fun getSelectedMapIndex(): Int? {
        var index: Int? = null
        selectedMapId?.let { selected ->
            mapsLiveData.value?.forEachIndexed { position, map ->
                if (map.id == selected) {
                    index = position
                }
            }
        }
        return index
    }

    fun loadMapShapes(item: InteractiveMapDomainModel, resNumber: Int, resNumber2: Int, displayMetrics: DisplayMetrics) {
        // New shapes start with no translation.
        this.translateX = 0f
        this.translateY = 0f
        this.viewWidth = resNumber.toFloat()
        this.viewHeight = resNumber2.toFloat()
        val interactiveMap = item
        val body = InitializeInteractiveMapShapesBody(
            interactiveMap.locations,
            interactiveMap.image,
            resNumber,
            resNumber2,
            selectedFigureId,
            displayMetrics
        )
        val source = qq.o_2.l(body).n(initializeShapesUseCase.workScheduler)
        val shapesSingle = io.reactivex.internal.operators.single.a_2(
            source,
            UseCaseMapper(initializeShapesUseCase, 20)
        ).n(initializeShapesUseCase.resultScheduler)
        val observer = ConsumerSingleObserver(ShapesCallback(this, 0), ResponseHandler.SHAPES_ERROR)
        shapesSingle.a(observer)
        disposables.a(observer)
    }

    fun checkComponentData() {
        componentSource.value?.run {
            disposables.a(
                checkIfComponentDataIsLoadedUseCase.execute(CheckIfComponentDataIsLoadedDomainBody(this)).o({
                    // The component is set again with no deep link, so selectedMapId and
                    // selectedFigureId stay unchanged.
                    setComponent(this, null)
                }, ResponseHandler.COMPONENT_ERROR)
            )
        }
    }

    fun zoom(x: Float, y: Float, scaleBy: Float) {
        // Zoom is ignored until figures exist; an empty list still counts.
        if(figuresLiveData.value!=null) {
            // Starting from scale 1, scaleBy 1.5 gives 1.5, which is accepted. Starting from 4, it
            // gives 6, which is at least maxScale, so the matrix is left as it is but is still
            // handed to matrixSubject.
            val newScaleValue = scale * scaleBy
            if (newScaleValue > minScale && newScaleValue < maxScale) {
                scale = newScaleValue
                matrix.postScale(scaleBy, scaleBy, x, y)
            } else {
                matrix.postScale(1f, 1f, x, y)
            }
            matrixSubject.e(matrix)
        }
    }

    fun setComponent(
        component: CalviTiaModel,
        deepLink: String?
    ) {
        var mapId: Int? = null
        var figureId: Int? = null
        // Path segment 4 of the deep link holds the map id, segment 6 the figure id.
        deepLink?.let { linkPath ->
            val requiredMapPart = linkPath.split("/").getOrNull(4)
            mapId = requiredMapPart?.toIntOrNull()
            val requiredFigurePart = linkPath.split("/").getOrNull(6)
            figureId = requiredFigurePart?.toIntOrNull()
            // A figure id counts only when the map id also parsed. Missing or non-numeric segments
            // leave the current selection as it is.
            mapId?.let {
                selectedMapId = it
                figureId?.let {
                    selectedFigureId = it
                }
            }
        }
        // Only a different component is stored, so an equal one does not trigger the dependent map
        // data again.
        if (componentSource.value!= component) {
            componentSource.m(component)
        }
        // The matrix subscription is built once and rebuilt only after disposal, so repeated calls
        // do not stack subscribers. LATEST keeps only the newest matrix when the consumer falls
        // behind.
        subscription?.run {
            if(isDisposed) {
                subscription = ar.c_2(
                    matrixSubject
                        .u(schedulers.getIoScheduler())
                        .w(BackpressureStrategy.LATEST),
                    ComponentMapper(this@InteractiveMapViewModel)
                ).c(ViewModelCallback(this@InteractiveMapViewModel), SubscriptionErrorHandler.INSTANCE) as LambdaSubscriber<*>
            }
        } ?: run {
            subscription = ar.c_2(
                matrixSubject
                    .u(schedulers.getIoScheduler())
                    .w(BackpressureStrategy.LATEST),
                ComponentMapper(this@InteractiveMapViewModel)
            ).c(ViewModelCallback(this@InteractiveMapViewModel), SubscriptionErrorHandler.INSTANCE) as LambdaSubscriber<*>

        }
    }

    fun onFigureTapped(locationId: Int) {
        // A tap shows bravano only when the location belongs to the selected map and has at
        // least one exhibitor; otherwise it is ignored.
        mapsLiveData.value?.firstOrNull {
            it.id == selectedMapId
        }?.locations?.firstOrNull {
            it.id == locationId
        }?.takeIf {
            it.bravano.isNotEmpty()
        }?.let {
            events.j(InteractiveMapEvent.ShowExhibitorFromLocation(it))
        }
    }
}
