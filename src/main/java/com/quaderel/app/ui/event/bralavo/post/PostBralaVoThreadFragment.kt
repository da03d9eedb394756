/*
 * Hosts the screen for writing a new thread post or editing an existing one, chosen by whether the
 * navigation argument threadId is -1. The fragment feeds its arguments and the edit text's changes
 * into BralaVoThreadViewModel, then reacts to the LiveData it exposes: profile and upload events,
 * errors, the loaded thread and a validity flag that enables sending. Attachments come in two
 * steps: a gallery or camera pick goes through CameraActivity, and the resulting bitmap is read
 * from cameraCache and uploaded. The uploaded AttachmentDomainModel is kept in the attachment
 * field until send, and the visibility of the attachment frame stands for whether a photo is
 * present.
 */
package com.quaderel.app.ui.event.bralavo.post

import com.quaderel.app.ui.event.bralavo.thread.BralaVoThreadFragmentArgs
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.navArgs
import app.loading.AnimatedLoadingOverlay
import com.google.android.material.button.MaterialButton
import com.quaderel.app.extension.dismissPermanentOfflineSnackbar
import com.quaderel.app.extension.handleEvent
import com.quaderel.app.extension.hideFragmentKeyboard
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.setToolbarTitle
import com.quaderel.app.extension.setupInsetsListener
import com.quaderel.app.extension.showPermanentOfflineSnackbar
import com.quaderel.app.extension.showSnackbar
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.camera.CameraActivity
import com.quaderel.app.ui.event.bralavo.thread.BralaVoThreadViewModel
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.app.ui.widget.person.PersonView
import com.quaderel.domain.attachment.AttachmentDomainModel
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.numeractive.R
import com.rengwuxian.materialedittext.MaterialEditText
import injection.FragmentInjector
import app.viewmodel.MapViewModelFactory
import observer.BookingNavigationObserver
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.navigation.actions.ActionGlobalBralavoFragment
import app.navigation.actions.ActionGlobalUserProfileFragment
import javax.inject.Inject
import views.gone
import views.showKeyboard
import views.visible
import editprofile.AvatarPickerBottomSheet
import com.quaderel.app.base.networkobserver.NetworkUIModel
import app.event.main.EventMainViewModel
import bralavo.BralaVoThreadDomainModel
import app.agenda3.DialogDismissListener
import analytics.AnalyticsTracker as AnalyticsEventsKt
import com.jakewharton.rxbinding3.widget.textChanges
import app.telvidor.BralaVoEvent as BralaVoUIModel
import app.sync.dispatch.DeepLinkFactory as DeepLinkBuilder
import app.ui.bralavo.AttachmentLayoutListener
import app.ui.bralavo.BralaVoBackCallback
import livedata.observe

class PostBralaVoThreadFragment : Fragment(), AvatarPickerBottomSheet.AvatarPickerListener {
    private val args: BralaVoThreadFragmentArgs by navArgs()
    /**
     * Set in onActivityCreated from the event colors; onThreadValidationUpdate reads it again to
     * restore the enabled button colors.
     */
    private lateinit var _eventColors: EventColorsDomainModel
    /**
     * Holds the last uploaded attachment; its id is sent with the post, and it is null when no
     * photo is attached or after removal.
     */
    private var attachment: AttachmentDomainModel? = null
    @Inject lateinit var viewModelFactory: MapViewModelFactory
    @Inject lateinit var cameraCache: r.e_2<String, Bitmap>

    private val loadingScreen: AnimatedLoadingOverlay by lazy { AnimatedLoadingOverlay(this) }

