/*
 * Shows one event's details: title, date, description, address, logo and banner images, social and
 * website buttons, and a map marker at the event's location. On attach it injects dependencies and
 * starts screen-time tracking. Once the activity is created, it tints some views with the event's
 * main color and subscribes to the event stream for the navigation argument's event id, posting
 * each result into the info view model's LiveData. That LiveData's observer calls updateEvent,
 * which fills the views, stores the event and requests the child map; onMapReady then reads the
 * stored event. The leave and back buttons delegate to the activity-scoped main view model.
 */
package com.quaderel.app.ui.event.info

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.domain.event.model.EventDomainModel
import com.quaderel.numeractive.R
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import app.eventinfo.ContactClickListener
import app.eventinfo.EventContactClickListener
import app.eventinfo.EventInfoFragmentArgs
import app.eventinfo.EventInfoImageLayoutListener
import app.eventinfo.EventInfoViewModel
import app.eventinfo.ImageUrlLoadCallback
import app.eventinfo.LinkClickListener
import app.eventinfo.SocialLinkClickListener
import app.event.main.EventMainViewModel
import injection.FragmentInjector
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_event_info.*
import kotlinx.android.synthetic.main.fragment_event_info.view.*
import livedata.observe
import mapcamera.CameraUpdates
import mapicons.MarkerIcons
import maps.GoogleMapWrapper
import maps.MapReadyCallback
import app.domain.event.EventIdDomainBody
import analytics.logScreenView
import app.viewmodel.MapViewModelFactory
import views.hide
import views.show
import utils.DeepLinkHandler

class EventInfoFragment : Fragment(), MapReadyCallback {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Set by FragmentInjector in onAttach. It must be in place before either lazy view model is
     * first read, which happens no earlier than onActivityCreated.
     */
    @Inject
    lateinit var viewModelFactory: MapViewModelFactory
    /**
     * Assigned only in updateEvent. The map is requested only from there too, so onMapReady always
     * runs after an assignment.
     */
    private lateinit var event: EventDomainModel

    private val args: EventInfoFragmentArgs by navArgs()

    /**
     * Holds the latest event subscription, so that a later onActivityCreated can remove it from
     * the view model's disposables before adding its replacement.
     */
    private var eventSubscription: Disposable? = null

    /**
     * The observer is registered inside the lazy block, so it is added once, on first access, for
     * this fragment instance. The view model itself is scoped to this fragment.
     */
    private val eventInfoViewModel: EventInfoViewModel by lazy {
        val viewModel = ViewModelProviders.of(
            this,
            viewModelFactory
        )
            .get(EventInfoViewModel::class.java)
        observe(viewModel.event, ::updateEvent)
        viewModel
    }

    /**
     * Scoped to the activity, so it is shared with other fragments of the same activity. The
     * activity!! throws if this is first read while the fragment is detached.
     */
    private val mainViewModel: EventMainViewModel by lazy {
        ViewModelProviders.of(
            activity!!,
            viewModelFactory
        )
            .get(EventMainViewModel::class.java)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // When getEventColors returns null, the views keep their layout colors. Color.parseColor
        // throws IllegalArgumentException for a string it can't parse; for example, "#FF0000"
        // gives opaque red.
        mainViewModel.getEventColors()?.apply {
            val color = Color.parseColor(mainColor)
            event_info_contact_with_organizer_text_view.setTextColor(color)
            event_info_location_text_view.setTextColor(color)
            event_info_location_icon_image_view.setColorFilter(
                color,
                PorterDuff.Mode.SRC_IN
            )
        }

        // Requests the event by id and keeps the subscription in the view model
        val viewModel = eventInfoViewModel
        val eventId = args.component.eventId
        // The subscription is held by the view model's disposables, not by the fragment, so it
        // outlives the fragment's view. A recreated view's subscription replaces the last one.
        eventSubscription?.let { viewModel.disposables.remove(it) }
        // The disposable is captured by also before it is added, so eventSubscription always names
        // the one currently in the set. postValue hands each event to the main thread, where the
        // observer calls updateEvent.
        viewModel.disposables.add(
            viewModel._observeEventWithComponentsUseCase.execute(EventIdDomainBody(eventId))
                .map { it.event }
                .subscribe { viewModel.event.postValue(it) }
                .also { eventSubscription = it }
        )
    }

