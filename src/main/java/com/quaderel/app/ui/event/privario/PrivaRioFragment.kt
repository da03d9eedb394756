/*
 * Shows an event component's photo grid: it pages photos from a ViewModel into a three-column
 * list, lets the user add photos from the camera or gallery, and lets them report or delete photos
 * from a long-press popup. The first access to the lazy `privaRioViewModel` subscribes this
 * fragment to its UI state, upload and photo-list streams. `updateFragmentState` turns every
 * resulting state into snackbars, dialogs, refresh handling or paging bookkeeping. Paging uses
 * three fields, `isLoading`, `hasMore` and `nextPageKey`, which `loadMore` reads and
 * `MorePhotosLoaded` updates. Views are looked up through a per-view cache that must be cleared in
 * `onDestroyView`.
 */
package com.quaderel.app.ui.event.privario

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.collection.LruCache
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.paging.PagedList
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.app.base.networkobserver.NetworkUIModel
import com.quaderel.app.extension.authorize
import com.quaderel.app.extension.authorizeWithoutCallback
import com.quaderel.app.extension.handleEvent
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.setToolbarTitle
import com.quaderel.app.extension.showSnackbar
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.camera.CameraActivity
import com.quaderel.app.ui.event.privario.popup.PrivaRioPopup
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.app.ui.widget.EmptyStatePlaceholder
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.domain.component.info.ComponentInfoDomainModel
import com.quaderel.domain.component.info.ComponentInfoModelMapper
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.exceptions.RestApiException
import com.quaderel.numeractive.R

import io.reactivex.Single

import javax.inject.Inject

import analytics.logScreenView as sendViewTag
import observer.BookingNavigationObserver as LoadingStateBinder
import app.ui.common.SpacingItemDecoration
import alerts.MessageDialogBuilder
import util.dpToPx
import editprofile.AvatarPickerBottomSheet
import app.event.main.EventMainViewModel
import injection.FragmentInjector
import livedata.observe
import app.loading.AnimatedLoadingOverlay
import pagination.LoadingToggle
import privario.PrivaRioDomainModel
import app.privario.PhotoListAdapter
import km.SessionNotificationBody as DeletePhotoRequest
import km.ReportBody
import app.attachments.ActionPrivaRioFragmentToPhotoFragment
import app.attachments.ActionPrivaRioFragmentToPrivaRioOnboardingPopup
import app.attachments.PhotoReportCallback as PhotoUploadObserver
import app.attachments.PrivaRioFragmentArgs
import app.attachments.PrivaRioState as PrivaRioUIModel
import app.attachments.PrivaRioViewModel
import app.viewmodel.MapViewModelFactory

/**
 * Implements four listener interfaces so the adapter, the paging toggle, the add-photo bottom
 * sheet and the long-press popup can all call back into this fragment.
 */