    /**
     * The first access, in onCreate, both creates the ViewModel and registers its four observers,
     * so they are in place before the view is built.
     */
    private val threadViewModel: BralaVoThreadViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[BralaVoThreadViewModel::class.java].also {
            observe(it.likeEvents, ::updatePostBralaVoThreadFragmentState)
            observe(it.errorEvent, ::updateNetworkState)
            observe(it.threadState, ::onThreadUpdate)
            observe(it.fieldsEnabled, ::onThreadValidationUpdate)
        }
    }

    /**
     * Scoped to the activity rather than the fragment, so it is the same instance other fragments
     * of that activity get from the factory.
     */
    private val mainViewModel: EventMainViewModel by lazy {
        ViewModelProvider(activity!!, viewModelFactory)[EventMainViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ids are copied before any load, because loadMyProfile, observeThread, postThread and
        // editThread run later against these values.
        threadViewModel.eventId = args.component.eventId
        threadViewModel.bralaVoId = args.component.id
        threadViewModel.channelId = args.channelId
        threadViewModel.threadId = args.threadId
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
            ): View? {
        return inflater.inflate(R.layout.fragment_post_bralavo_thread, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setupInsetsListener(requireView().findViewById<CoordinatorLayout>(R.id.post_thread_root_coordinator_layout))

        BookingNavigationObserver(this, loadingScreen, threadViewModel.messageEvent)

        // A threadId of -1 means a new post; any other value means an existing thread is being
        // edited.
        if (args.threadId != -1) {
            setToolbarTitle(resources.getString(R.string.bralavo_edit_post))
        } else {
            setToolbarTitle(resources.getString(R.string.bralavo_add_post_title))
        }
        activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)?.setOnExitClickListener { handleBackPress() }

        // Requires the event colors to be available already; each color string must be in a format
        // Color.parseColor accepts.
        _eventColors = mainViewModel.getEventColors()!!
        val mainColor = Color.parseColor(_eventColors.mainColor)
        val mainTextColor = Color.parseColor(_eventColors.mainTextColor)

        requireView().findViewById<MaterialEditText>(R.id.post_thread_edit_text).setPrimaryColor(mainColor)
        requireView().findViewById<MaterialButton>(R.id.post_thread_send_button).apply {
            backgroundTintList = ColorStateList.valueOf(mainColor)
            setTextColor(mainTextColor)
        }
        requireView().findViewById<MaterialButton>(R.id.post_thread_attachment_button).backgroundTintList =
            ColorStateList.valueOf(mainColor)
        requireView().findViewById<ImageView>(R.id.post_thread_attachment_button_icon_image_view).imageTintList =
            ColorStateList.valueOf(mainTextColor)

        // share() lets several subscribers inside observeFields use one text-watching stream, and
        // the map hands plain Strings to the view model, which answers through fieldsEnabled.
        val editTextObservable =
            requireView().findViewById<MaterialEditText>(R.id.post_thread_edit_text).textChanges().share()
                .map { it.toString() }
        threadViewModel.observeFields(editTextObservable)

        requireView().findViewById<TextView>(R.id.post_thread_date_text_view).text =
            resources.getString(R.string.time_now_uppercase)

        requireView().findViewById<MaterialButton>(R.id.post_thread_attachment_button)
            .setOnClickListener { onAttachmentClick() }

        requireView().findViewById<FrameLayout>(R.id.post_thread_remove_attachment_button)
            .setOnClickListener { onRemoveAvatarClicked() }

        requireView().findViewById<MaterialButton>(R.id.post_thread_send_button)
            .setOnClickListener { onSendClick() }

        requireView().findViewById<MaterialEditText>(R.id.post_thread_edit_text).apply {
            requestFocus()
            showKeyboard()
        }

        // Registered with this fragment as lifecycle owner, so the system back key is handled only
        // while the fragment is active; the callback receives the fragment, which exposes
        // handleBackPress.
        requireActivity().onBackPressedDispatcher.addCallback(this, BralaVoBackCallback(this))

        // Loads the current user's profile for the avatar.
        threadViewModel.loadMyProfile()

        // Only the edit case loads the existing thread; its text then arrives through
        // onThreadUpdate.
        if (args.threadId != -1) {
            threadViewModel.observeThread()
        }
    }

    /**
     * Results come back in two rounds: the gallery pick under REQUEST_CODE_GALLERY_PHOTO_PICKER is
     * forwarded to CameraActivity, and that activity's result under CAMERA_RESULT leads to the
     * upload. Cancelled results in either round are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_GALLERY_PHOTO_PICKER && resultCode == Activity.RESULT_OK) {
            // A successful result without a URI is dropped without feedback.
            data?.data?.let { uri ->
                val intent = Intent(context, CameraActivity::class.java)
                intent.data = uri
                startActivityForResult(intent, CAMERA_RESULT)
            }
        } else if (requestCode == CAMERA_RESULT && resultCode == Activity.RESULT_OK) {
            // The bitmap is read from cameraCache under CAMERA_CACHE_KEY; if nothing is stored
            // there, an error snackbar is shown instead.
            val bitmap = cameraCache.get(CAMERA_CACHE_KEY)
            if (bitmap != null) {
                // Uploads the edited camera bitmap as the post attachment.
                threadViewModel.uploadAttachment(bitmap)
            } else {
                showSnackbar(getString(R.string.error_server_unavailable), R.color.snackbar_red_background_color)
            }
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach and before any use of viewModelFactory, which the
        // lazy view models need in onCreate.
        FragmentInjector.inject(this)
        val viewTag = ViewTag.BralaVoNewThreadViewTag
        // The screen timer and the screen-view log both use the same view tag, component id and
        // channel id, and the log runs on every attach.
        ScreenOnTimeTimer(viewTag, args.component.id, args.channelId.toString()).attachTo(this)
        AnalyticsEventsKt.logScreenView(viewTag, args.component.id, args.channelId.toString())
        super.onAttach(context)
    }

    override fun onResume() {
        super.onResume()
        // Removing first keeps repeated resumes from stacking extra observers on the connection
        // status.
        threadViewModel.resourceProvider.removeObservers(this)
        observe(threadViewModel.resourceProvider, ::onConnectionStatusChange)
    }

    override fun onPause() {
        super.onPause()
        hideFragmentKeyboard()
    }

    /**
     * Takes the same route as a gallery result in onActivityResult: the chosen URI goes to
     * CameraActivity, and its result arrives under CAMERA_RESULT.
     */
    override fun onGalleryPhotoSelected(uri: Uri) {
        val intent = Intent(context, CameraActivity::class.java)
        intent.data = uri
        startActivityForResult(intent, CAMERA_RESULT)
    }

    override fun onCameraClicked() = startActivityForResult(Intent(context, CameraActivity::class.java), CAMERA_RESULT)

    /**
     * The chooser's result returns to onActivityResult with REQUEST_CODE_GALLERY_PHOTO_PICKER.
     */
    override fun onGalleryClicked() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(
            Intent.createChooser(
                intent, resources.getString(R.string.select_picture)
            ), REQUEST_CODE_GALLERY_PHOTO_PICKER
        )
    }

    /**
     * Hiding the attachment frame matters beyond looks: handleBackPress and onAttachmentClick test
     * its visibility to decide whether a photo is present.
     */
    override fun onRemoveAvatarClicked() {
        attachment = null
        requireView().findViewById<ImageView>(R.id.post_thread_attachment_image_view).setImageDrawable(null)
        requireView().findViewById<FrameLayout>(R.id.post_thread_attachment_frame_layout).gone()
    }

    private fun updatePostBralaVoThreadFragmentState(state: BralaVoUIModel) {
        when (state) {
            is BralaVoUIModel.MyProfileLoaded -> {
                setUserData(state.user)
            }
            is BralaVoUIModel.AttachmentUploaded -> {
                // Assigned even when the event carries no attachment, so a null upload result also
                // clears the id that would be sent.
                attachment = state.attachment

                state.attachment?.let {
                    val layoutView =
                        requireView().findViewById<FrameLayout>(R.id.post_thread_attachment_frame_layout)
                    // The frame is made visible right after the listener is added, so the listener
                    // receives the frame's next layout pass with the uploaded attachment.
                    layoutView.viewTreeObserver.addOnGlobalLayoutListener(
                        AttachmentLayoutListener(
                            layoutView,
                            it,
                            this
                        )
                    )

                    requireView().findViewById<FrameLayout>(R.id.post_thread_attachment_frame_layout).visible()
                }
            }
            is BralaVoUIModel.Empty -> {
                // Empty returns to the feed wall; popping up to bralaVoFragment inclusively
                // leaves a single feed wall on the back stack instead of stacking a new one.
                val deepLink = DeepLinkBuilder.createBralaVoLink(
                    args.component.eventId,
                    args.component.id,
                    args.channelId,
                    null,
                    true
                )
                navigate(
                    ActionGlobalBralavoFragment(args.component, deepLink),
                    navOptions = NavOptions.Builder().setPopUpTo(R.id.bralaVoFragment, true).build()
                )
            }
            else -> {
            }
        }
    }

    private fun setUserData(user: UserDomainModel) {
        // The avatar's click handler captures this user, so it opens the profile of the user who
        // was loaded.
        requireView().findViewById<PersonView>(R.id.post_thread_avatar_layout).bind(user, false)
        requireView().findViewById<PersonView>(R.id.post_thread_avatar_layout).setOnAvatarClickListener {
            navigate(
                ActionGlobalUserProfileFragment(
                    user.id,
                    null,
                    false
                )
            )
        }
    }

    /**
     * The three error kinds each become an OK dialog; any other network state is handed to
     * handleEvent.
     */
    private fun updateNetworkState(state: NetworkUIModel) {
        if (state is NetworkUIModel.NoInternet) {
            val message = resources.getString(R.string.connection_offline_text)
            showMessageDialog(message)
        } else if (state is NetworkUIModel.ServerUnavailable) {
            val message = resources.getString(R.string.error_server_unavailable)
            showMessageDialog(message)
        } else if (state is NetworkUIModel.ErrorMessage) {
            showMessageDialog(state.message)
        } else {
            handleEvent(state)
        }
    }

    private fun onThreadUpdate(thread: BralaVoThreadDomainModel?) {
        thread?.apply {
            message?.let {
                val editText = requireView().findViewById<MaterialEditText>(R.id.post_thread_edit_text)
                // Clearing first and then appending puts the loaded message in the field, with the
                // cursor after it rather than at the start.
                editText.setText("")
                editText.append(it)
            }
        }
    }

    private fun onThreadValidationUpdate(isValid: Boolean?) {
        with(requireView().findViewById<MaterialButton>(R.id.post_thread_send_button)) {
            // Requires a non-null value; true restores the event colors, and false switches to the
            // fixed disabled colors from resources.
            if (isValid!!) {
                isEnabled = true
                backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor(_eventColors.mainColor))
                setTextColor(Color.parseColor(_eventColors.mainTextColor))
            } else {
                isEnabled = false
                backgroundTintList =
                    ColorStateList.valueOf(resources.getColor(R.color.disabled_button_color, context.theme))
                setTextColor(resources.getColor(R.color.white_100, context.theme))
            }
        }
    }

    private fun onConnectionStatusChange(isConnected: Boolean?) {
        // A null status changes neither snackbar.
        if (isConnected != null) {
            if (isConnected) {
                dismissPermanentOfflineSnackbar()
            } else {
                showPermanentOfflineSnackbar()
            }
        }
    }

    /**
     * Reached from the toolbar exit button and from BralaVoBackCallback. With text that is blank,
     * for example three spaces, and no attachment frame visible, the fragment leaves at once;
     * otherwise a dialog asks first and leaves only on OK.
     */
    fun handleBackPress() {
        val editText = requireView().findViewById<MaterialEditText>(R.id.post_thread_edit_text)
        if (editText.text.toString().isBlank() && (requireView().findViewById<FrameLayout>(R.id.post_thread_attachment_frame_layout).visibility != View.VISIBLE)) {
            u2.e_2.d(this).s()
        } else {
            AlertDialogBuilder(context!!).apply {
                setMessage(getString(R.string.unsaved_changes_message))
                setPositiveButton(android.R.string.ok) { _, _ -> u2.e_2.d(this@PostBralaVoThreadFragment).s() }
                setNegativeButton(android.R.string.cancel, null)
            }.show()
        }
    }

    /** The photo sheet: the gallery, the camera, or removing the photo shown. */
    private fun onAttachmentClick() {
        // hasAvatar tells the sheet whether a photo is present; removing it calls back
        // onRemoveAvatarClicked.
        val hasPhoto = requireView().findViewById<FrameLayout>(R.id.post_thread_attachment_frame_layout).visibility == View.VISIBLE
        AvatarPickerBottomSheet().apply {
            listener = this@PostBralaVoThreadFragment
            hasAvatar = hasPhoto
        }.show(fragmentManager!!, "add_photo_dialog_fragment")
        hideFragmentKeyboard()
    }

    /** Sends the post, or the changed post when editing; too short a text is not sent. */
    private fun onSendClick() {
        hideFragmentKeyboard()
        // Without a validity value yet, the click does nothing; false shows the too-short error
        // instead of sending.
        val fieldsEnabled = threadViewModel.fieldsEnabled.value ?: return
        if (!fieldsEnabled) {
            showSnackbar(resources.getString(R.string.bralavo_length_too_short_error), R.color.snackbar_red_background_color)
            return
        }
        val message = requireView().findViewById<MaterialEditText>(R.id.post_thread_edit_text).text.toString()
        // The edit text is read at click time; attachment?.id is null when no photo is attached,
        // in both the edit and the new-post case.
        if (args.threadId != -1) threadViewModel.editThread(attachment?.id, message)
        else threadViewModel.postThread(attachment?.id, message)
    }

    private fun showMessageDialog(message: String) {
        val context = context!!
        // A single OK button closes the dialog through DialogDismissListener.postThread; there is
        // no cancel choice.
        AlertDialogBuilder(context).apply {
            setMessage(message)
            setPositiveButton(android.R.string.ok, DialogDismissListener.postThread)
        }.show()
    }

    companion object {
        /**
         * The request codes only need to differ so onActivityResult can tell the two results
         * apart.
         */
        private const val CAMERA_RESULT = 8421
        private const val REQUEST_CODE_GALLERY_PHOTO_PICKER = 42
        /**
         * The key under which the fragment reads the camera bitmap from cameraCache.
         */
        private const val CAMERA_CACHE_KEY = "camera_result"
    }
}
