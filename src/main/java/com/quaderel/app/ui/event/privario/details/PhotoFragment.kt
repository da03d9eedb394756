/*
 * Shows one photo full-screen and lets the user like it, report or delete it through a popup, and
 * open the owner's profile. The lazily created PhotoViewModel gets its ids from the navigation
 * arguments and three observers from this fragment: photo values fill the views, fragmentState
 * leads to navigation, a snackbar or authorization, and networkState goes to handleNetworkState.
 * Clicks and popup callbacks run the view model's use cases, add the subscriptions to its
 * disposables and report back only through fragmentState or networkState. onResume puts the host
 * activity in fullscreen without the bottom bar, and onPause puts it back.
 */
package com.quaderel.app.ui.event.privario.details

import analytics.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.quaderel.app.base.networkobserver.NetworkUIModel
import com.quaderel.app.extension.handleNetworkState
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.showSnackbar
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.event.privario.popup.PrivaRioPopup
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import privario.PrivaRioDomainModel
import com.quaderel.numeractive.R
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import com.transitionseverywhere.ChangeBounds
import com.transitionseverywhere.TransitionManager
import app.viewmodel.MapViewModelFactory
import injection.FragmentInjector
import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.android.synthetic.main.fragment_photo.*
import livedata.observe
import app.event.main.EventMainViewModel
import app.navigation.actions.ActionGlobalUserProfileFragment
import app.photo.PhotoFragmentArgs
import app.photo.PhotoState as PhotoUIModel
import app.photo.PlaceholderImageLoader
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.app.extension.authorizeWithoutCallback
import km.LikeBody
import km.SessionNotificationBody as PhotoBoothPhotoRequest
import km.ReportBody
import views.hide
import views.show

class PhotoFragment : Fragment(), PrivaRioPopup.HostCallbacks {

    private val navArgs: PhotoFragmentArgs by navArgs()

    /**
     * Assigned by FragmentInjector.inject in onAttach; both lazy view models read it, so neither
     * may be reached before onAttach.
     */
    lateinit var viewModelFactory: MapViewModelFactory

