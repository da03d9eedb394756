/*
 * Shows the speaker list for one event component, with an optional top banner and an optional
 * bottom banner that appear above and below the list. The injected factory is set in onAttach,
 * before either lazy view model is first read. Reading a lazy view model for the first time also
 * wires its LiveData to the handlers here: speakers fill the adapter, banners trigger image loads,
 * and loading events update the network state. Pusher messages for the same component reload the
 * list. Each banner image is first loaded from Picasso's cache only, then from the network if that
 * fails, and only once its view has a nonzero width.
 */
package com.quaderel.app.ui.event.speakers

import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import app.agenda3.BannerClickListener2
import bannerdomain.BannerDomainModel
import observer.BookingNavigationObserver
import com.quaderel.app.base.networkobserver.NetworkUIModel
import com.quaderel.app.extension.handleNetworkState
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.setToolbarTitle
import com.quaderel.app.extension.setupSearchListener
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.event.speakers.recycler.SpeakerAdapter
import com.quaderel.app.ui.global.search.SearchConfig
import app.pusher.events.EventPusherViewModel
import com.quaderel.app.ui.pusher.PusherMessageModel
import com.quaderel.domain.attachment.AttachmentDomainModel
import resource.Resource as Optional
import com.quaderel.numeractive.R
import com.squareup.picasso.Callback
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import app.navigation.actions.SpeakerProfileNavAction
import injection.FragmentInjector
import kotlinx.android.synthetic.main.fragment_speakers.*
import livedata.observe
import app.loading.AnimatedLoadingOverlay
import speakers.SpeakerListItem
import app.event.speakers.SpeakersFragmentArgs
import app.event.speakers.SpeakersViewModel
import app.viewmodel.MapViewModelFactory
import views.hide
import views.show
import javax.inject.Inject

class SpeakersFragment : Fragment() {

    /**
     * Must be set by FragmentInjector.inject in onAttach before _speakersViewModel or
     * _pusherViewModel is first read, or the lazy initializers fail on an uninitialized lateinit.
     */
    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    /**
     * Observers are registered inside the lazy block, so they are attached once per fragment
     * instance, on first access, and not on every onActivityCreated.
     */
    private val _speakersViewModel: SpeakersViewModel by lazy {
        val viewModel = ViewModelProviders.of(this, viewModelFactory)[SpeakersViewModel::class.java]
        observe(viewModel.speakers, ::onSpeakersUpdated)
        observe(viewModel.loadingEvents, ::updateNetworkState)
        observe(viewModel.isLoaded, ::onBottomBannerUpdate)
        observe(viewModel.banners, ::onTopBannerUpdate)
        viewModel
    }

    /**
     * Scoped to the host activity, so other fragments of the same activity share this instance;
     * activity!! throws if read while the fragment is detached.
     */
    private val _pusherViewModel: EventPusherViewModel by lazy {
        val viewModel =
            ViewModelProviders.of(activity!!, viewModelFactory)[EventPusherViewModel::class.java]
        observe(viewModel.updatesRelay, ::updateComponent)
        viewModel
    }
    private val args: SpeakersFragmentArgs by navArgs()
    private val viewModel: SpeakersViewModel
        get() = _speakersViewModel
    private lateinit var _recyclerAdapter: SpeakerAdapter
    /**
     * Lets a deep-linked speaker open only on the first speakers update of this fragment instance,
     * not on later reloads.
     */
    private var speakersLoaded: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_speakers, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Reading _speakersViewModel here is its first access, which creates the view model and
        // registers its observers before the cached values are replayed below.
        BookingNavigationObserver(
            this,
            AnimatedLoadingOverlay(this),
            _speakersViewModel.bookingNavState
        )
        setupSearchListener(SearchConfig.SpeakersSearchConfig(args.component.id))

        _recyclerAdapter = SpeakerAdapter(
            listener = {
                openSpeakerDetail(it.id)
            }
        )

