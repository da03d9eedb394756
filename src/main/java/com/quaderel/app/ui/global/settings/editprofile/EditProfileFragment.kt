/*
 * Shows the stored user's profile as an editable form and sends the edits back through the
 * EditProfileViewModel's use cases. The lazy editProfileViewModel attaches every LiveData
 * observer. Most states go to updateFragmentState, tagList to setTagList, currentUser to
 * setupFieldsWithUser and connectionStatus to onConnectionStatusChange. Loading runs in a fixed
 * order: onActivityCreated loads the country names, the CountriesLoaded state then starts the
 * stored-user subscription, and the first user fills the form once per view. Saving builds a user
 * from the fields plus the tag group's ids. A new photo goes gallery or camera, then
 * CameraActivity, then cameraCache, then a JPEG upload and a profile update. Leaving compares the
 * stored user with the form before exiting.
 */
package com.quaderel.app.ui.global.settings.editprofile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import attachment.AttachmentId as DeleteAvatarRequest
import app.profile.CountrySearchState
import app.profile.ProfileTagWithEventDomainModel
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.app.base.networkobserver.NetworkUIModel
import com.quaderel.app.extension.dismissPermanentOfflineSnackbar
import com.quaderel.app.extension.handleEvent
import com.quaderel.app.extension.hideFragmentKeyboard
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.setupInsetsListener
import com.quaderel.app.extension.showPermanentOfflineSnackbar
import com.quaderel.app.extension.showSnackbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jakewharton.rxbinding3.widget.textChanges
import com.quaderel.app.ui.UIMapper
import com.quaderel.app.ui.camera.CameraActivity
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.app.ui.widget.tag.MeetingTagGroup
import com.quaderel.domain.exceptions.RestApiException
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.numeractive.R
import com.rengwuxian.materialedittext.MaterialAutoCompleteTextView
import com.rengwuxian.materialedittext.MaterialEditText
import com.squareup.picasso.Picasso
import countries.CountriesParams
import editprofile.AvatarPickerBottomSheet
import editprofile.AvatarPickerBottomSheet.AvatarPickerListener
import editprofile.BackPressedCallback as EditProfileBackPressedCallback
import editprofile.DeleteAvatarObserver
import editprofile.EditProfileUiModel as EditProfileUIModel
import editprofile.EditProfileViewModel
import editprofile.TagAutoCompleteItemClickListener as TagItemClickListener
import editprofile.TagDropdownAdapter
import editprofile.UpdateProfileObserver
import editprofile.UpdateProfileObserver as UploadAvatarObserver
import factory.ViewModelFactory
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.internal.operators.single.SingleFlatMap
import java.io.ByteArrayOutputStream
import javax.inject.Inject
import livedata.observe
import observer.BookingNavigationObserver as LoadingStateObserver
import app.event.main.MainViewModel
import app.navigation.actions.ActionGlobalDashboardFragment as GlobalNavigationDirections
import tn.PhoneLookupRequest as UpdateProfileParams
import app.ui.common.CircleCropTransformation
import views.hide
import views.show

/**
 * Implements AvatarPickerListener so the bottom sheet opened from the photo button calls back into
 * onCameraClicked, onGalleryClicked, onGalleryPhotoSelected and onRemoveAvatarClicked. Each of
 * these ends either in an activity result or in a ViewModel state.
 */
