/*
 * Shows an event's interactive map, with a spinner of map names, a FiguresSurfaceView that draws
 * the current map's figures, and a bottom sheet listing exhibitor items for a tapped location.
 * InteractiveMapViewModel's LiveData drives the observer methods, which toggle views, fill
 * adapters and create the surface view on the first map. The gesture listeners and the search
 * activity result send scrolls, zooms, taps and figure choices back into the view model. Views are
 * looked up through findViewByIdCached, whose cache lasts only as long as the fragment's view.
 * ShowBravanoBottomSheetLambda moves the sheet on screen and hideBravanoBottomSheet moves it off,
 * while isBottomSheetShown is set here to gate closing.
 */
package com.quaderel.app.ui.event.interactivemap

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.quaderel.app.base.networkobserver.NetworkUIModel
import com.quaderel.app.extension.elevateToolbar
import com.quaderel.app.extension.flattenToolbar
import com.quaderel.app.extension.handleEvent
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.setToolbarTitle
import com.quaderel.app.extension.setupSearchListener
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.UIMapper
import com.quaderel.app.ui.global.search.SearchConfig
import com.quaderel.app.ui.widget.EmptyStatePlaceholder
import com.quaderel.domain.event.model.EventColorsDomainModel
import map.InteractiveMapDomainModel
import com.quaderel.numeractive.R
import dagger.android.support.AndroidSupportInjection
import app.event.main.EventMainViewModel
import exhibitor.ExhibitorParams
import app.interactivemap.SetFigureSelectionFromTapBody as FindFigureParams
import io.reactivex.Single
import javax.inject.Inject
import livedata.observe
import app.loading.AnimatedLoadingOverlay
import app.dispatch2.ErrorLogger
import mapper.FigureResultMapper
import observer.BookingNavigationObserver as NetworkErrorObserver
import app.floorplan.shape.Shape
import app.agenda2.EventColorsSpinnerAdapter
import app.figures.FiguresSurfaceView
import analytics.AnalyticsTracker
import app.viewmodel.MapViewModelFactory
import views.hide
import views.show
import jc.ActionInteractiveMapToExhibitorDetails
import jc.InteractiveMapFragmentArgs
import jc.InteractiveMapLayoutListener
import jc.InteractiveMapUIModel
import jc.InteractiveMapViewModel
import jc.MapSelectionListener

class InteractiveMapFragment : Fragment() {
    /**
     * component supplies the id for analytics, search and exhibitor details and the label for the
     * toolbar; deepLink is passed to loadNorroVik only on the first load.
     */
    private val navArgsLazy by navArgs<InteractiveMapFragmentArgs>()
    /**
     * Created on first access in onActivityCreated; since lazy runs its block once, the five
     * LiveData observers are registered once per fragment instance, with the fragment itself as
     * lifecycle owner.
     */
    internal val interactiveMapViewModel: InteractiveMapViewModel by lazy {
        val factory = viewModelFactory
        val viewModel = ViewModelProvider(this, factory).get(InteractiveMapViewModel::class.java)
        viewModel.apply {
            observe(this@InteractiveMapFragment, uiModelLiveData, ::updateFragmentState)
            observe(this@InteractiveMapFragment, networkLiveData, ::updateNetworkState)
            observe(this@InteractiveMapFragment, namesLiveData, ::onInteractiveMapNamesUpdate)
            observe(this@InteractiveMapFragment, interactiveMapLiveData, ::onInteractiveMapUpdate)
            observe(this@InteractiveMapFragment, figuresLiveData, ::onFiguresUpdate)
        }
    }
    /**
     * Scoped to the activity, so it is shared with that activity's other fragments; it supplies
     * the event colors and needs an attached activity.
     */
    private val mainViewModel: EventMainViewModel by lazy {
        ViewModelProvider(activity!!, viewModelFactory)[EventMainViewModel::class.java]
    }