        speakers_recycler_view.apply {
            addItemDecoration(
                DividerItemDecoration(
                    this.context,
                    DividerItemDecoration.VERTICAL
                ).apply {
                    // The !! throws if the divider drawable cannot be resolved.
                    setDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.item_space_divider_1dp
                        )!!
                    )
                }
            )
            adapter = _recyclerAdapter
        }

        // Tapping the empty placeholder retries the load.
        speakers_empty_placeholder.setOnClickListener {
            viewModel.loadSpeakers()
        }

        // If the view model already holds speakers, even an empty list, they are rendered with no
        // new load; only when the value is null is the component set and then loadSpeakers called,
        // so the component is in place before loading starts.
        viewModel.speakers.value?.let {
            onSpeakersUpdated(it)
        } ?: viewModel.component.setValue(args.component)
            .also { viewModel.loadSpeakers() }

        // Replays banner values the view model already holds, so recreated views get their banners
        // back.
        _speakersViewModel.banners.value?.let {
            onTopBannerUpdate(it)
        }

        _speakersViewModel.isLoaded.value?.let {
            onBottomBannerUpdate(it)
        }

        setToolbarTitle(args.component.label)

        // Reading the property forces the lazy initializer so Pusher updates start being observed.
        _pusherViewModel // Init
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the speaker search screen
        if (requestCode == 435 && resultCode == Activity.RESULT_OK) {
            data!!.getStringExtra("SEARCH_RESULT_SPEAKER")?.let {
                openSpeakerDetail(it)
            }
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach and before any lazy view model is read. The screen
        // timer and screen view are logged on every attach.
        FragmentInjector.inject(this)
        ScreenOnTimeTimer(
            ViewTag.SpeakersViewTag,
            args.component.id,
            null
        ).reportScreenOnTime(this)
        AnalyticsTracker.logScreenView(ViewTag.SpeakersViewTag, args.component.id)
        super.onAttach(context)
    }

    private fun updateNetworkState(networkUIModel: NetworkUIModel) {
        handleNetworkState(networkUIModel)
    }

    private fun updateComponent(message: PusherMessageModel) {
        if (message is PusherMessageModel.ComponentUpdated) {
            // Any other message type, or an update for a different component id, is ignored.
            if (message.componentId == args.component.id) {
                viewModel.loadSpeakers()
            }
        }
    }

    private fun onBottomBannerUpdate(banner: Optional<BannerDomainModel>?) {
        // A null resource or a null value returns without touching the bottom banner.
        banner ?: return
        val bannerModel = banner.value ?: return

        speakers_bottom_banner_container.setOnClickListener(
            BannerClickListener2(speakers_bottom_image_view, bannerModel)
        )

        // If the container is already laid out its width is used directly; e.g. width 1080 gives
        // resize(1080, 0), where the 0 height lets Picasso keep the aspect ratio.
        if (speakers_content_container.width > 0) {
            loadBottomBanner(bannerModel.image, speakers_content_container.width)
        } else {
            val contentContainer = speakers_content_container
            contentContainer.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    // Guards against a second load if the callback fires again before the removal
                    // takes effect.
                    var handled = false
                    override fun onGlobalLayout() {
                        // Layout passes with zero width are skipped, and the listener stays
                        // registered until a positive width appears.
                        if (contentContainer.measuredWidth > 0) {
                            contentContainer.viewTreeObserver.removeOnGlobalLayoutListener(
                                this
                            )
                            if (!handled) {
                                handled = true
                                loadBottomBanner(
                                    bannerModel.image,
                                    contentContainer.measuredWidth
                                )
                            }
                        }
                    }
                }
            )
        }
    }

    private fun onSpeakersUpdated(speakers: List<SpeakerListItem>?) {
        when {
            // A null or empty list shows the placeholder, and the adapter gets an empty list in
            // the null case.
            speakers.isNullOrEmpty() -> {
                speakers_empty_placeholder.show()
                speakers_recycler_view.hide()
            }
            else -> {
                speakers_recycler_view.show()
                speakers_empty_placeholder.hide()
            }
        }
        _recyclerAdapter.apply {
            itemList = speakers ?: emptyList()
        }

        // The speaker id is the fifth segment of the deep link
        val speakerId = args.deepLink?.split("/")
            ?.let { if (it.size > 4) it[4] else null }

        if (speakerId != null && speakersLoaded.not()) {
            openSpeakerDetail(speakerId)
        }
        // Set even when the list was empty or no deep link exists, so a deep link is acted on only
        // during the first update.
        speakersLoaded = true
    }

    private fun onTopBannerUpdate(banner: Optional<BannerDomainModel>?) {
        // If banner is null, or its value is null, the inner let yields null and the elvis branch
        // hides the top banner.
        banner?.let {
            it.value?.let { bannerModel ->
                val bundle = Bundle().apply {
                    putInt("banner_id", bannerModel.id)
                }
                // Logged each time a non-null banner arrives, with its id.
                AnalyticsTracker._firebaseAnalytics
                    .logEvent("show_popup_banner", bundle)
                speakers_top_banner_image_view.setOnClickListener(
                    BannerClickListener2(speakers_top_banner_image_view, bannerModel)
                )
                speakers_top_banner_image_view.show()
                val imageView = speakers_top_banner_image_view
                // Requests a layout pass after show() so the global layout listener below gets
                // called with a measured width.
                imageView.requestLayout()
                imageView.viewTreeObserver.addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        var handled = false
                        override fun onGlobalLayout() {
                            if (imageView.measuredWidth <= 0) return

                            imageView.viewTreeObserver.removeOnGlobalLayoutListener(
                                this
                            )
                            if (!handled) {
                                handled = true
                                // Cache only first, without fade; on failure the same URL and size
                                // is fetched from the network.
                                Picasso.get()
                                    .load(bannerModel.image.thumbnail750Url)
                                    .noFade()
                                    .resize(
                                        imageView.measuredWidth,
                                        0
                                    )
                                    .networkPolicy(NetworkPolicy.OFFLINE)
                                    .into(
                                        imageView,
                                        object : Callback {
                                            override fun onSuccess() {}

                                            override fun onError(e: java.lang.Exception?) {
                                                // Returns early when the synthetic lookup yields no
                                                // view, so the retry only targets a live view.
                                                val topImageView = speakers_top_banner_image_view
                                                    ?: return

                                                Picasso.get()
                                                    .load(bannerModel.image.thumbnail750Url)
                                                    .resize(
                                                        imageView.measuredWidth,
                                                        0
                                                    )
                                                    .into(
                                                        topImageView,
                                                        null
                                                    )
                                            }
                                        }
                                    )
                            }
                        }
                    }
                )
            }
        } ?: kotlin.run {
            speakers_top_banner_image_view.hide()
        }
    }

    /**
     * Loads the bottom banner at the given width, from cache first and then from the network. The
     * list and container are captured when this is called.
     */
    private fun loadBottomBanner(attachmentDomainModel: AttachmentDomainModel, width: Int) {
        val recyclerView = speakers_recycler_view
        val container = speakers_bottom_banner_container
        Picasso.get()
            .load(attachmentDomainModel.thumbnail750Url)
            .noFade()
            .resize(width, 0)
            .networkPolicy(NetworkPolicy.OFFLINE)
            .into(
                speakers_bottom_image_view,
                object : Callback {
                    override fun onSuccess() {
                        // Bottom padding equal to the banner container's height keeps the last
                        // list items from sitting under the banner; the container is shown only
                        // after an image has loaded.
                        recyclerView.setPadding(
                            0,
                            0,
                            0,
                            container.height
                        )
                        container.show()
                    }

                    override fun onError(e: java.lang.Exception?) {
                        // Network retry runs only if the image view still exists; if it also
                        // fails, nothing is shown and no padding is added.
                        val bottomImageView = speakers_bottom_image_view ?: return

                        Picasso.get()
                            .load(attachmentDomainModel.thumbnail750Url)
                            .resize(width, 0)
                            .into(bottomImageView, object : Callback {
                                override fun onSuccess() {
                                    recyclerView.setPadding(0, 0, 0, container.height)
                                    container.show()
                                }

                                override fun onError(e: java.lang.Exception?) {}
                            })
                    }
                }
            )
    }

    private fun openSpeakerDetail(speakerId: String) {
        // Passes the speaker id with the event and component ids taken from the navigation args.
        navigate(
            SpeakerProfileNavAction(
                speakerId,
                args.component.eventId,
                args.component.id
            )
        )
    }
}