class EditProfileFragment :
    Fragment(),
    AvatarPickerListener {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Read in onActivityResult under the key "camera_result" once CameraActivity returns with
     * request code 8420; this fragment only reads it.
     */
    @Inject
    lateinit var cameraCache: r.e_2<String, Bitmap>

    /**
     * Views by resource id, filled lazily by getCachedView; an id whose lookup found nothing stays
     * null and is looked up again next time. It is cleared in onDestroyView because its entries
     * belong to the view hierarchy being destroyed.
     */
    val viewCache = mutableMapOf<Int, View?>()

    /**
     * Follows the tag field's text against the loaded tags; the previous one is disposed before a
     * new one is made on each reconnection, so only one validation is active at a time.
     */
    private var tagValidationDisposable: Disposable? = null

    /**
     * The stored-user subscription. It is replaced, after disposing the old one, whenever
     * CountriesLoaded is handled, so a repeated CountriesLoaded doesn't leave two subscriptions
     * writing the user.
     */
    private var userChangesDisposable: Disposable? = null

    /** The form shows the stored user once per view; later emissions would overwrite what is typed. */
    private var formFilled = false

    override fun onAttach(context: Context) {
        eq.a_2.q(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_edit_profile, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // getCachedView needs the fragment's view, which exists here because onActivityCreated
        // runs after onCreateView.
        val rootView = getCachedView(R.id.edit_root_view_coordinator_layout) as CoordinatorLayout
        setupInsetsListener(rootView)

        val loadingScreen = (activity as MainActivity).loadingScreen
        // This is the first access to editProfileViewModel, so its lazy block runs here and
        // attaches all of the LiveData observers before anything below posts a state.
        LoadingStateObserver(this, loadingScreen, editProfileViewModel.loadingState)

        // Without event colors every field keeps its layout color. With them, Color.parseColor
        // turns primaryColor into a color int and throws IllegalArgumentException if the string
        // can't be parsed.
        mainViewModel.getEventColors()?.run {
            val eventColor = Color.parseColor(primaryColor)

            with(getCachedView(R.id.edit_add_photo_button) as ImageView) {
                setColorFilter(eventColor)
            }

            (getCachedView(R.id.edit_first_name_edit_text) as MaterialEditText).setPrimaryColor(eventColor)
            (getCachedView(R.id.edit_last_name_edit_text) as MaterialEditText).setPrimaryColor(eventColor)
            (getCachedView(R.id.edit_position_edit_text) as MaterialEditText).setPrimaryColor(eventColor)
            (getCachedView(R.id.edit_tag_auto_complete_text_view) as MaterialAutoCompleteTextView).setPrimaryColor(
                eventColor
            )
            (getCachedView(R.id.edit_country_auto_complete_text_view) as MaterialAutoCompleteTextView).setPrimaryColor(
                eventColor
            )
            (getCachedView(R.id.edit_biography_edit_text) as MaterialEditText).setPrimaryColor(eventColor)
            (getCachedView(R.id.edit_phone_number_edit_text) as MaterialEditText).setPrimaryColor(eventColor)
            (getCachedView(R.id.edit_what_i_offer_edit_text) as MaterialEditText).setPrimaryColor(eventColor)
            (getCachedView(R.id.edit_what_i_need_edit_text) as MaterialEditText).setPrimaryColor(eventColor)
            (getCachedView(R.id.edit_my_company_edit_text) as MaterialEditText).setPrimaryColor(eventColor)
            (getCachedView(R.id.edit_social_linkedin_edit_text) as MaterialEditText).setPrimaryColor(
                eventColor
            )
            (getCachedView(R.id.edit_social_twitter_edit_text) as MaterialEditText).setPrimaryColor(
                eventColor
            )
            (getCachedView(R.id.edit_social_facebook_edit_text) as MaterialEditText).setPrimaryColor(
                eventColor
            )
            (getCachedView(R.id.edit_social_instagram_edit_text) as MaterialEditText).setPrimaryColor(
                eventColor
            )
            (getCachedView(R.id.edit_social_youtube_edit_text) as MaterialEditText).setPrimaryColor(
                eventColor
            )
        }

        // The toolbar belongs to the activity, so it is looked up there; if it isn't found,
        // neither save nor exit is wired to it.
        activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)?.let { bar ->
            bar.setOnSaveClickListener {
                // Null when the ViewModel holds no user yet; the tap then does nothing.
                val user = buildUserModel()
                if (user != null) {
                    val viewModel = editProfileViewModel
                    // buildUserModel leaves the user's tags as stored, so the chips now in the tag
                    // group are sent as a separate list of ids.
                    val allTags = (getCachedView(R.id.edit_tag_group) as MeetingTagGroup).getAllTags()
                    val tagIds = allTags.map { it.id }
                    // The update's result is mapped through UIMapper into an EditProfileUIModel
                    // before it reaches the observer.
                    val updateSingle = viewModel.updateProfileUseCase.buildProfile(UpdateProfileParams(user, tagIds))
                    // The saved profile's state as the screen shows it (the listed result mapper's case 3).
                    val resultMapper = Function<CountrySearchState, EditProfileUIModel> { with(UIMapper) { it.toEditProfileAction() } }
                    // The observer is handed the ViewModel with its networkState and loadingState;
                    // nothing in this listener reads the result directly.
                    val observer = UpdateProfileObserver(
                        viewModel,
                        viewModel.networkState,
                        viewModel.loadingState,
                        NetworkObserverMode.ONLY_LOADING
                    )
                    // A NullPointerException from subscribe is rethrown as it is. Any other
                    // Throwable is first passed to o2.i_2.v and then rethrown as the cause of a
                    // new NullPointerException, so this block only ever lets a
                    // NullPointerException out.
                    try {
                        updateSingle.map(resultMapper).subscribe(observer)
                    } catch (e: NullPointerException) {
                        throw e
                    } catch (e: Throwable) {
                        o2.i_2.v(e)
                        val exception = NullPointerException("subscribeActual failed")
                        exception.initCause(e)
                        throw exception
                    }
                    viewModel.disposables.a(observer)
                }
            }
            // Leaving through the toolbar goes through the unsaved-changes check in
            // handleExitRequest.
            bar.setOnExitClickListener {
                handleExitRequest()
            }
        }

        // The photo's options: the camera, the gallery, and removing the photo when there is one.
        (getCachedView(R.id.edit_add_photo_button) as ImageView).setOnClickListener {
            AvatarPickerBottomSheet().apply {
                listener = this@EditProfileFragment
                hasAvatar = editProfileViewModel.currentUser.value?.avatar != null
            }.show(childFragmentManager, null)
        }

        // Registered with this fragment as lifecycle owner, so the dispatcher drops the callback
        // when the fragment's lifecycle is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, EditProfileBackPressedCallback(this))

        // skipInitialValue leaves out the text present at subscription, so only later changes to
        // the field are emitted.
        val firstNameChanges = (getCachedView(R.id.edit_first_name_edit_text) as MaterialEditText)
            .textChanges().skipInitialValue().map { text -> text.toString() }
        val lastNameChanges = (getCachedView(R.id.edit_last_name_edit_text) as MaterialEditText)
            .textChanges().skipInitialValue().map { text -> text.toString() }
        val countryChanges = (getCachedView(R.id.edit_country_auto_complete_text_view) as MaterialAutoCompleteTextView)
            .textChanges().skipInitialValue().map { text -> text.toString() }

        // Loads the country list together with its country codes
        val countriesViewModel = editProfileViewModel
        // The country list is loaded once per created view, from the translations held by the
        // common data repository.
        val countriesUseCase = countriesViewModel.countriesUseCase
        // A null translation result becomes an empty map, which gives an empty country list and no
        // names to look up.
        val countryCodes = countriesUseCase.commonDataRepository.getTranslations().orEmpty()
        // The codes are wrapped in a Single as they are and passed through
        // countriesUseCase.schedule before being observed.
        val countriesSingle = countriesUseCase.schedule(Single.just(CountriesParams.WithCodes(countryCodes)))
        // The names for the list, the codes kept to save the chosen one by.
        val countriesObserver = ConsumerSingleObserver<CountriesParams.WithCodes>({ params ->
            countriesViewModel._countryCodeMap = params.codes
            // The map is stored before CountriesLoaded is posted, and the user subscription only
            // starts in the CountriesLoaded branch. setupFieldsWithUser can therefore already turn
            // the user's code back into a name. Example: with the keys "Chile" and "Austria", the
            // list shows "Austria" then "Chile".
            countriesViewModel.uiState.value = EditProfileUIModel.CountriesLoaded(params.codes.keys.sorted())
        }, { })
        // Errors go to the empty consumer and post no state.
        countriesSingle.subscribe(countriesObserver)
        countriesViewModel.disposables.a(countriesObserver)

        // The ViewModel's verdicts for these fields are observed as firstNameState, lastNameState
        // and countryState, all of which are handled by updateFragmentState.
        editProfileViewModel.observeFields(firstNameChanges, lastNameChanges, countryChanges)
    }

    /**
     * Two request codes are handled: 42 from the gallery chooser and 8420 from CameraActivity. Any
     * other code, or a result other than RESULT_OK, gets only the super call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A picked image isn't used directly. Its Uri goes on to CameraActivity, whose result
        // comes back as 8420, the same as a camera shot.
        if (requestCode == 42 && resultCode == Activity.RESULT_OK) {
            data?.run {
                this.data?.run {
                    val intent = Intent(context, CameraActivity::class.java)
                    intent.data = this
                    startActivityForResult(intent, 8420)
                }
            }
        } else if (requestCode == 8420 && resultCode == Activity.RESULT_OK) {
            // The picture isn't carried in the result Intent; it is read from cameraCache by key,
            // and a missing entry is shown as a server-unavailable snackbar.
            val bitmap = cameraCache.get("camera_result")
            if (bitmap != null) {
                val viewModel = editProfileViewModel
                // viewModel.user is the latest user written by the stored-user subscription;
                // without one, UserNotFound is posted, which leaves the screen.
                val user = viewModel.user
                if (user != null) {
                    // These steps run strictly in order: the photo as JPEG bytes, their upload,
                    // then the user captured here updated with it. A failure at any step ends at
                    // UploadAvatarObserver.
                    val bitmapSingle = Single.just(bitmap)
                    // Quality 90 on Android's 0 to 100 JPEG scale; the whole bitmap is encoded in
                    // memory into a single byte array.
                    val mappedSingle = bitmapSingle.map { photo ->
                        ByteArrayOutputStream().also { photo.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
                    }
                    // createAttachment is only called once the byte array has been produced by the
                    // map above.
                    val uploadSingle = SingleFlatMap(mappedSingle) { bytes -> viewModel.uploadAttachmentUseCase.createAttachment(bytes) }
                    // The uploaded photo becomes the user's picture.
                    val updateSingle = SingleFlatMap(uploadSingle) { attachment ->
                        viewModel.updateProfileUseCase.buildProfile(UpdateProfileParams(user.copy(picture = attachment), null))
                            .map<EditProfileUIModel> { EditProfileUIModel.AvatarUploaded(attachment) }
                    }
                    // This update passes null where the save button passes the tag ids. It maps
                    // success to AvatarUploaded carrying the attachment, whose url
                    // updateFragmentState then loads.
                    val observer = UploadAvatarObserver(
                        viewModel,
                        viewModel.networkState,
                        viewModel.loadingState,
                        NetworkObserverMode.ONLY_LOADING
                    )
                    updateSingle.subscribe(observer)
                    viewModel.disposables.a(observer)
                } else {
                    // postValue rather than value, the form used for the other states posted
                    // outside the main LiveData observers.
                    viewModel.uiState.postValue(EditProfileUIModel.UserNotFound)
                }
            } else {
                showSnackbar(
                    getString(R.string.error_server_unavailable),
                    R.color.snackbar_red_background_color
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
        // Reset so that the next view created for this fragment is filled from the user again.
        formFilled = false
    }

    /**
     * Takes a photo with the camera (CameraActivity without an image); it comes back under the
     * same code 8420 as a cropped gallery image.
     */
    override fun onCameraClicked() {
        startActivityForResult(Intent(context, CameraActivity::class.java), 8420)
    }

    /**
     * When the current user has an avatar, its id becomes a delete request sent through the
     * repository reached via deleteAvatarUseCase. Otherwise AvatarDeleted is posted straight away,
     * so the placeholder shows without any request.
     */
    override fun onRemoveAvatarClicked() {
        val viewModel = editProfileViewModel
        val user = viewModel.currentUser.value
        val avatar = user?.avatar
        if (avatar != null) {
            val deleteAvatarUseCase = viewModel.deleteAvatarUseCase
            val request = DeleteAvatarRequest(avatar.id)
            val avatarRepository = deleteAvatarUseCase._deleteAttachmentUseCase._galraToRepository
            // removeAttachment is called on the repository here, and its Single is passed through
            // the use case's schedule.
            val deleteSingle = deleteAvatarUseCase.schedule(avatarRepository.removeAttachment(request))
            val observer = DeleteAvatarObserver(
                viewModel,
                viewModel.networkState,
                viewModel.loadingState,
                NetworkObserverMode.ONLY_LOADING
            )
            deleteSingle.subscribe(observer)
            viewModel.disposables.a(observer)
            // Returning here keeps the direct AvatarDeleted below for the case without an avatar.
            return
        }
        viewModel.uiState.postValue(EditProfileUIModel.AvatarDeleted)
    }

    /**
     * Same route as a chooser result under code 42: the Uri goes to CameraActivity and the outcome
     * arrives as 8420.
     */
    override fun onGalleryPhotoSelected(uri: Uri) {
        val intent = Intent(context, CameraActivity::class.java)
        intent.data = uri
        startActivityForResult(intent, 8420)
    }

    override fun onGalleryClicked() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(
            Intent.createChooser(
                intent,
                resources.getString(R.string.select_picture)
            ), 42
        )
    }

    /**
     * Returns null when the fragment has no view or the id isn't in it. Callers cast the result
     * with as, so they must only run while the view exists.
     */
    fun getCachedView(resId: Int): View? {
        // Only a missing or null entry triggers findViewById, so a found view is looked up once
        // per view lifetime.
        if (viewCache[resId] == null) {
            view?.findViewById<View?>(resId)?.apply {
                viewCache[resId] = this
            }
        }
        return viewCache[resId]
    }

    /**
     * The lazy block runs once per fragment instance, on first access, so these observers are
     * attached only once. ViewModelProviders scopes the instance to this fragment, so it outlives
     * configuration changes. uiState and all five field states go to updateFragmentState.
     */
    val editProfileViewModel: EditProfileViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(EditProfileViewModel::class.java).apply {
            this@EditProfileFragment.observe(uiState, this@EditProfileFragment::updateFragmentState)
            this@EditProfileFragment.observe(tagList, this@EditProfileFragment::setTagList)
            this@EditProfileFragment.observe(currentUser, this@EditProfileFragment::setupFieldsWithUser)
            this@EditProfileFragment.observe(networkState, this@EditProfileFragment::updateNetworkState)
            this@EditProfileFragment.observe(connectionStatus, this@EditProfileFragment::onConnectionStatusChange)
            this@EditProfileFragment.observe(firstNameState, this@EditProfileFragment::updateFragmentState)
            this@EditProfileFragment.observe(lastNameState, this@EditProfileFragment::updateFragmentState)
            this@EditProfileFragment.observe(countryState, this@EditProfileFragment::updateFragmentState)
            this@EditProfileFragment.observe(tagState, this@EditProfileFragment::updateFragmentState)
            this@EditProfileFragment.observe(avatarState, this@EditProfileFragment::updateFragmentState)
        }
    }

    /**
     * Scoped to the activity, so it is the same instance the activity and its other fragments get;
     * activity!! throws if this is first read while detached.
     */
    val mainViewModel: MainViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory).get(MainViewModel::class.java)
    }

    /**
     * Called with each tagList value; null is ignored. Each call installs a new adapter and new
     * listeners in place of the previous ones.
     */
    private fun setTagList(tags: List<ProfileTagWithEventDomainModel>?) {
        if (tags != null) {
            val tagDropdownAdapter = TagDropdownAdapter(context!!, tags)
            val tagView = getCachedView(R.id.edit_tag_auto_complete_text_view) as MaterialAutoCompleteTextView
            tagView.setAdapter(tagDropdownAdapter)
            // A threshold of 0 lets the dropdown open on an empty field, so a click shows the
            // whole tag list.
            tagView.threshold = 0
            tagView.setOnClickListener { tagView.showDropDown() }
            tagView.onFocusChangeListener = TagFocusChangeListener(tagView)
            tagView.onItemClickListener = TagItemClickListener(tagView, this)
        }
    }

    /**
     * Null users are skipped without setting formFilled. The first non-null user sets it before
     * filling, so any later currentUser emission stops at takeUnless and leaves typed text alone.
     * A null showContactDetails leaves the switch on.
     */
    private fun setupFieldsWithUser(user: UserDomainModel?) {
        user?.takeUnless { formFilled }?.run {
            formFilled = true
            (getCachedView(R.id.edit_first_name_edit_text) as MaterialEditText).setText(firstName)
            (getCachedView(R.id.edit_last_name_edit_text) as MaterialEditText).setText(lastName)

            avatar?.run {
                // Only a user with an avatar changes the avatar views; otherwise the layout's
                // initial placeholder stays.
                loadAvatar(url)
            }

            (getCachedView(R.id.edit_position_edit_text) as MaterialEditText).setText(position)
            (getCachedView(R.id.edit_my_company_edit_text) as MaterialEditText).setText(company)
            (getCachedView(R.id.edit_phone_number_edit_text) as MaterialEditText).setText(phone)
            (getCachedView(R.id.edit_biography_edit_text) as MaterialEditText).setText(biography)
            (getCachedView(R.id.edit_what_i_need_edit_text) as MaterialEditText).setText(whatINeed)
            (getCachedView(R.id.edit_what_i_offer_edit_text) as MaterialEditText).setText(whatIOffer)

            // The user stores a country code, and the field shows the name whose map value equals
            // it. If no value matches, firstOrNull gives null, which setText shows as empty text.
            country?.run {
                val countryCode = this
                (getCachedView(R.id.edit_country_auto_complete_text_view) as TextView).setText(
                    editProfileViewModel._countryCodeMap.filterValues { it == countryCode }.keys.firstOrNull()
                )
            }

            (getCachedView(R.id.edit_social_facebook_edit_text) as MaterialEditText).setText(this.facebookProfile)
            (getCachedView(R.id.edit_social_twitter_edit_text) as MaterialEditText).setText(this.twitterProfile)
            (getCachedView(R.id.edit_social_linkedin_edit_text) as MaterialEditText).setText(this.linkedInProfile)
            (getCachedView(R.id.edit_social_instagram_edit_text) as MaterialEditText).setText(this.instagramProfile)
            (getCachedView(R.id.edit_social_youtube_edit_text) as MaterialEditText).setText(this.youtubeProfile)
            (getCachedView(R.id.edit_show_contact_details_switch) as Switch).isChecked =
                this.showContactDetails ?: true

            // Each stored tag is added to the tag group, which the save button later reads for its
            // tag ids.
            tags?.apply {
                forEach { tag ->
                    (getCachedView(R.id.edit_tag_group) as MeetingTagGroup).addTag(tag, true, null, null)
                }
            }
        }
    }

    private fun updateNetworkState(networkState: NetworkUIModel) {
        handleEvent(networkState)
    }

    /**
     * A null status is ignored. Each change to true reloads the tags and restarts the tag
     * validation, and false shows the permanent offline snackbar.
     */
    private fun onConnectionStatusChange(isConnected: Boolean?) {
        if (isConnected != null) {
            if (isConnected) {
                dismissPermanentOfflineSnackbar()
                // A new stream on the tag field is built per reconnection; it is only followed
                // once the tags have loaded.
                val tagChanges = (getCachedView(R.id.edit_tag_auto_complete_text_view) as MaterialAutoCompleteTextView)
                    .textChanges().skipInitialValue().map { text -> text.toString() }
                val viewModel = editProfileViewModel
                val disposables = viewModel.disposables
                val tagsUseCase = viewModel.tagsUseCase
                val eventSingle = tagsUseCase.eventRepository.getEvents()
                // Events load first, then getEventSchedules turns them into the tag list; the
                // chain as a whole goes through tagsUseCase.schedule.
                val eventTagsSingle = SingleFlatMap(eventSingle) { events -> tagsUseCase.domainRepository.getEventSchedules(events) }
                val tagsSingle = tagsUseCase.schedule(eventTagsSingle)
                // Once the tags are there, the tag field's text is followed against them.
                val onTagsLoaded = Consumer<List<ProfileTagWithEventDomainModel>> {
                    // Disposing the previous validation keeps a single active validation across
                    // repeated reconnections.
                    tagValidationDisposable?.dispose()
                    // Each validation state is mapped through UIMapper into tagState, which
                    // updateFragmentState handles.
                    val validation = viewModel.tagValidationUseCase.tagsHelper.validate(tagChanges)
                        .subscribe { state -> viewModel.tagState.value = with(UIMapper) { state.toEditProfileAction() } }
                    tagValidationDisposable = validation
                    disposables.a(validation)
                }
                // On success the tags are kept in tagValidationUseCase for validation and set on
                // tagList, which setTagList observes. Errors go to networkState with ONLY_LOADING.
                val observer = ConsumerSingleObserver<List<ProfileTagWithEventDomainModel>>(
                    { tags ->
                        viewModel.tagValidationUseCase._tagList = tags
                        viewModel.tagList.value = tags
                    },
                    { error -> viewModel.networkState.postError(error, NetworkObserverMode.ONLY_LOADING) }
                )
                try {
                    // observer and onTagsLoaded are both passed to dr.b_2.a_2, and the Single is
                    // subscribed with what it returns; the exception handling matches the save
                    // button's.
                    tagsSingle.subscribe(dr.b_2.a_2(observer, onTagsLoaded))
                } catch (e: NullPointerException) {
                    throw e
                } catch (e: Throwable) {
                    o2.i_2.v(e)
                    val exception = NullPointerException("subscribeActual failed")
                    exception.initCause(e)
                    throw exception
                }
                disposables.a(observer)
            } else {
                showPermanentOfflineSnackbar()
            }
        }
    }

    /**
     * Starts from the ViewModel's stored user, so fields the form doesn't show, such as avatar and
     * tags, keep their stored values. Returns null when there is no stored user. Optional text
     * fields become null when blank, so "" and "   " both become null, while first and last name
     * are kept exactly as typed. The country is the map value for the field's text, and it is null
     * unless the text equals a name key exactly.
     */
    fun buildUserModel(): UserDomainModel? {
        editProfileViewModel.user?.run {
            return copy(
                firstName = (getCachedView(R.id.edit_first_name_edit_text) as MaterialEditText).text.toString(),
                lastName = (getCachedView(R.id.edit_last_name_edit_text) as MaterialEditText).text.toString(),
                position = (getCachedView(R.id.edit_position_edit_text) as MaterialEditText).text.toString().takeIf { it.isNotBlank() },
                company = (getCachedView(R.id.edit_my_company_edit_text) as MaterialEditText).text.toString().takeIf { it.isNotBlank() },
                phone = (getCachedView(R.id.edit_phone_number_edit_text) as MaterialEditText).text.toString().takeIf { it.isNotBlank() },
                biography = (getCachedView(R.id.edit_biography_edit_text) as MaterialEditText).text.toString().takeIf { it.isNotBlank() },
                country = editProfileViewModel._countryCodeMap[(getCachedView(R.id.edit_country_auto_complete_text_view) as MaterialAutoCompleteTextView).text.toString()],
                whatIOffer = (getCachedView(R.id.edit_what_i_offer_edit_text) as MaterialEditText).text.toString().takeIf { it.isNotBlank() },
                whatINeed = (getCachedView(R.id.edit_what_i_need_edit_text) as MaterialEditText).text.toString().takeIf { it.isNotBlank() },
                showContactDetails = (getCachedView(R.id.edit_show_contact_details_switch) as Switch).isChecked,
                facebookProfile = (getCachedView(R.id.edit_social_facebook_edit_text) as MaterialEditText).text.toString().takeIf { it.isNotBlank() },
                twitterProfile = (getCachedView(R.id.edit_social_twitter_edit_text) as MaterialEditText).text.toString().takeIf { it.isNotBlank() },
                linkedInProfile = (getCachedView(R.id.edit_social_linkedin_edit_text) as MaterialEditText).text.toString().takeIf { it.isNotBlank() },
                youtubeProfile = (getCachedView(R.id.edit_social_youtube_edit_text) as MaterialEditText).text.toString().takeIf { it.isNotBlank() },
                instagramProfile = (getCachedView(R.id.edit_social_instagram_edit_text) as MaterialEditText).text.toString().takeIf { it.isNotBlank() }
            )
        }
        return null
    }

    /**
     * Swaps the placeholder for the image view before the load starts, so the image view shows
     * while Picasso is still fetching. The circle crop is applied to the loaded image, and no
     * callback is passed, so a failed load is not reported here.
     */
    fun loadAvatar(avatarUrl: String) {
        (getCachedView(R.id.edit_avatar_placeholder) as TextView).hide()
        (getCachedView(R.id.edit_avatar_image_view) as ImageView).show()

        Picasso.get().load(avatarUrl).run {
            transform(CircleCropTransformation())
            into(getCachedView(R.id.edit_avatar_image_view) as ImageView, null)
        }
    }

    /**
     * Every EditProfileUIModel type that reaches this method needs a branch of its own; any other
     * type hits the else and throws IllegalStateException.
     */
    fun updateFragmentState(uiState: EditProfileUIModel) {
        when (uiState) {
            is EditProfileUIModel.FirstNameValid -> (getCachedView(R.id.edit_first_name_edit_text) as MaterialEditText).run {
                // Clearing error removes the message that FirstNameInvalid set.
                error = null
            }
            is EditProfileUIModel.FirstNameInvalid -> {
                (getCachedView(R.id.edit_first_name_edit_text) as MaterialEditText).error =
                    getString(R.string.error_first_name)
                activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)?.collapse()
            }
            is EditProfileUIModel.LastNameValid -> (getCachedView(R.id.edit_last_name_edit_text) as MaterialEditText).run {
                error = null
            }
            is EditProfileUIModel.LastNameInvalid -> {
                (getCachedView(R.id.edit_last_name_edit_text) as MaterialEditText).error =
                    getString(R.string.error_last_name)
                activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)?.collapse()
            }
            is EditProfileUIModel.Idle -> {
                // Makes the toolbar's save button clickable and enabled again, reached through
                // MeetingAppBar's own getCachedView.
                activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)?.let { bar ->
                    (bar.getCachedView(R.id.appbar_save_button) as Button).isClickable = true
                    (bar.getCachedView(R.id.appbar_save_button) as Button).isEnabled = true
                }
            }
            is EditProfileUIModel.CountriesLoaded -> {
                // This branch both starts the stored-user subscription and fills the country
                // dropdown. The user is therefore only loaded after the country names exist, which
                // setupFieldsWithUser needs for its lookup.
                val countries = uiState.countries
                val viewModel = editProfileViewModel
                val disposables = viewModel.disposables
                val userUseCase = viewModel.userUseCase
                val userChanges = userUseCase.scheduleObservable(userUseCase.userRepository.observe())
                // The stored user, again as it changes: the form shows the first, and the exit compares with the latest.
                val observer = LambdaObserver<UserDomainModel>(
                    { user ->
                        viewModel.user = user
                        // user is what saving, exiting and buildUserModel read; currentUser drives
                        // setupFieldsWithUser and the photo options' hasAvatar.
                        viewModel.currentUser.value = user
                    },
                    { viewModel.uiState.value = EditProfileUIModel.UserNotFound },
                    Functions.EMPTY_ACTION, Functions.emptyConsumer()
                )
                // Disposing before resubscribing keeps one stored-user subscription when
                // CountriesLoaded arrives more than once.
                userChangesDisposable?.dispose()
                userChanges.subscribe(observer)
                userChangesDisposable = observer
                disposables.a(observer)
                (getCachedView(R.id.edit_country_auto_complete_text_view) as MaterialAutoCompleteTextView).run {
                    this.setAdapter(
                        ArrayAdapter(
                            context!!,
                            android.R.layout.simple_dropdown_item_1line,
                            countries
                        )
                    )
                    // With a threshold of 1, suggestions appear after one typed character.
                    this.setThreshold(1)
                }
            }
            is EditProfileUIModel.CountrySelected -> {
                (getCachedView(R.id.edit_country_auto_complete_text_view) as MaterialAutoCompleteTextView).run {
                    error = null
                    // setText puts the cursor at the start, so setSelection(length) moves it after
                    // the last character of the chosen country.
                    setText(uiState.country)
                    setSelection(uiState.country.length)
                }
            }
            is EditProfileUIModel.CountryValid -> {
                (getCachedView(R.id.edit_country_auto_complete_text_view) as MaterialAutoCompleteTextView).run {
                    error = null
                }
            }
            is EditProfileUIModel.CountryInvalid -> {
                (getCachedView(R.id.edit_country_auto_complete_text_view) as MaterialAutoCompleteTextView).run {
                    error = getString(R.string.country_error)
                    // An empty country string leaves the field's text untouched; any other text is
                    // written back and the cursor moved to its end.
                    uiState.country.takeIf { it != "" }?.run {
                        setText(this)
                        setSelection(length)
                    }
                }
            }
            is EditProfileUIModel.TagQueryChanged -> {
                // An empty query opens the dropdown, which, with threshold 0, lists every tag.
                if (uiState.tag.isEmpty()) {
                    (getCachedView(R.id.edit_tag_auto_complete_text_view) as MaterialAutoCompleteTextView).showDropDown()
                }
            }
            is EditProfileUIModel.TagSelected -> {
                uiState.tag.run {
                    if (isNotEmpty()) {
                        (getCachedView(R.id.edit_tag_auto_complete_text_view) as MaterialAutoCompleteTextView).setText(this)
                        (getCachedView(R.id.edit_tag_auto_complete_text_view) as MaterialAutoCompleteTextView).setSelection(this.length)
                    }
                }
            }
            is EditProfileUIModel.ProfileUpdated -> {
                // Hides the keyboard and has the activity's MainViewModel observe the current user
                // again. It then shows a green success snackbar and makes the same
                // u2.e_2.d(this).s() call that handleExitRequest makes when nothing changed.
                hideFragmentKeyboard()
                ViewModelProviders.of(activity!!, viewModelFactory).get(MainViewModel::class.java)
                    .observeCurrentUser()
                showSnackbar(
                    resources.getString(R.string.edit_profile_success),
                    R.color.snackbar_green_background_color
                )
                u2.e_2.d(this).s()
            }
            is EditProfileUIModel.ProfileUpdateError -> {
                val exception = uiState.exception
                // Only the first rest error's message is shown, and first() throws
                // NoSuchElementException when the list is empty. NotAuthorizedException is
                // reported as NotAuthenticated too. Exception types not listed here produce no
                // visible reaction.
                when (exception) {
                    is RestApiException.NoInternetException -> {
                        showErrorDialog(resources.getString(R.string.connection_offline_text))
                    }
                    is RestApiException.ServerUnavailableException -> {
                        showErrorDialog(resources.getString(R.string.error_server_unavailable))
                    }
                    is RestApiException.RequestException -> {
                        showErrorDialog(exception.restErrors.first().message)
                    }
                    is RestApiException.NotAuthenticatedException -> {
                        handleEvent(
                            NetworkUIModel.NotAuthenticated(exception.restErrors.first().message)
                        )
                    }
                    is RestApiException.NotAuthorizedException -> {
                        handleEvent(
                            NetworkUIModel.NotAuthenticated(exception.restErrors.first().message)
                        )
                    }
                }
            }
            is EditProfileUIModel.AvatarDeleted -> {
                (getCachedView(R.id.edit_avatar_image_view) as ImageView).hide()
                (getCachedView(R.id.edit_avatar_placeholder) as TextView).show()
                // The activity's MainViewModel observes the current user again after the avatar
                // changes, as it does after a profile update or an upload.
                ViewModelProviders.of(activity!!, viewModelFactory).get(MainViewModel::class.java)
                    .observeCurrentUser()
            }
            is EditProfileUIModel.UserNotFound -> {
                // Leaves the screen through GlobalNavigationDirections with a null argument.
                navigate(GlobalNavigationDirections(null))
            }
            is EditProfileUIModel.AvatarUploaded -> {
                loadAvatar(uiState.attachment.url)
                ViewModelProviders.of(activity!!, viewModelFactory).get(MainViewModel::class.java)
                    .observeCurrentUser()
            }
            else -> {
                throw IllegalStateException("There is an UI action that is not handled in this Fragment!")
            }
        }
    }

    /**
     * A message dialog with one OK button that only dismisses it; context!! throws if the fragment
     * is detached.
     */
    fun showErrorDialog(message: String) {
        MaterialAlertDialogBuilder(context!!)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Compares the stored user with one built from the form, using equals. Example: a stored
     * position of null with an empty field gives null from takeIf, so no dialog appears; typing
     * "x" there makes the two differ, and the dialog asks before leaving. With no stored user both
     * sides are null, and the screen is left directly.
     */
    fun handleExitRequest() {
        if (editProfileViewModel.user != buildUserModel()) {
            MaterialAlertDialogBuilder(context!!)
                .setMessage(getString(R.string.unsaved_changes_message))
                .setPositiveButton(android.R.string.ok) { _, _ -> u2.e_2.d(this).s() }
                .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
                .show()
        } else {
            // The same call the dialog's OK button makes.
            u2.e_2.d(this).s()
        }
    }
}