    /**
     * Set by AndroidSupportInjection in onAttach; both lazy view models use it, so neither may be
     * read before then.
     */
    @Inject
    lateinit var viewModelFactory: MapViewModelFactory
    /**
     * Assigned in onActivityCreated from mainViewModel; the header colors and the names spinner
     * adapter derive from it.
     */
    private lateinit var _eventColors: EventColorsDomainModel
    /**
     * Null until the first non-null map arrives, and reset to null in onResume when its figures
     * subscription has been disposed, so the next map update builds a fresh one.
     */
    internal var figuresView: FiguresSurfaceView? = null
    private lateinit var _namesSpinnerAdapter: EventColorsSpinnerAdapter
    /**
     * Its selectedIndex holds the id of the location shown in the sheet, not a list position; the
     * row click handler and the analytics bundle both read it back.
     */
    private lateinit var _bravanoRecyclerAdapter: InteractiveMapBravanoRecyclerAdapter

    /**
     * A field, so it survives view recreation and the deep link reaches loadNorroVik only on this
     * instance's first onActivityCreated.
     */
    private var hasLoaded: Boolean = false
    private var isBottomSheetShown = false
    /**
     * Forwards each pinch step with its focus point; returning true tells ScaleGestureDetector the
     * factor was consumed, so the next scaleFactor is relative to this step, e.g. two steps of 1.1
     * zoom by about 1.21 in total.
     */
    private val scaleListener = object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(scaleGestureDetector: ScaleGestureDetector): Boolean {
            interactiveMapViewModel.scale(
                scaleGestureDetector.focusX,
                scaleGestureDetector.focusY,
                scaleGestureDetector.scaleFactor
            )
            return true
        }
    }
    private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onLongPress(e: MotionEvent) {
            hideBravanoBottomSheet()
        }

        // distanceX and distanceY are the previous position minus the current one, and
        // postTranslate(-x, -y) moves the content the other way, so a finger dragged down gives a
        // negative distanceY and moves the map down.
        override fun onScroll(
            e1: MotionEvent,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            interactiveMapViewModel.apply {
                val figures = figuresLiveData.value
                if (!figures.isNullOrEmpty()) {
                    var translateX = distanceX
                    var translateY = distanceY
                    // Keeps the outermost figures from being scrolled past the view bounds
                    when {
                        translateY < 0 -> {
                            // The list is non-empty here, so minByOrNull returns a figure.
                            val topMostFigure = figures.minByOrNull { it.frame.top }!!
                            // Example: topmost top 40, topBound 50, translateY -20 gives 40 + 20 =
                            // 60, past the bound, so translateY becomes 40 - 50 = -10 and the top
                            // stops at 50; had the top already been at 55, the vertical move would
                            // be 0.
                            if (topMostFigure.frame.top.minus(translateY) > topBound) {
                                translateY =
                                    if (topMostFigure.frame.top < topBound) topMostFigure.frame.top - topBound
                                    else 0f
                            }
                        }
                        else -> {
                            // Also taken when translateY is 0; mirrors the top case so the
                            // bottommost figure's bottom may not rise above bottomBound.
                            val bottomMostFigure = figures.maxByOrNull { it.frame.bottom }!!
                            if (bottomMostFigure.frame.bottom.minus(translateY) < bottomBound) {
                                translateY =
                                    if (bottomMostFigure.frame.bottom > bottomBound) bottomMostFigure.frame.bottom - bottomBound
                                    else 0f
                            }
                        }
                    }
                    when {
                        // The same clamp on the horizontal axis: the leftmost left edge may not
                        // move right past leftBound, and in the else branch the rightmost right
                        // edge may not move left past rightBound.
                        translateX < 0 -> {
                            val leftMostFigure = figures.minByOrNull { it.frame.left }!!
                            if (leftMostFigure.frame.left.minus(translateX) > leftBound) {
                                translateX =
                                    if (leftMostFigure.frame.left < leftBound) leftMostFigure.frame.left - leftBound
                                    else 0f
                            }
                        }
                        else -> {
                            val rightMostFigure = figures.maxByOrNull { it.frame.right }!!
                            if (rightMostFigure.frame.right.minus(translateX) < rightBound) {
                                translateX =
                                    if (rightMostFigure.frame.right > rightBound) rightMostFigure.frame.right - rightBound
                                    else 0f
                            }
                        }
                    }
                    // The translation is appended after the matrix's existing transform, and the
                    // same matrix object is then emitted on transformationSubject to notify its
                    // subscribers.
                    transformationMatrix.postTranslate(-translateX, -translateY)
                    transformationSubject.onNext(transformationMatrix)
                }
            }
            return true
        }

        // Fires only once the detector has ruled out a double tap; the current figures and tap
        // point go to figureTapUseCase.findFigure, the result is mapped by FigureResultMapper and
        // handed to FigureTapConsumer, and errors go to ErrorLogger.
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            interactiveMapViewModel.apply {
                val tapX = e.x
                val tapY = e.y
                // No lookup runs while no figures are loaded; the subscription is added to the
                // view model's compositeDisposable so it can be disposed with the rest.
                figuresLiveData.value?.takeUnless { it.isEmpty() }?.let { figures ->
                    compositeDisposable.add(
                        figureTapUseCase.schedule(
                            figureTapUseCase.findFigure(Single.just(FindFigureParams(figures, tapX, tapY)))
                                .map(FigureResultMapper)
                        ).subscribe(FigureTapConsumer(this), ErrorLogger)
                    )
                }
            }
            return true
        }

        // Fires on the release of any tap, including the first tap of a double tap, so every tap
        // closes the bravano sheet.
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            hideBravanoBottomSheet()
            return true
        }

        // Zooms around the double-tap point by ZOOM_FACTOR, e.g. from scale 1.0 to 1.5.
        override fun onDoubleTapEvent(e: MotionEvent): Boolean {
            interactiveMapViewModel.scale(e.x, e.y, ZOOM_FACTOR)
            return true
        }
    }

    /**
     * Keyed by view id and holds only views of the current view hierarchy, since onDestroyView
     * clears it.
     */
    private val cachedViewElements = mutableMapOf<Int, View>()

    /**
     * Injection runs before super.onAttach so viewModelFactory is set before anything can use it;
     * screen time and the view event are both tagged with the component id.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        ScreenOnTimeTimer(
            ViewTag.InteractiveMapViewTag,
            navArgsLazy.component.id,
            null
        ).attach(this)
        AnalyticsTracker.trackView(ViewTag.InteractiveMapViewTag, navArgsLazy.component.id)
        super.onAttach(context)
    }

    // Looks views up in the fragment's root view and caches the ones that were found
    @Suppress("UNCHECKED_CAST")
    internal fun <T : View> findViewByIdCached(id: Int): T? {
        // An absent root view or id returns null and is not cached, so later calls retry; the cast
        // is unchecked, so a wrong T is not caught here and fails where the caller uses the
        // result.
        var cachedView = cachedViewElements[id]
        if (cachedView == null) {
            cachedView = view?.findViewById<View>(id) ?: return null
            cachedViewElements[id] = cachedView
        }
        return cachedView as T
    }

    /**
     * Non-generic form for callers that need only a View.
     */
    internal fun getCachedView(id: Int): View? = findViewByIdCached(id)

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops views of the destroyed hierarchy so a recreated view is looked up afresh instead
        // of returning stale instances.
        cachedViewElements.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_interactive_map, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setToolbarTitle(navArgsLazy.component.label)
        setupSearchListener(
            SearchConfig.InteractiveMapSearchConfig(navArgsLazy.component.id)
        )

        // Building NetworkErrorObserver reads interactiveMapViewModel for the first time, which
        // registers the LiveData observers before the load and refresh below.
        val animatedLoadingOverlay = AnimatedLoadingOverlay(this)
        NetworkErrorObserver(
            this,
            animatedLoadingOverlay,
            interactiveMapViewModel.networkObserver
        )

        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so both
        // colors must be in a form it accepts, such as #RRGGBB.
        _eventColors = mainViewModel.getEventColors()!!
        val mainColor = Color.parseColor(_eventColors.mainColor)
        val mainTextColor = Color.parseColor(_eventColors.mainTextColor)

        findViewByIdCached<TextView>(R.id.interactive_map_choose_names_text_view)!!.apply {
            setTextColor(mainTextColor)
            setBackgroundColor(mainColor)
        }

        findViewByIdCached<View>(R.id.interactive_map_spinner_background_view)!!.apply {
            backgroundTintList = ColorStateList.valueOf(mainColor)
        }

        _namesSpinnerAdapter = EventColorsSpinnerAdapter(
            requireContext(),
            _eventColors,
            1
        )
        findViewByIdCached<Spinner>(R.id.interactive_map_names_spinner)!!.apply {
            // The selection listener is removed while the adapter is set and filled and the saved
            // map index restored, then attached again at the end of this block.
            onItemSelectedListener = null
            adapter = _namesSpinnerAdapter
            // When namesLiveData already holds names, as when the view model outlived an earlier
            // view, the spinner is refilled here; otherwise onInteractiveMapNamesUpdate fills it
            // once names arrive.
            interactiveMapViewModel.namesLiveData.value?.let { interactiveMapNames ->
                _namesSpinnerAdapter.addAll(interactiveMapNames)
                interactiveMapViewModel.selectedMapIndex()?.let {
                    setSelection(it.toInt())
                }
            }
            onItemSelectedListener = MapSelectionListener(this@InteractiveMapFragment)
        }
        // Runs when an exhibitor row is chosen: the location id is read from selectedIndex, the
        // exhibitor is fetched by the chosen item's id, and ExhibitorSelectedConsumer gets the
        // result with the item and location id.
        _bravanoRecyclerAdapter = InteractiveMapBravanoRecyclerAdapter { selectedExhibitor ->
            with(interactiveMapViewModel) {
                val locationId = _bravanoRecyclerAdapter.selectedIndex
                compositeDisposable.add(
                    exhibitorUseCase.schedule(
                        exhibitorUseCase.repository.getExhibitor(ExhibitorParams(selectedExhibitor.id))
                    ).subscribe(ExhibitorSelectedConsumer(this, selectedExhibitor, locationId))
                )
            }
        }

        findViewByIdCached<RecyclerView>(R.id.im_bottom_sheet_recycler_view)!!.apply {
            adapter = _bravanoRecyclerAdapter
            layoutManager = LinearLayoutManager(context)

            // A vertical DividerItemDecoration draws the item_space_divider_1dp drawable between
            // rows instead of the theme's default divider.
            val divider =
                DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            val dividerDrawable = ContextCompat.getDrawable(
                context,
                R.drawable.item_space_divider_1dp
            )!!
            divider.setDrawable(dividerDrawable)

            backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.background))
            addItemDecoration(divider)
        }

        // Tapping the empty-state placeholder retries by refreshing the view model.
        findViewByIdCached<EmptyStatePlaceholder>(R.id.interactive_map_empty_placeholder)!!.apply {
            setOnClickListener {
                interactiveMapViewModel.refresh()
            }
        }

        when {
            // On a recreated view the deep link is replaced by null, so returning to this screen
            // does not apply it again.
            hasLoaded -> interactiveMapViewModel.loadNorroVik(navArgsLazy.component, null)
            else -> {
                hasLoaded = true
                interactiveMapViewModel.loadNorroVik(
                    navArgsLazy.component,
                    navArgsLazy.deepLink
                )
            }
        }

        // Runs after loadNorroVik on every onActivityCreated, the first one included.
        interactiveMapViewModel.refresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for REQUEST_CODE_MAP_SEARCH that ended with RESULT_OK are handled.
        if (requestCode == REQUEST_CODE_MAP_SEARCH && resultCode == Activity.RESULT_OK) {
            // -1 is both getIntExtra's default and the no-result value, so a missing extra and an
            // explicit -1 both become null; an extra of 17 yields figure id 17.
            val searchResult = data
                ?.getIntExtra("SEARCH_RESULT_INTERACTIVE_MAP", -1)
                ?.let { searchResult ->
                    when (searchResult) {
                        -1 -> null
                        else -> searchResult
                    }
                }

            // The sheet is closed first, then the figure is selected either on the current map or
            // by switching maps.
            searchResult?.let { figureId ->
                hideBravanoBottomSheet()
                // table is the current figure list, kept only when it is non-empty and contains
                // the figure id.
                interactiveMapViewModel.let { viewModel ->
                    val table =
                        viewModel.figuresLiveData.value.takeUnless { it.isNullOrEmpty() }
                            ?.takeIf { figures -> figures.any { it.id == figureId } }

                    when {
                        table != null -> {
                            // apply mutates each existing shape, so the mapped list holds the same
                            // objects with only the matching figure's isSelected true; setValue
                            // then sends it through onFiguresUpdate to the surface view.
                            val updatedShapes = table.map { it.apply { isSelected = id == figureId } }
                            viewModel.figuresLiveData.setValue(
                                updatedShapes
                            )

                            // The unchanged matrix is emitted again on transformationSubject
                            // before selectFigure receives the id.
                            viewModel.transformationSubject.onNext(viewModel.transformationMatrix)
                            viewModel.selectFigure(figureId)
                        }
                        else -> {
                            // Finds the first map in norroVikLiveData whose figures contain the
                            // id; a figure only on the third map gives index 2 and
                            // selectMapWithFigure(2, id), while no match gives -1 and nothing
                            // happens.
                            val mapIndex = viewModel.norroVikLiveData.value
                                ?.indexOfFirst { it.figures.any { figure -> figure.id == figureId } }
                                ?.takeIf { it != -1 }
                            mapIndex?.let { index ->
                                viewModel.selectMapWithFigure(index, figureId)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Dispatches the view model's UI models: filling the bottom sheet, navigating to exhibitor
     * details, or closing the sheet.
     */
    private fun updateFragmentState(uiModel: InteractiveMapUIModel) {
        when (uiModel) {
            is InteractiveMapUIModel.ShowBravanoBottomSheet -> {
                with(uiModel.location) {
                    // Gates hideBravanoBottomSheet so closing runs only when the sheet is open.
                    isBottomSheetShown = true
                    findViewByIdCached<TextView>(R.id.im_bottom_sheet_title)!!.apply {
                        text = name
                        setTextColor(Color.WHITE)
                        // The title tint comes from the location shape's color string, which must
                        // be parseable by Color.parseColor.
                        backgroundTintList = ColorStateList.valueOf(Color.parseColor(shape.color))
                    }
                    // Stores the location id so a later row click and the exhibitor-details
                    // analytics event can read it back.
                    _bravanoRecyclerAdapter.selectedIndex = id
                    _bravanoRecyclerAdapter.itemList = UIMapper.toExhibitorListItems(bravano, requireContext(), false)
                    val recyclerView = findViewByIdCached<RecyclerView>(R.id.im_bottom_sheet_recycler_view)!!
                    // A new BottomSheetLayoutListener is registered on the recycler's view tree
                    // observer each time a location is shown, so it is called on the layout pass
                    // after the new items are set.
                    recyclerView.viewTreeObserver.addOnGlobalLayoutListener(
                        BottomSheetLayoutListener(
                            recyclerView,
                            this@InteractiveMapFragment
                        )
                    )
                }
            }
            is InteractiveMapUIModel.NavigateToExhibitorDetails -> {
                // The analytics bundle records the map component, the location id from
                // selectedIndex, the target component and the exhibitor before navigating.
                val bundle = Bundle().apply {
                    putInt("component_id", navArgsLazy.component.id)
                    putInt("interactive_map_location_id", _bravanoRecyclerAdapter.selectedIndex)
                    putInt("bravano_component_id", uiModel.component.id)
                    putInt("exhibitor_id", uiModel.exhibitorId)
                }
                AnalyticsTracker._firebaseAnalytics.logEvent("navigate_from_stand_to_exhibitor", bundle)
                navigate(
                    ActionInteractiveMapToExhibitorDetails(
                        uiModel.exhibitorId,
                        uiModel.component
                    )
                )
            }
            is InteractiveMapUIModel.ResetSelection -> {
                hideBravanoBottomSheet()
            }
        }
    }

    /**
     * Hiding clears the sheet's bottom constraint and pins its top to the container's bottom,
     * placing it just below the visible area with an animated transition.
     * ShowBravanoBottomSheetLambda applies the inverse.
     */
    private fun hideBravanoBottomSheet() {
        if (isBottomSheetShown) {
            isBottomSheetShown = false
            val container =
                findViewByIdCached<ConstraintLayout>(R.id.interactive_map_container_constraint_layout)!!
            val bottomSheet =
                findViewByIdCached<ConstraintLayout>(R.id.interactive_map_bottom_sheet_dialog)!!
            with(ConstraintSet()) {
                clone(container)
                clear(bottomSheet.id, ConstraintSet.BOTTOM)
                connect(
                    bottomSheet.id,
                    ConstraintSet.TOP,
                    container.id,
                    ConstraintSet.BOTTOM,
                    0
                )
                // beginDelayedTransition must come before applyTo so the constraint change is
                // captured and animated instead of applied at once.
                TransitionManager.beginDelayedTransition(container)
                applyTo(container)
            }
        }
    }

    /**
     * Network states are passed straight to handleEvent.
     */
    private fun updateNetworkState(state: NetworkUIModel) {
        handleEvent(state)
    }

    /**
     * The number of map names picks the layout: none shows the empty placeholder, one hides the
     * label and spinner, more refills the adapter and shows both; null changes nothing.
     */
    private fun onInteractiveMapNamesUpdate(names: List<String>?) {
        names?.apply {
            when {
                isEmpty() -> {
                    findViewByIdCached<EmptyStatePlaceholder>(R.id.interactive_map_empty_placeholder)!!.show()
                    elevateToolbar()
                }
                size == 1 -> {
                    findViewByIdCached<EmptyStatePlaceholder>(R.id.interactive_map_empty_placeholder)!!.hide()
                    findViewByIdCached<TextView>(R.id.interactive_map_choose_names_text_view)!!.hide()
                    findViewByIdCached<Spinner>(R.id.interactive_map_names_spinner)!!.hide()
                    elevateToolbar()
                }
                else -> {
                    findViewByIdCached<EmptyStatePlaceholder>(R.id.interactive_map_empty_placeholder)!!.hide()
                    // Cleared before addAll so names from an earlier update are not kept.
                    _namesSpinnerAdapter.clear()
                    _namesSpinnerAdapter.addAll(names)

                    findViewByIdCached<TextView>(R.id.interactive_map_choose_names_text_view)!!.show()
                    findViewByIdCached<Spinner>(R.id.interactive_map_names_spinner)!!.show()
                    // The toolbar is elevated in the empty and single-map cases and flattened only
                    // here, where the spinner is shown.
                    flattenToolbar()
                }
            }
        }
    }

    /**
     * Each new map first aligns the spinner with selectedMapIndex, then either builds the surface
     * view or lays out figures in the existing one.
     */
    private fun onInteractiveMapUpdate(interactiveMapDomainModel: InteractiveMapDomainModel?) {
        interactiveMapDomainModel?.apply {
            interactiveMapViewModel.selectedMapIndex()?.let {
                findViewByIdCached<Spinner>(R.id.interactive_map_names_spinner)!!.setSelection(
                    it.toInt()
                )
            }

            val currentFiguresView = figuresView
            when {
                // On the first map the new view has not been laid out and has no size yet, so the
                // model goes to InteractiveMapLayoutListener on its tree observer; an existing
                // view already has a width and height to pass to setupFigures.
                currentFiguresView == null -> {
                    val figures = FiguresSurfaceView(
                        requireContext(),
                        scaleListener,
                        gestureListener
                    ).apply {
                        viewTreeObserver.addOnGlobalLayoutListener(
                            InteractiveMapLayoutListener(
                                this,
                                this@InteractiveMapFragment,
                                interactiveMapDomainModel,
                                interactiveMapDomainModel
                            )
                        )
                        // ConstraintSet links views by id, so the new view needs a generated one;
                        // 0 by 0 layout params mean match constraint, letting the constraints
                        // below set its size.
                        id = View.generateViewId()
                        layoutParams = ConstraintLayout.LayoutParams(0, 0)
                    }

                    val container =
                        findViewByIdCached<ConstraintLayout>(R.id.interactive_map_container_constraint_layout)!!
                    val namesSpinner = findViewByIdCached<Spinner>(R.id.interactive_map_names_spinner)!!
                    container.addView(figures)

                    // The view fills the container below the spinner, and the spinner's bottom is
                    // tied to the view's top so the two form a vertical chain.
                    with(ConstraintSet()) {
                        clone(container)
                        connect(
                            figures.id,
                            ConstraintSet.TOP,
                            namesSpinner.id,
                            ConstraintSet.BOTTOM,
                            0
                        )
                        connect(
                            figures.id,
                            ConstraintSet.START,
                            container.id,
                            ConstraintSet.START,
                            0
                        )
                        connect(
                            figures.id,
                            ConstraintSet.END,
                            container.id,
                            ConstraintSet.END,
                            0
                        )
                        connect(
                            figures.id,
                            ConstraintSet.BOTTOM,
                            container.id,
                            ConstraintSet.BOTTOM,
                            0
                        )
                        connect(
                            namesSpinner.id,
                            ConstraintSet.BOTTOM,
                            figures.id,
                            ConstraintSet.TOP,
                            0
                        )
                        applyTo(container)
                    }

                    // Stored after it is attached, so later map updates take the setupFigures
                    // branch.
                    figuresView = figures
                }
                else -> interactiveMapViewModel.setupFigures(
                    interactiveMapDomainModel,
                    currentFiguresView.width,
                    currentFiguresView.height,
                    requireContext().resources.displayMetrics
                )
            }
        }
    }

    /**
     * Does nothing until the surface view exists; each list is pushed into its
     * figuresBehaviourSubject.
     */
    private fun onFiguresUpdate(figures: List<Shape>?) {
        figuresView?.figuresBehaviourSubject?.onNext(figures!!)
    }

    override fun onPause() {
        // The toolbar is elevated whenever the fragment leaves the foreground and flattened again
        // in onResume.
        elevateToolbar()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        flattenToolbar()

        // A surface view whose figures subscription was disposed is removed from the container and
        // dropped, so the next onInteractiveMapUpdate creates a new one; a null disposable leaves
        // the view in place.
        figuresView?.let { figures ->
            figures.disposableFiguresObserver?.let { disposable ->
                if (disposable.isDisposed) {
                    findViewByIdCached<ConstraintLayout>(R.id.interactive_map_container_constraint_layout)!!.removeView(
                        figuresView
                    )
                    figuresView = null
                }
            }
        }
    }

    companion object {
        /**
         * Matched against requestCode in onActivityResult.
         */
        private const val REQUEST_CODE_MAP_SEARCH = 439
        /**
         * Multiplier passed to scale by onDoubleTapEvent.
         */
        private const val ZOOM_FACTOR = 1.5f
    }
}