@Suppress("TooManyFunctions")
class PrivaRioFragment : Fragment(),
    PhotoListAdapter.PhotoListener,
    LoadingToggle.Listener,
    AvatarPickerBottomSheet.AvatarPickerListener,
    PrivaRioPopup.HostCallbacks {

    /**
     * Guards against duplicate page requests: it is set to true when a page load starts and
     * cleared only when a `MorePhotosLoaded` state arrives.
     */
    private var isLoading: Boolean = false

    /**
     * Starts as true so the first `loadMore` can run. After that it mirrors the `isMore` flag of
     * the last loaded page.
     */
    private var hasMore: Boolean = true
    /**
     * Null requests the first page. After each page it holds that page's `lastPhotoTimestamp`,
     * which becomes the key for the next request.
     */
    private var nextPageKey: Long? = null

    private val navArgs: PrivaRioFragmentArgs by navArgs()
    /**
     * Both lateinit fields are assigned in `onActivityCreated`. Reading either one before that
     * throws.
     */
    private lateinit var _recyclerAdapter: PhotoListAdapter
    private lateinit var _eventColors: EventColorsDomainModel

    /**
     * After a `CAMERA_REQUEST` result, the captured bitmap is read from this cache under
     * `CAMERA_RESULT_KEY`.
     */
    @Inject
    lateinit var cameraCache: LruCache<String, Bitmap>

    /**
     * Maps view ids to views found in the current view hierarchy. It must be emptied when the view
     * is destroyed, or stale views would be returned.
     */
    private val viewCache = mutableMapOf<Int, View>()

    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    override fun onAttach(context: Context) {
        // Injection runs before `super.onAttach`, so `viewModelFactory` and `cameraCache` are set
        // before any lazy ViewModel or later lifecycle callback uses them.
        FragmentInjector.inject(this)
        ScreenOnTimeTimer(ViewTag.PrivaRioViewTag, navArgs.component.id, null).attach(this)
        sendViewTag(ViewTag.PrivaRioViewTag, navArgs.component.id)
        super.onAttach(context)
    }

    /**
     * Built once from the navigation argument and passed to the onboarding popup by
     * `navigateToInfo`.
     */
    private val componentInfo: ComponentInfoDomainModel.PrivaRio by lazy {
        ComponentInfoModelMapper.getPrivaRioComponentInfo(navArgs.component)
    }

    /**
     * Because the observers are attached inside `apply` on first access, they are registered only
     * once per fragment instance. That first access happens in `onActivityCreated`.
     */
    private val privaRioViewModel: PrivaRioViewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory
        )[PrivaRioViewModel::class.java].apply {
            this@PrivaRioFragment.observe(uiState, this@PrivaRioFragment::updateFragmentState)
            this@PrivaRioFragment.observe(uploadObserver, this@PrivaRioFragment::updateNetworkState)
            this@PrivaRioFragment.observe(componentPhotos, this@PrivaRioFragment::onPhotosListSubmit)
        }
    }

    /**
     * Scoped to the activity, so every caller that uses the same activity as owner receives the
     * same instance. The event colors are read from it.
     */
    private val mainViewModel: EventMainViewModel by lazy {
        ViewModelProvider(
            activity!!,
            viewModelFactory
        ).get(EventMainViewModel::class.java)
    }

    /**
     * Some state names do not match what they show. `Loading` is set after a delete succeeds and
     * shows the delete-success text. `Empty` is set after a report succeeds and shows the
     * report-success text. `PhotoReported` shows the upload-success text.
     */
    private fun updateFragmentState(model: PrivaRioUIModel) {
        when (model) {
            is PrivaRioUIModel.Initial -> {
                (activity as MainActivity).authorizeWithoutCallback(
                    ViewTag.factory.forComponentName(navArgs.component.componentName)
                )
            }
            is PrivaRioUIModel.Loading -> {
                // Reached from the success branch of `onDeleteConfirmed`.
                showSnackbar(
                    getString(R.string.photo_booth_delete_photo_success),
                    R.color.snackbar_green_background_color
                )
            }
            is PrivaRioUIModel.Empty -> {
                // Reached from the success branch of `onReportConfirmed`.
                showSnackbar(
                    getString(R.string.photo_booth_report_photo_success),
                    R.color.snackbar_green_background_color
                )
            }
            is PrivaRioUIModel.Refreshed -> {
                // pull to refresh list
                findCachedView<SwipeRefreshLayout>(R.id.photo_booth_swipe_container)!!.isRefreshing = false
                // The refresh spinner is stopped before the snackbar is shown, both here and in
                // the failed case.
                showSnackbar(
                    resources.getString(R.string.connection_refreshed_successfully),
                    R.color.snackbar_green_background_color
                )
            }
            is PrivaRioUIModel.RefreshFailed -> {
                // pull to refresh failed
                findCachedView<SwipeRefreshLayout>(R.id.photo_booth_swipe_container)!!.isRefreshing = false
            }
            is PrivaRioUIModel.PhotoReported -> {
                // Shows the upload-success message in green.
                showSnackbar(
                    resources.getString(R.string.photo_booth_upload_success),
                    R.color.snackbar_green_background_color
                )
            }
            is PrivaRioUIModel.PhotoUploadError -> {
                // Maps each failure type to a user-facing reaction. Offline and server-unavailable
                // errors get local strings. A request error shows the first REST error's message.
                // Auth and not-found errors go to `handleEvent`. Any other throwable type is
                // ignored.
                if (model.throwable is RestApiException.NoInternetException) {
                    val message = resources.getString(R.string.connection_offline_text)
                    showErrorDialog(message)
                } else if (model.throwable is RestApiException.ServerUnavailableException) {
                    val message = resources.getString(R.string.error_server_unavailable)
                    showErrorDialog(message)
                } else if (model.throwable is RestApiException.RequestException) {
                    showErrorDialog(model.throwable.restErrors.first().message)
                } else if (model.throwable is RestApiException.NotAuthenticatedException) {
                    handleEvent(
                        NetworkUIModel.NotAuthenticated(
                            model.throwable.restErrors.first().message
                        )
                    )
                } else if (model.throwable is RestApiException.NotAuthorizedException) {
                    // A `NotAuthorizedException` produces the same `NotAuthenticated` event as an
                    // unauthenticated error.
                    handleEvent(
                        NetworkUIModel.NotAuthenticated(
                            model.throwable.restErrors.first().message
                        )
                    )
                } else if (model.throwable is RestApiException.NotFoundException) {
                    handleEvent(
                        NetworkUIModel.DataNotFound(
                            model.throwable.restErrors.first().message
                        )
                    )
                }
            }
            is PrivaRioUIModel.MorePhotosLoaded -> {
                // Completes one page cycle. For example, if a page returns `isMore = true` and
                // `lastPhotoTimestamp = 1700`, the next `loadMore` requests the page keyed by
                // 1700, and `isLoading` returns to false.
                hasMore = model.isMore
                nextPageKey = model.lastPhotoTimestamp
                isLoading = false
            }
        }
    }

    /**
     * Passes upload network states straight to the shared `handleEvent` handling.
     */
    private fun updateNetworkState(networkState: NetworkUIModel) {
        handleEvent(networkState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_photo_booth, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setToolbarTitle(navArgs.component.label)
        // This is the first access to `privaRioViewModel`, so the state observers are wired here,
        // before the ids below are set.
        LoadingStateBinder(this, AnimatedLoadingOverlay(this), privaRioViewModel.loadingState)
        val viewModel = privaRioViewModel
        val component = navArgs.component
        // The event id, component id and component are set before any load, report or delete reads
        // them.
        viewModel.eventId = component.eventId
        viewModel.componentId = component.id
        viewModel.component.value = component
        // Throws if the main ViewModel has no event colors yet.
        _eventColors = mainViewModel.getEventColors()!!
        _recyclerAdapter = PhotoListAdapter(this)
        val recyclerView = findCachedView<RecyclerView>(R.id.photo_booth_recycler_view)!!
        // With three columns, 10 photos fill four rows: three full rows and one photo in the last
        // row.
        recyclerView.layoutManager =
            GridLayoutManager(
                recyclerView.context,
                PHOTO_BOOTH_RECYCLERVIEW_COLUMN_NUMBER
            )
        // The 1 dp spacing is converted to pixels for the current screen before it is applied.
        recyclerView.addItemDecoration(
            SpacingItemDecoration(dpToPx(PHOTO_BOOTH_RECYCLERVIEW_SPACING))
        )
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = _recyclerAdapter
        activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)?.setOnInfoClickListener {
            navigateToInfo()
        }
        // A pull-to-refresh asks the ViewModel to refresh. The `Refreshed` and `RefreshFailed`
        // states later stop the spinner.
        findCachedView<SwipeRefreshLayout>(R.id.photo_booth_swipe_container)!!.setOnRefreshListener {
            privaRioViewModel.refreshList()
        }

        findCachedView<EmptyStatePlaceholder>(R.id.photo_booth_empty_placeholder)!!.setOnClickListener {
            onAddPhotoClick()
        }

        val addPhotoFab = findCachedView<FloatingActionButton>(R.id.photo_booth_add_photo_fab)!!
        // `Color.parseColor` throws `IllegalArgumentException` when `mainColor` or `mainTextColor`
        // is not a parseable color string.
        addPhotoFab.backgroundTintList =
            ColorStateList.valueOf(Color.parseColor(_eventColors.mainColor))
        addPhotoFab.supportImageTintList =
            ColorStateList.valueOf(Color.parseColor(_eventColors.mainTextColor))
        addPhotoFab.setOnClickListener {
            onAddPhotoClick()
        }
        // The onboarding popup is shown only the first time this component is opened
        if (!viewModel.onboardingRepository.isPrivaRioOnboardingShown(viewModel.componentId)) {
            // The flag is stored before navigating, so the onboarding popup opens automatically
            // only once per component id.
            viewModel.onboardingRepository.setPrivaRioOnboardingShown(viewModel.componentId)
            navigateToInfo()
        }
        // If the ViewModel already holds a list, for example when only the view was recreated,
        // that list is resubmitted. Otherwise the first page is requested with the current
        // `nextPageKey`, guarded by `isLoading`.
        val photos = viewModel.componentPhotos.value
        if (photos != null) {
            onPhotosListSubmit(photos)
        } else if (isLoading.not()) {
            isLoading = true
            viewModel.loadPhotos(nextPageKey, false)
        }
    }

    /**
     * Opens the onboarding popup with the component id, its info and the event colors. It is used
     * both from the toolbar info button and for the first-time display.
     */
    private fun navigateToInfo() {
        navigate(
            ActionPrivaRioFragmentToPrivaRioOnboardingPopup(
                navArgs.component.id, componentInfo, _eventColors
            )
        )
    }

    /**
     * Opens the photo screen with the whole component and the tapped grid position.
     */
    override fun onItemClick(position: Int) {
        navigate(
            ActionPrivaRioFragmentToPhotoFragment(
                navArgs.component,
                position
            )
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Two request codes share this handler. A gallery pick returns a URI that is forwarded to
        // `CameraActivity`, and `CameraActivity` then returns here as `CAMERA_REQUEST`.
        if ((requestCode == CAMERA_REQUEST) &&
            (resultCode == Activity.RESULT_OK)
        ) {
            // The result bitmap is not taken from the Intent; it is read from the injected cache.
            val bitmap = cameraCache.get(CAMERA_RESULT_KEY)
            if (bitmap != null) {
                val viewModel = privaRioViewModel
                // `ONLY_LOADING` is passed as the observer's network mode, and the observer
                // reports through the ViewModel's `uploadObserver` and `loadingState`.
                val observer = PhotoUploadObserver(
                    viewModel,
                    viewModel.uploadObserver,
                    viewModel.loadingState,
                    NetworkObserverMode.ONLY_LOADING
                )
                // Wraps the bitmap in a `Single`, uploads it, then reloads the photo list. The
                // chain runs in order: the reload starts only after the upload succeeds.
                Single.create<Bitmap> { emitter -> emitter.onSuccess(bitmap) }
                    .flatMap { photo -> viewModel.uploadPhoto(photo) }
                    .flatMap { viewModel.reloadPhotos() }
                    .subscribe(observer)
                // Adds the observer to the ViewModel's disposables after subscribing, so it is
                // held with the ViewModel's other subscriptions.
                viewModel.disposables.add(observer)
            } else {
                // When no bitmap is found in the cache, a red snackbar with the server-unavailable
                // text is shown instead of uploading.
                showSnackbar(getString(
                    R.string.error_server_unavailable),
                    R.color.snackbar_red_background_color)
            }
        } else if ((requestCode == SELECT_PICTURE) &&
            (resultCode == Activity.RESULT_OK) &&
            (data != null)
        ) {
            // A successful pick with no URI in the Intent does nothing.
            val photoUri = data.data
            if (photoUri != null) {
                val intent = Intent(context, CameraActivity::class.java)
                intent.data = photoUri
                startActivityForResult(
                    intent,
                    CAMERA_REQUEST
                )
            }
        }
    }

    /**
     * Opens a system chooser limited to image content. The result comes back under
     * `SELECT_PICTURE`.
     */
    override fun onGalleryClicked() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(
            Intent.createChooser(intent, resources.getString(R.string.select_picture)),
            SELECT_PICTURE
        )
    }

    /** The sheet's camera option starts the camera, whose photo arrives as CAMERA_REQUEST. */
    override fun onCameraClicked() = startActivityForResult(Intent(context, CameraActivity::class.java), CAMERA_REQUEST)

    /**
     * Follows the same path as a gallery result: the chosen URI goes to `CameraActivity`, and its
     * output returns as `CAMERA_REQUEST`.
     */
    override fun onGalleryPhotoSelected(photoUri: Uri) {
        val intent = Intent(context, CameraActivity::class.java)
        intent.data = photoUri
        startActivityForResult(
            intent,
            CAMERA_REQUEST
        )
    }

    /**
     * The bottom sheet is opened with `hasAvatar = false`, and this callback does nothing here.
     */
    override fun onRemoveAvatarClicked() {
        // no need
    }

    /**
     * Together with `hasMore` and `loadMore`, this is read by `LoadingToggle` to decide when to
     * fetch the next page.
     */
    override fun isLoading() = isLoading

    override fun hasMore(): Boolean = hasMore

    /**
     * Ignores calls while a page is already loading, so repeated scroll triggers send one request.
     */
    override fun loadMore() {
        if (isLoading.not()) {
            isLoading = true
            privaRioViewModel.loadPhotos(nextPageKey, false)
        }
    }

    /**
     * A report is sent only when `storageRepository.getTitle()` returns non-null. Otherwise the
     * state becomes `Initial`, which calls `authorizeWithoutCallback`.
     */
    override fun onReportConfirmed(photoId: Int) {
        val viewModel = privaRioViewModel
        if (viewModel.storageRepository.getTitle() != null) {
            val reportPhotoUseCase = viewModel.reportPhotoUseCase
            val request = ReportBody(viewModel.eventId, viewModel.componentId, photoId)
            // The subscription is kept in the ViewModel's disposables. On success the state
            // becomes `Empty`, which shows the report snackbar. On failure it becomes
            // `PhotoUploadError`.
            viewModel.disposables.add(
                reportPhotoUseCase.applySchedulers(reportPhotoUseCase.repository.isSessionOpen(request))
                    .subscribe(
                        { viewModel.uiState.value = PrivaRioUIModel.Empty },
                        { viewModel.uiState.value = PrivaRioUIModel.PhotoUploadError(it) }
                    )
            )
        } else {
            viewModel.uiState.value = PrivaRioUIModel.Initial
        }
    }

    /**
     * No precondition check is made here. Success sets `Loading`, which shows the delete snackbar,
     * and failure goes to the shared error mapping.
     */
    override fun onDeleteConfirmed(photoId: Int) {
        val viewModel = privaRioViewModel
        val deletePhotoUseCase = viewModel.deletePhotoUseCase
        val request = DeletePhotoRequest(viewModel.eventId, viewModel.componentId, photoId)
        viewModel.disposables.add(
            deletePhotoUseCase.applySchedulers(deletePhotoUseCase.repository.isSessionNotified(request))
                .subscribe(
                    { viewModel.uiState.value = PrivaRioUIModel.Loading },
                    { viewModel.uiState.value = PrivaRioUIModel.PhotoUploadError(it) }
                )
        )
    }

    /**
     * The popup is told whether `storageRepository.getTitle()` equals the photo's user id, and it
     * is given this fragment as its callbacks.
     */
    override fun onItemLongClick(photo: PrivaRioDomainModel) {
        val popupView = layoutInflater.inflate(
            R.layout.popup_photo_booth_options,
            findCachedView<CoordinatorLayout>(R.id.main_root_view)
        )
        val popupWindow = PrivaRioPopup.create(
            activity!!,
            photo,
            privaRioViewModel.storageRepository.getTitle() == photo.user.id,
            this,
            popupView
        )
        // The popup itself is passed as its own touch interceptor. It is given an empty
        // `ColorDrawable` background and shown centred over the fragment's view.
        popupWindow.isTouchable = true
        popupWindow.setBackgroundDrawable(ColorDrawable())
        popupWindow.setTouchInterceptor(popupWindow)
        popupWindow.showAtLocation(
            view, Gravity.CENTER, 0, 0
        )
    }

    /**
     * The bottom sheet opens only when the `authorize` callback returns true. When it returns
     * false, nothing happens.
     */
    private fun onAddPhotoClick() {
        (activity as MainActivity).authorize(
            ViewTag.factory.forComponentName(
                navArgs.component.componentName
            )
        ) {
            if (it) {
                AvatarPickerBottomSheet().apply {
                    listener = this@PrivaRioFragment
                    hasAvatar = false
                }.show(
                    fragmentManager!!,
                    ADD_PHOTO_DIALOG_FRAGMENT_TAG
                )
            }
        }
    }

    /**
     * The placeholder is updated in the commit callback because `itemCount` reflects the new list
     * only once the adapter has applied it.
     */
    private fun onPhotosListSubmit(list: PagedList<PrivaRioDomainModel>) {
        _recyclerAdapter.submitList(list) {
            // Show the placeholder while there are no photos
            findCachedView<EmptyStatePlaceholder>(R.id.photo_booth_empty_placeholder)?.visibility =
                if (_recyclerAdapter.itemCount == 0) View.VISIBLE else View.GONE
        }
    }

    /**
     * Shows a single OK button with no click handler, which just dismisses the dialog. `context!!`
     * throws if the fragment is detached.
     */
    private fun showErrorDialog(message: String) {
        MessageDialogBuilder(context!!).apply {
            setMessage(message)
            setPositiveButton(android.R.string.ok, null)
            show()
        }
    }

    /**
     * Checks the cache first, then the current view. Only non-null lookups are cached. The cast is
     * unchecked, so a wrong type parameter fails only where the result is used.
     */
    private fun <T : View> findCachedView(resId: Int): T? =
        (viewCache[resId] as? T) ?: view?.findViewById<T>(resId).also {
            it?.let { v -> viewCache[resId] = v }
        }

    /**
     * Clears the cache so views from a destroyed hierarchy are not reused after the view is
     * recreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    companion object {
        /**
         * `CAMERA_REQUEST` and `SELECT_PICTURE` only need to differ so `onActivityResult` can tell
         * the two results apart.
         */
        private const val CAMERA_REQUEST = 8419
        private const val SELECT_PICTURE = 42
        /**
         * This key must match the key under which the camera bitmap is placed in `cameraCache`.
         */
        private const val CAMERA_RESULT_KEY = "camera_result"
        private const val ADD_PHOTO_DIALOG_FRAGMENT_TAG = "add_photo_dialog_fragment"
        private const val PHOTO_BOOTH_RECYCLERVIEW_COLUMN_NUMBER = 3
        private const val PHOTO_BOOTH_RECYCLERVIEW_SPACING = 1
    }
}
