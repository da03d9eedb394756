/*
 * Shows one exhibitor's details inside an event and lets the user go from there to a stand on the
 * interactive map, a tag search, contact persons, user profiles and attachments. Data moves in one
 * direction. onActivityCreated subscribes to the exhibitor stream and posts each emitted exhibitor
 * into the view model's exhibitorState. The observers attached when the lazy view model is first
 * read then call showExhibitorInfo, which binds every view. Map navigation works the same way: a
 * location click fetches the map component, posts a navigation event, and updateFragmentState
 * builds the deep link and navigates. Injection runs in onAttach, and the event colours are read
 * in onActivityCreated, so both are ready before any exhibitor is bound.
 */
package com.quaderel.app.ui.event.bravano.details

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavOptions
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.n_2
import textviews.setTextOrHide as bind
import app.ui.exhibitor.ActionExhibitorDetailsToInteractiveMap
import app.ui.exhibitor.AttachmentAdapter
import app.ui.exhibitor.ContactAdapter
import app.ui.exhibitor.ExhibitorDetailsFragmentArgs
import app.ui.exhibitor.ExhibitorNavigation
import app.ui.exhibitor.ExhibitorViewModel
import app.ui.exhibitor.RelaunchExhibitorDetails
import bm.AttachmentCalviTiaBody
import analytics._firebaseAnalytics
import analytics.logViewTag
import observer.BookingNavigationObserver
import com.quaderel.app.base.networkobserver.NetworkUIModel
import com.quaderel.app.extension.handleEvent
import com.quaderel.app.extension.loadWithCache
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.setToolbarTitle
import com.quaderel.app.extension.setupSearchListener
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.global.search.SearchActivity
import com.quaderel.app.ui.global.search.SearchConfig
import com.quaderel.domain.attachment.AttachmentDomainModel
import com.quaderel.domain.common.IPerson
import com.quaderel.domain.common.ITag
import com.quaderel.domain.event.model.EventColorsDomainModel
import app.exhibitor.ExhibitorDomainModel
import map.InteractiveMapLocationDomainModel
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.numeractive.R
import com.squareup.picasso.Picasso
import app.event.main.EventMainViewModel
import utils.DeepLinkHandler
import injection.FragmentInjector
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_exhibitor_details.*
import livedata.observe
import app.loading.AnimatedLoadingOverlay
import app.navigation.actions.ActionGlobalContactPerson
import app.navigation.actions.ActionGlobalUserProfileFragment
import okhttp3.HttpUrl
import app.viewmodel.MapViewModelFactory
import views.hide
import views.show

/**
 * Implements the contact and attachment adapter callbacks, so clicks on rows in either list are
 * handled by this fragment.
 */