    /**
     * The ids are copied in before the observers are added because photoLiveData is itself lazy
     * and builds its request from photoId on first access, which happens inside the observe call;
     * with the defaults it would ask for photo -1.
     */
    private val _photoViewModel: PhotoViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(PhotoViewModel::class.java).apply {
            this.eventId = navArgs.component.eventId
            this.privaRioId = navArgs.component.id
            this.photoId = navArgs.photoId

            observe(photoLiveData, this@PhotoFragment::onPhotoUpdate)
            observe(fragmentState, this@PhotoFragment::updateFragmentState)
            observe(networkState, this@PhotoFragment::updateNetworkState)
        }
    }

    /**
     * Scoped to the activity rather than this fragment; activity!! throws if first read while
     * detached.
     */
    private val _mainViewModel: EventMainViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory).get(EventMainViewModel::class.java)
    }

    /**
     * Injection comes first so viewModelFactory is set before anything can reach the view models;
     * the screen timer and screen-view event are tagged with the component id and the photo id as
     * text.
     */
    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)

        val viewTag = ViewTag.PhotoViewTag

        val timerTracker = ScreenOnTimeTimer(viewTag, navArgs.component.id, navArgs.photoId.toString())
        timerTracker.startTracking(this)

        AnalyticsTracker.logScreenView(viewTag, navArgs.component.id, navArgs.photoId.toString())

        super.onAttach(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        photo_touch_image_view.minZoom = -1f
        photo_touch_image_view.setMaxZoomRatio(8f)

        // The filled heart sends an unlike and the unfilled one a like; onPhotoUpdate only shows
        // or hides the filled heart, so its visibility alone reflects isLiked.
        photo_like_filled_image_view.setOnClickListener { updateLikedStatus(false) }
        photo_like_unfilled_image_view.setOnClickListener { updateLikedStatus(true) }
        photo_exit_button.setOnClickListener { findNavController().navigateUp() }

        // Creates the view model so that its observers get registered
        _photoViewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_photo, container, false)

    override fun onPause() {
        super.onPause()
        // Reverses onResume: leaves fullscreen, restores the bottom navigation and gives the nav
        // host a bottom_bar_height bottom margin again.
        activity!!.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        val mainActivity = activity as MainActivity
        mainActivity.main_bottom_navigation.restoreBottomNavigation(true)

        val set = ConstraintSet()
        set.clone(mainActivity.main_container)
        // The cloned constraints are applied inside a delayed ChangeBounds transition, so the nav
        // host animates over 200 ms with an accelerating interpolator instead of jumping.
        set.setMargin(R.id.main_nav_host_fragment, ConstraintSet.BOTTOM, mainActivity.resources.getDimensionPixelSize(R.dimen.bottom_bar_height))
        val changeBounds = ChangeBounds()
        changeBounds.setInterpolator(AccelerateInterpolator())
        changeBounds.setDuration(200L)
        TransitionManager.beginDelayedTransition(mainActivity.main_container, changeBounds)
        set.applyTo(mainActivity.main_container)
    }

    override fun onResume() {
        super.onResume()
        // Mirrors onPause with a bottom margin of 0, so the photo fills the room left by the
        // hidden bottom bar; nothing is done while detached.
        activity?.let { currentActivity ->
            currentActivity.window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            val mainActivity = currentActivity as MainActivity
            val set = ConstraintSet()
            set.clone(mainActivity.main_container)
            set.setMargin(R.id.main_nav_host_fragment, ConstraintSet.BOTTOM, 0)
            val changeBounds = ChangeBounds()
            changeBounds.setInterpolator(AccelerateInterpolator())
            changeBounds.setDuration(200L)
            TransitionManager.beginDelayedTransition(mainActivity.main_container, changeBounds)
            set.applyTo(mainActivity.main_container)

            mainActivity.main_bottom_navigation.hideBottomNavigation(true)

            val mainToolbar = currentActivity.findViewById<MeetingAppBar>(R.id.main_toolbar)
            mainToolbar?.collapse()
        }
    }

    /**
     * Runs for each photoLiveData value; a null leaves every view as it was. Click listeners are
     * set again on each update so they use the latest photo.
     */
    private fun onPhotoUpdate(photo: PrivaRioDomainModel?) {
        if (photo != null) {
            photo_user_name_text_view.text = "${photo.user.firstName} ${photo.user.lastName}"
            photo_like_counter_text_view.text = photo.likesCounter.toString()

            val imageView = photo_touch_image_view
            val imageUrl = photo.imageAttachment.url
            // NetworkPolicy.OFFLINE makes Picasso load from its cache only; the image is fitted
            // inside the view without a fade and PlaceholderImageLoader gets the URL and view as
            // the load callback.
            Picasso.get()
                .load(imageUrl)
                .centerInside()
                .fit()
                .noFade()
                .networkPolicy(NetworkPolicy.OFFLINE)
                .into(
                    imageView,
                    PlaceholderImageLoader(
                        imageUrl,
                        imageView
                    )
                )

            if (photo.isLiked) {
                photo_like_filled_image_view.show()
            } else {
                photo_like_filled_image_view.hide()
            }

            photo_avatar_view.setPersonAvatar(photo.user)

            // The boolean is true when getTitle() equals the owner's id; this fragment is the
            // HostCallbacks, so confirmations arrive in onReportConfirmed or onDeleteConfirmed.
            photo_options_button.setOnClickListener {
                val popupWindow = PrivaRioPopup.create(activity!!, photo, _photoViewModel._storageRepository.getTitle() == photo.user.id,
                    this, layoutInflater.inflate(R.layout.popup_photo_booth_options, null))
                popupWindow.setBackgroundDrawable(ColorDrawable())
                popupWindow.setTouchInterceptor(popupWindow)
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0)
            }
            photo_avatar_view.setOnClickListener { openUserProfile(photo.user.id) }
            photo_user_name_text_view.setOnClickListener { openUserProfile(photo.user.id) }
        }
    }

    /**
     * Failed is posted after a delete succeeds and leaves the screen, Loading after a report
     * succeeds and shows the green report-success snackbar, and Loaded when a like or report is
     * tried with a null getTitle(), asking MainActivity to authorize for this screen.
     */
    private fun updateFragmentState(state: PhotoUIModel) {
        when (state) {
            is PhotoUIModel.Failed -> findNavController().navigateUp()
            is PhotoUIModel.Loading -> showSnackbar(getString(R.string.photo_booth_report_photo_success), R.color.snackbar_green_background_color)
            is PhotoUIModel.Loaded -> (activity as MainActivity).authorizeWithoutCallback(ViewTag.PhotoViewTag)
        }
    }

    private fun updateNetworkState(networkUIModel: NetworkUIModel) {
        handleNetworkState(networkUIModel)
    }

    /**
     * On success nothing here touches the views, so the heart and counter change only when
     * photoLiveData emits again; errors go to networkState with mode ALL.
     */
    fun updateLikedStatus(isLiked: Boolean) {
        val photoViewModel = _photoViewModel
        with(photoViewModel) {
            // A null getTitle() sends no request and posts Loaded instead.
            if (_storageRepository.getTitle() != null) {
                disposables.add(
                    _updatePhotoIsLikedStatusUseCase
                        .execute(
                            LikeBody(
                                eventId,
                                privaRioId,
                                photoId,
                                isLiked
                            )
                        )
                        .subscribe({ }, { networkState.postError(it, NetworkObserverMode.ALL) })
                )
            } else {
                photoViewModel.fragmentState.postValue(PhotoUIModel.Loaded)
            }
        }
    }

    /**
     * When the activity-scoped view model reports no authorized user the tap does nothing.
     */
    fun openUserProfile(userId: String) {
        if (_mainViewModel.isUserAuthorized()) {
            navigate(ActionGlobalUserProfileFragment(userId, null, false))
        }
    }

    /**
     * The request is built from the view model's ids; success posts Loading, errors go to
     * networkState, and a null getTitle() posts Loaded as in updateLikedStatus.
     */
    override fun onReportConfirmed(photoId: Int) {
        val photoViewModel = _photoViewModel
        with(photoViewModel) {
            if (_storageRepository.getTitle() != null) {
                disposables.add(
                    _reportPhotoUseCase
                        .execute(ReportBody(eventId, privaRioId, this.photoId))
                        .subscribe(
                            { fragmentState.postValue(PhotoUIModel.Loading) },
                            { networkState.postError(it, NetworkObserverMode.ALL) }
                        )
                )
            } else {
                fragmentState.postValue(PhotoUIModel.Loaded)
            }
        }
    }

    /**
     * Unlike like and report there is no getTitle() check; success posts Failed, which navigates
     * up.
     */
    override fun onDeleteConfirmed(photoId: Int) {
        val photoViewModel = _photoViewModel
        with(photoViewModel) {
            disposables.add(
                    _deletePhotoUseCase
                            .execute(PhotoBoothPhotoRequest(eventId, privaRioId, this.photoId))
                            .subscribe(
                                    { fragmentState.postValue(PhotoUIModel.Failed) },
                                    { networkState.postError(it, NetworkObserverMode.ALL) }
                            )
            )
        }
    }
}