    override fun onMapReady(googleMap: GoogleMapWrapper) {
        val place = LatLng(event.latitude, event.longitude)

        // MapStyleOptions takes a JSON style definition, read here from a string resource.
        googleMap.setMapStyle(
            MapStyleOptions(
                getString(R.string.json_map_style)
            )
        )

        googleMap.addMarker(
            MarkerOptions()
                .position(place)
                .icon(
                    MarkerIcons
                        .defaultMarker()
                )
        )

        // Centers on the marker at zoom level 12, without animation.
        googleMap.moveCamera(CameraUpdates.newLatLngZoom(place, 12f))
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach and before any lazy view model can read
        // viewModelFactory.
        FragmentInjector.inject(this)
        val viewTag = ViewTag.EventInfoViewTag
        val componentId = args.component.id
        // The timer is tied to this fragment. The screen view logged below uses the same tag and
        // component id, so both analytics records refer to one screen instance.
        ScreenOnTimeTimer(
            viewTag,
            componentId,
            null
        )
            .attachTo(this)
        logScreenView(viewTag, args.component.id)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing attachToRoot false is required because the fragment manager adds the returned
        // view to the container itself.
        val view = inflater.inflate(
            R.layout.fragment_event_info,
            container,
            false
        )

        with(view) {
            // The listeners are looked up through the inflated view, because the fragment's own
            // view is not set until onCreateView returns.
            event_info_leave_event_button.setOnClickListener { mainViewModel.leaveCurrentEvent() }

            // Back at the dashboard, as the side menu's button goes there
            event_info_back_to_dashboard_button.setOnClickListener { mainViewModel.loadCurrentEvent() }
        }

        return view
    }

    override fun onResume() {
        super.onResume()
        // Expands the shared toolbar on every resume. If the activity or the toolbar is absent,
        // nothing happens.
        activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)?.expand()
    }

    private fun updateEvent(model: EventDomainModel?) {
        // Throws NullPointerException if the LiveData ever delivers null.
        event = model!!

        // Inside this block, the synthetic view properties resolve against the fragment's current
        // view, so this must only run while a view exists.
        with(this) {
            event_info_logo_image_view.clipToOutline = true
            event_info_title_text_view.text = model.title
            event_info_date_text_view.text = model.formattedDate
            event_info_description_read_more_view.text = model.description
            event_info_location_text_view.text = model.placeAddress.toUpperCase()

            // Null or empty logo URLs leave the logo untouched. NetworkPolicy.OFFLINE makes
            // Picasso serve the image only from its cache, and the callback receives the URL and
            // the target view.
            model.logo?.thumbnail200Url?.takeIf {
                it.isNotEmpty()
            }?.also {
                with(Picasso.get().load(it)) {
                    placeholder(R.drawable.placeholder_photo_triangles)
                    networkPolicy(NetworkPolicy.OFFLINE)

                    into(
                        event_info_logo_image_view,
                        ImageUrlLoadCallback(it, event_info_logo_image_view)
                    )
                }
            }

            // The banner is loaded by a global layout listener, so the view's size is known first.
            // Because also returns the non-null URL, the placeholder branch runs only when the URL
            // is null or empty.
            model.banner?.thumbnail750Url?.takeIf {
                it.isNotEmpty()
            }?.also {
                event_info_header_image_view
                    .viewTreeObserver
                    .addOnGlobalLayoutListener(
                        EventInfoImageLayoutListener(
                            event_info_header_image_view,
                            it,
                            this
                        )
                    )
            }
                ?: run {
                    event_info_header_image_view.setImageResource(R.drawable.placeholder_photo_triangles)
                }

            // Each social button is hidden when its profile is null or empty, and is shown
            // otherwise. Since this runs for every emitted event, a button can switch back and
            // forth between updates.
            with(event_info_social_facebook_image_button) {
                if (model.facebookProfile.isNullOrEmpty()) {
                    hide()
                } else {
                    show()

                    setOnClickListener(
                        EventContactClickListener(
                            model,
                            this,
                            0
                        )
                    )
                }
            }

            with(event_info_social_twitter_image_button) {
                if (model.twitterProfile.isNullOrEmpty()) {
                    hide()
                } else {
                    show()

                    setOnClickListener(
                        LinkClickListener(
                            model,
                            this,
                            0
                        )
                    )
                }
            }

            with(event_info_social_linkedin_image_button) {
                if (model.linkedInProfile.isNullOrEmpty()) {
                    hide()
                } else {
                    show()

                    setOnClickListener(
                        SocialLinkClickListener(
                            model,
                            this,
                            0
                        )
                    )
                }
            }

            with(event_info_social_instagram_image_button) {
                if (model.instagramProfile.isNullOrEmpty()) {
                    hide()
                } else {
                    show()

                    setOnClickListener(
                        ContactClickListener(
                            model,
                            this,
                            0
                        )
                    )
                }
            }

            // This listener is built with the button first and the model second, unlike the
            // three-argument forms above.
            with(event_info_social_youtube_image_button) {
                if (model.youtubeProfile.isNullOrEmpty()) {
                    hide()
                } else {
                    show()

                    setOnClickListener(
                        EventContactClickListener(
                            this,
                            model
                        )
                    )
                }
            }

            with(event_info_www_button) {
                if (model.website.isNullOrEmpty()) {
                    hide()
                } else {
                    show()

                    // The handler receives the click's context and the website string checked
                    // above.
                    setOnClickListener { DeepLinkHandler.urlCache(context, model.website) }
                }
            }

            // first() throws NoSuchElementException when there are no child fragments, and the
            // cast fails unless the first child is a SupportMapFragment. getMapAsync is requested
            // again on each event update.
            with(childFragmentManager.fragments.first() as SupportMapFragment) {
                getMapAsync(this@EventInfoFragment)
            }
        }
    }
}