class ExhibitorDetailsFragment :
    Fragment(),
    ContactAdapter.ContactCallbacks,
    AttachmentAdapter.AttachmentCallbacks {

    /**
     * Supplies the component and exhibitor id. onAttach already reads it, so the arguments must be
     * present from the moment the fragment attaches.
     */
    private val navArgs by navArgs<ExhibitorDetailsFragmentArgs>()

    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    /**
     * The three observers are registered inside the lazy initializer, so they exist only once
     * something reads this property. onActivityCreated reads it before subscribing, so the first
     * exhibitor posted to exhibitorState already has an observer.
     */
    private val _exhibitorDetailsViewModel: ExhibitorViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[ExhibitorViewModel::class.java].also {
            observe(it.navigationEvents, ::updateFragmentState)
            observe(it.messageEvents, ::updateNetworkState)
            observe(it.exhibitorState, ::showExhibitorInfo)
        }
    }

    /**
     * Uses the activity as owner, so the event colours and the authorization check are shared with
     * other fragments of the same activity. activity!! throws if this is first read while the
     * fragment is detached.
     */
    private val _mainViewModel: EventMainViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory)[EventMainViewModel::class.java]
    }

    /**
     * Assigned in onActivityCreated. The attachments adapter, the contact adapter and the colour
     * parsing in showExhibitorInfo all depend on it, so it must be set before the first exhibitor
     * arrives.
     */
    private lateinit var _eventColors: EventColorsDomainModel
    private lateinit var _attachmentsAdapter: AttachmentAdapter
    /**
     * Holds a lambda that removes only the exhibitor subscription from the view model's
     * disposables. onDestroyView calls it so that a recreated view does not leave the old
     * subscription still feeding exhibitorState.
     */
    private var _exhibitorSubscription: (() -> Unit)? = null

    /**
     * Turns a navigation event into an analytics event plus a navigation action. A null state, as
     * LiveData may deliver, does nothing.
     */
    private fun updateFragmentState(state: ExhibitorNavigation?) {
        when (state) {
            is ExhibitorNavigation.NavigateToInteractiveMap -> {
                val component = state.component
                val location = state.interactiveMapLocation
                // The analytics bundle records both ends of the jump: the exhibitor screen's
                // component and exhibitor id, and the target map component and location id.
                val bundle = Bundle().apply {
                    putInt("component_id", navArgs.component.id)
                    putInt("exhibitor_id", navArgs.exhibitorId)
                    putInt("interactive_map_component_id", component.id)
                    putInt("interactive_map_location_id", location.id)
                }
                _firebaseAnalytics.logEvent(
                    "navigate_from_exhibitor_to_stand",
                    bundle
                )
                // Deep link to the stand on the interactive map
                val urlBuilder = HttpUrl.Builder()
                    .scheme("https")
                    .host("deeplink.example")
                    .addPathSegment("app")
                    .addPathSegment("YOUR_APP_ID")
                    .addPathSegment("event")
                    .addPathSegment(component.eventId.toString())
                    .addPathSegment("component")
                    .addPathSegment(component.id.toString())
                    .addPathSegment("interactive_map_component")
                    .addPathSegment(location.interactiveMapId.toString())
                // The locations segments are appended only when the location has an id. For
                // example, eventId 7, component id 3, map id 12 and location id 5 give a path
                // ending in event/7/component/3/interactive_map_component/12/locations/5.
                val locationId: Int? = location.id
                if (locationId != null) {
                    urlBuilder.addPathSegment("locations")
                    urlBuilder.addPathSegment(locationId.toString())
                }
                // The finished link is handed to the map destination together with the component,
                // so the map can open at this stand.
                val link = urlBuilder.build().toString()
                navigate(
                    ActionExhibitorDetailsToInteractiveMap(component, link)
                )
            }
            null -> Unit
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_exhibitor_details, container, false)

    /**
     * The order of these steps matters. The colours are read first because the adapter needs them.
     * The recycler and overlay are set up before the subscription starts posting exhibitors.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The !! throws if the main view model has not loaded the event colours yet.
        _eventColors = _mainViewModel.eventColors!!
        // Search from this screen is limited to this component's exhibitors, with no tag preset.
        setupSearchListener(SearchConfig.ExhibitorSearchConfig(navArgs.component.id, null))
        _attachmentsAdapter = AttachmentAdapter(_eventColors, this)
        // Vertical scrolling is disabled, so the attachment list does not scroll by itself inside
        // the details screen.
        exhibitor_details_attachments_recycler_view.apply {
            val itemSpaceDecoration = n_2(context)
            itemSpaceDecoration.a =
                ContextCompat.getDrawable(context!!, R.drawable.item_space_divider_1dp)!!
            layoutManager = object : LinearLayoutManager(context) {
                override fun canScrollVertically() = false
            }
            addItemDecoration(itemSpaceDecoration)
            adapter = _attachmentsAdapter
        }
        // Ties the loading overlay to the view model's progressState for the lifetime of this
        // fragment.
        BookingNavigationObserver(
            this, AnimatedLoadingOverlay(this), _exhibitorDetailsViewModel.progressState
        )
        val viewModel = _exhibitorDetailsViewModel
        // The stored exhibitor is written to exhibitorState, and the observer then calls
        // showExhibitorInfo. Errors are only printed. The subscription is held in the view model's
        // composite disposable.
        val subscription = viewModel.observeExhibitor(navArgs.exhibitorId).subscribe(
            { viewModel.exhibitorState.postValue(it) },
            Throwable::printStackTrace
        )
        viewModel.disposables.add(subscription)
        // Keeps a way to drop just this subscription later, without clearing the other disposables
        // the view model holds.
        _exhibitorSubscription = { viewModel.disposables.remove(subscription) }
    }

    /**
     * Removing the subscription before super.onDestroyView stops new exhibitors from being posted
     * for a view that no longer exists.
     */
    override fun onDestroyView() {
        _exhibitorSubscription?.invoke()
        _exhibitorSubscription = null
        super.onDestroyView()
    }

    /**
     * Only handles results from the tag search started in onTagClick. Other request codes, and
     * cancelled searches, fall through untouched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == SEARCH_RESULT_TAG_REQUEST_CODE &&
            resultCode == Activity.RESULT_OK
        ) {
            // If the result carries no exhibitor extra, the id defaults to 0.
            val exhibitorId = data!!.getIntExtra(
                "SEARCH_RESULT_EXHIBITOR",
                0
            )
            // Popping up to and including this destination replaces the current details screen
            // with the selected exhibitor, instead of stacking another copy on the back stack.
            val args = NavOptions.Builder()
                .setPopUpTo(R.id.exhibitorDetailsFragment, true)
                .build()
            navigate(
                RelaunchExhibitorDetails(
                    exhibitorId,
                    navArgs.component
                ),
                navOptions = args
            )
        }
    }

    /**
     * Injection runs before super.onAttach so that viewModelFactory is set before any view model
     * is created. The screen timer and view log both key on the component id and the exhibitor id
     * as a string.
     */
    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        val viewTag = ViewTag.ExhibitorDetailsViewTag
        ScreenOnTimeTimer(viewTag, navArgs.component.id, navArgs.exhibitorId.toString())
            .start(this)
        logViewTag(viewTag, navArgs.component.id, navArgs.exhibitorId.toString())
        super.onAttach(context)
    }

    /**
     * A null network message is ignored. Any other message goes to the shared handleEvent
     * extension.
     */
    private fun updateNetworkState(state: NetworkUIModel?) {
        state?.let { handleEvent(it) }
    }

    /**
     * Opens search preset to this component and the clicked tag's name. The chosen exhibitor comes
     * back through onActivityResult under the same request code.
     */
    private fun onTagClick(tag: ITag) {
        startActivityForResult(
            Intent(context, SearchActivity::class.java).apply {
                putExtra(
                    "EXTRA_SEARCH_CONFIG",
                    SearchConfig.ExhibitorSearchConfig(navArgs.component.id, tag.name)
                )
            },
            SEARCH_RESULT_TAG_REQUEST_CODE
        )
    }

    /**
     * With more than one location, the user picks one from a bottom sheet. With exactly one,
     * navigation starts at once. first() would throw on an empty list, but the stand button that
     * leads here is only shown when the list is not empty.
     */
    private fun showInteractiveMapLocationsDialog(exhibitor: ExhibitorDomainModel) {
        if (exhibitor.interactiveMapLocations.size > 1) {
            ExhibitorLocationsBottomSheetDialog(
                exhibitor.interactiveMapLocations, ::onInteractiveMapLocationClick
            ).also {
                it.show(
                    fragmentManager!!,
                    "interactive_map_locations_dialog_fragment"
                )
            }
        } else {
            onInteractiveMapLocationClick(exhibitor.interactiveMapLocations.first())
        }
    }

    /**
     * Fetches the map component for the location's map id through the use case's scheduling. The
     * result becomes a navigation event. Errors are only printed, so a failed fetch leaves the
     * user on this screen.
     */
    private fun onInteractiveMapLocationClick(location: InteractiveMapLocationDomainModel) {
        val viewModel = _exhibitorDetailsViewModel
        val getInteractiveMapComponentUseCase = viewModel.getInteractiveMapComponentUseCase
        viewModel.disposables.add(
            getInteractiveMapComponentUseCase.schedule(
                getInteractiveMapComponentUseCase.repository.getAttachmentComponent(
                    AttachmentCalviTiaBody(location.interactiveMapId)
                )
            ).subscribe(
                {
                    // The map component result is pushed through navigationEvents, and
                    // updateFragmentState performs the actual navigation.
                    viewModel.navigationEvents.postValue(
                        ExhibitorNavigation.NavigateToInteractiveMap(it, location))
                },
                Throwable::printStackTrace
            )
        )
    }

    private fun showExhibitorInfo(exhibitor: ExhibitorDomainModel?) {
        // In the shown code exhibitorState is only set from a successful fetch, so a null value
        // here throws.
        setToolbarTitle(exhibitor!!.name)
        // Color.parseColor throws IllegalArgumentException if either colour string cannot be
        // parsed, so malformed event colours stop the whole bind.
        val mainColor = Color.parseColor(_eventColors.mainColor)
        val mainTextColor = Color.parseColor(_eventColors.mainTextColor)
        exhibitor_details_name_text_view.text = exhibitor.name
        exhibitor_details_subname_text_view.text = exhibitor.subname
        exhibitor_details_description_text_view.text = exhibitor.description

        exhibitor_details_stands_text_view.setTextColor(mainColor)
        exhibitor_details_website_text_view.setLinkTextColor(mainColor)
        exhibitor_details_email_text_view.setTextColor(mainColor)
        exhibitor_details_phone_text_view.setTextColor(mainColor)

        exhibitor_details_watch_video_button.apply {
            setBackgroundColor(mainColor)
            setTextColor(mainTextColor)
            iconTint = ColorStateList.valueOf(mainTextColor)
        }

        // The video button is hidden when the URL is null or empty, and is otherwise shown with a
        // click that opens the URL in whichever app handles it.
        if (exhibitor.promotionVideoUrl.isNullOrEmpty()) {
            exhibitor_details_watch_video_button.hide()
        } else {
            exhibitor_details_watch_video_button.show()
            exhibitor_details_watch_video_button.setOnClickListener {
                it.context.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(exhibitor.promotionVideoUrl))
                )
            }
        }

        // Two locations named A1 and B2 are joined as "A1, B2", using joinToString's default
        // separator, and placed into the stands title string with format.
        if (exhibitor.interactiveMapLocations.isNotEmpty()) {
            exhibitor_details_stands_text_view.show()
            val standsTitle = exhibitor.interactiveMapLocations.joinToString { it.name }
            exhibitor_details_stands_text_view.text =
                getString(R.string.bravano_stands_title).format(standsTitle)

            exhibitor_details_navigate_to_stand_button.apply {
                setTextColor(mainTextColor)
                backgroundTintList = ColorStateList.valueOf(mainColor)
                show()
            }

            exhibitor_details_navigate_to_stand_button.setOnClickListener {
                showInteractiveMapLocationsDialog(exhibitor)
            }
        }

        // Only a null URL hides the video call button. Any other value keeps it visible and opens
        // that URL on click.
        if (exhibitor.videoCallUrl != null) {
            exhibitor_details_video_call_button.clipToOutline = true
            exhibitor_details_video_call_button.imageTintList =
                ColorStateList.valueOf(mainColor)

            exhibitor_details_video_call_button.setOnClickListener {
                it.context.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(exhibitor.videoCallUrl))
                )
            }
        } else {
            exhibitor_details_video_call_button.hide()
        }

        exhibitor_details_logo_image_view.clipToOutline = true
        // An exhibitor with no picture attachment passes a null URL to loadWithCache.
        val url = exhibitor.pictureAttachment?.thumbnail200Url
        Picasso.get().loadWithCache(url, exhibitor_details_logo_image_view)

        // When contacts are restricted to logged-in users and the user is not authorized, both
        // email and phone are hidden together with their titles.
        if (exhibitor.forLoggedContact && !_mainViewModel.isUserAuthorized()) {
            exhibitor_details_email_text_view.hide()
            exhibitor_details_email_title_text_view.hide()

            exhibitor_details_phone_text_view.hide()
            exhibitor_details_phone_title_text_view.hide()
        } else {
            // bind is setTextOrHide. The GONE check after each bind makes the title follow
            // whatever visibility bind left on the value view, and the click action is attached
            // only when the value is shown.
            exhibitor_details_email_text_view.bind(exhibitor.email)
            if (exhibitor_details_email_text_view.visibility == View.GONE) {
                exhibitor_details_email_title_text_view.hide()
            } else {
                exhibitor_details_email_title_text_view.show()
                exhibitor_details_email_text_view.setOnClickListener {
                    it.context.startActivity(
                        Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + exhibitor.email))
                    )
                }
            }

            exhibitor_details_phone_text_view.bind(exhibitor.phone)
            if (exhibitor_details_phone_text_view.visibility == View.GONE) {
                exhibitor_details_phone_title_text_view.hide()
            } else {
                exhibitor_details_phone_title_text_view.show()
                exhibitor_details_phone_text_view.setOnClickListener {
                    it.context.startActivity(
                        Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + exhibitor.phone))
                    )
                }
            }
        }

        exhibitor_details_website_text_view.bind(exhibitor.www)
        if (exhibitor_details_website_text_view.visibility == View.GONE) {
            exhibitor_details_website_title_text_view.hide()
        } else {
            exhibitor_details_website_title_text_view.show()
        }

        // The contact header is hidden only when all three titles are gone, so any single visible
        // contact field keeps the header.
        if (exhibitor_details_email_title_text_view.visibility == View.GONE &&
            exhibitor_details_website_title_text_view.visibility == View.GONE &&
            exhibitor_details_phone_title_text_view.visibility == View.GONE
        ) {
            exhibitor_details_contact_details_header.hide()
        } else {
            exhibitor_details_contact_details_header.show()
        }

        // The !! throws if the exhibitor has a null contact list.
        val contactListItems = exhibitor.contactListItems!!
        if (contactListItems.isNotEmpty()) {
            exhibitor_details_contact_person_group.show()
            val itemSpaceDecoration = n_2(context)
            itemSpaceDecoration.a =
                ContextCompat.getDrawable(context!!, R.drawable.item_space_divider_1dp)!!
            exhibitor_details_contact_persons_recycler_view.apply {
                layoutManager = object : LinearLayoutManager(context) {
                    override fun canScrollVertically() = false
                }
                // showExhibitorInfo runs again for every exhibitor emission. This check stops
                // another divider being added each time, while the adapter is replaced with the
                // new contacts.
                if (itemDecorationCount == 0) addItemDecoration(itemSpaceDecoration)
                adapter = ContactAdapter(contactListItems, this@ExhibitorDetailsFragment, _eventColors)
            }
        } else {
            exhibitor_details_contact_person_group.hide()
        }

        // The social row is hidden as a whole when no profile is set, or when it is restricted to
        // logged-in users and the user is not authorized. Otherwise each button is shown only if
        // its own profile is set.
        val allSocialEmpty =
            exhibitor.facebookProfile.isNullOrEmpty() &&
                    exhibitor.twitterProfile.isNullOrEmpty() &&
                    exhibitor.linkedProfile.isNullOrEmpty() &&
                    exhibitor.youtubeProfile.isNullOrEmpty() &&
                    exhibitor.instagramProfile.isNullOrEmpty()

        if ((exhibitor.forLoggedSocialMedia && !_mainViewModel.isUserAuthorized()) || allSocialEmpty) {
            exhibitor_details_social_facebook_image_button.hide()
            exhibitor_details_social_linkedin_image_button.hide()
            exhibitor_details_social_twitter_image_button.hide()
            exhibitor_details_social_instagram_image_button.hide()
            exhibitor_details_social_youtube_image_button.hide()
        } else {
            if (exhibitor.facebookProfile.isNullOrEmpty()) {
                exhibitor_details_social_facebook_image_button.hide()
            } else {
                exhibitor_details_social_facebook_image_button.show()
                exhibitor_details_social_facebook_image_button.setOnClickListener {
                    it.context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(exhibitor.facebookProfile))
                    )
                }
            }

            if (exhibitor.linkedProfile.isNullOrEmpty()) {
                exhibitor_details_social_linkedin_image_button.hide()
            } else {
                exhibitor_details_social_linkedin_image_button.show()
                exhibitor_details_social_linkedin_image_button.setOnClickListener {
                    it.context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(exhibitor.linkedProfile))
                    )
                }
            }

            if (exhibitor.twitterProfile.isNullOrEmpty()) {
                exhibitor_details_social_twitter_image_button.hide()
            } else {
                exhibitor_details_social_twitter_image_button.show()
                exhibitor_details_social_twitter_image_button.setOnClickListener {
                    it.context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(exhibitor.twitterProfile))
                    )
                }
            }

            if (exhibitor.youtubeProfile.isNullOrEmpty()) {
                exhibitor_details_social_youtube_image_button.hide()
            } else {
                exhibitor_details_social_youtube_image_button.show()
                exhibitor_details_social_youtube_image_button.setOnClickListener {
                    it.context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(exhibitor.youtubeProfile))
                    )
                }
            }

            if (exhibitor.instagramProfile.isNullOrEmpty()) {
                exhibitor_details_social_instagram_image_button.hide()
            } else {
                exhibitor_details_social_instagram_image_button.show()
                exhibitor_details_social_instagram_image_button.setOnClickListener {
                    it.context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(exhibitor.instagramProfile))
                    )
                }
            }
        }

        // The social header is read from the buttons' final visibility, so it hides whenever every
        // button ended up gone, whatever the reason.
        if (exhibitor_details_social_facebook_image_button.visibility == View.GONE &&
            exhibitor_details_social_linkedin_image_button.visibility == View.GONE &&
            exhibitor_details_social_twitter_image_button.visibility == View.GONE &&
            exhibitor_details_social_instagram_image_button.visibility == View.GONE &&
            exhibitor_details_social_youtube_image_button.visibility == View.GONE
        ) {
            exhibitor_details_social_media_header.hide()
        } else {
            exhibitor_details_social_media_header.show()
        }

        // Each tag click starts a search preset to that tag, through onTagClick.
        exhibitor_details_tag_group.addTags(exhibitor.tags, this::onTagClick)

        // The adapter gets the list even when it is empty. Only the label and the list's
        // visibility depend on whether it is empty.
        _attachmentsAdapter.submitList(exhibitor.attachments)
        if (exhibitor.attachments.isEmpty()) {
            exhibitor_details_attachments_label.hide()
            exhibitor_details_attachments_recycler_view.hide()
        } else {
            exhibitor_details_attachments_label.show()
            exhibitor_details_attachments_recycler_view.show()
        }
    }

    /**
     * Uses the exhibitor currently held in exhibitorState for its name. If none has been posted
     * yet, the click does nothing.
     */
    override fun onPersonClick(person: IPerson) {
        _exhibitorDetailsViewModel.exhibitorState.value?.let { exhibitor ->
            navigate(ActionGlobalContactPerson(person, exhibitor.name))
        }
    }

    companion object {
        /**
         * Shared by onTagClick and onActivityResult so that the search result is matched back to
         * its request.
         */
        private const val SEARCH_RESULT_TAG_REQUEST_CODE = 425
    }

    /**
     * Opens the clicked user's profile by id, passing null and true as the remaining arguments.
     */
    override fun onUserClick(user: UserDomainModel) {
        navigate(ActionGlobalUserProfileFragment(user.id, null, true))
    }

    /**
     * Opening runs only while the fragment has a context. A click after detaching is dropped.
     */
    override fun onAttachmentOpen(model: AttachmentDomainModel) {
        context?.also {
            DeepLinkHandler.open(it, model.fileUrl)
        }
    }

    /**
     * Downloads the attachment under its file name, again only while a context is available.
     */
    override fun onAttachmentDownload(model: AttachmentDomainModel) {
        context?.also {
            DeepLinkHandler.download(it, model.fileName, model.fileUrl)
        }
    }
}
