/*
 * Displays one event resource as HTML in a WebView and keeps it in step with server-side changes.
 * The navigation arguments supply the component and the starting resource. A load of the
 * component's data is requested either at start (when navigateUpEnabled is false) or when a pusher
 * ComponentUpdated message arrives for the same component. A Success state then requests the
 * category resources, and the category list decides whether to reload the page or leave the
 * screen. An inner WebChromeClient puts fullscreen video into the activity's decor view and undoes
 * it afterwards.
 */
package com.quaderel.app.ui.event.resources.detail

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.quaderel.app.base.networkobserver.NetworkUIModel
import com.quaderel.app.extension.handleEvent
import com.quaderel.app.extension.setToolbarTitle
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.event.resources.ResourcesUIModel
import app.provider.ResourcesViewModel
import app.pusher.events.EventPusherViewModel
import com.quaderel.app.ui.pusher.PusherMessageModel
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.domain.resources.ResourceCategoryDomainModel
import com.quaderel.domain.resources.ResourceDomainModel
import com.quaderel.numeractive.R
import injection.FragmentInjector
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_resource_details.*
import analytics.AnalyticsTracker as AnalyticsEvents
import cd.ResourceDetailsWebViewFragmentArgs
import cd.ResourceWebViewClient
import livedata.observe
import utils.toHtml
import app.viewmodel.MapViewModelFactory as ViewModelFactory

class ResourceDetailsWebViewFragment : Fragment() {

    private val navArgs: ResourceDetailsWebViewFragmentArgs by navArgs()

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * The observers are attached only on first access to this lazy property. When
     * navigateUpEnabled is true, nothing touches it in onActivityCreated, so the first access
     * comes from updateComponent.
     */
    private val resourcesViewModel by lazy {
        val vm = ViewModelProviders.of(this, viewModelFactory).get(ResourcesViewModel::class.java).apply {
            observe(componentState, ::updateFragmentState)
            observe(componentDetailsEvent, ::updateNetworkState)
            observe(resourceCategories, ::onCategoriesUpdate)
        }
        vm
    }

    /**
     * Scoped to the activity rather than the fragment, so the same EventPusherViewModel instance
     * is shared with other fragments of that activity.
     */
    private val pusherViewModel by lazy {
        val vm =
            ViewModelProviders.of(activity!!, viewModelFactory).get(EventPusherViewModel::class.java).apply {
                observe(updatesRelay, ::updateComponent)
            }
        vm
    }

    /**
     * Starts as the navigation argument and is replaced by the fresh copy found in
     * onCategoriesUpdate, so later reloads render the latest title-independent content.
     */
    private lateinit var _resource: ResourceDomainModel

    override fun onAttach(context: Context) {
        // Injection must come first, because viewModelFactory is read by both lazy view models.
        FragmentInjector.inject(this)

        // Screen time and the screen view are keyed by the component id plus the resource id as a
        // string.
        ScreenOnTimeTimer(
            ViewTag.ResourceHtmlViewTag,
            navArgs.component.id,
            navArgs.resource.id.toString()
        ).startTracking(this)

        AnalyticsEvents.reportScreenView(
            ViewTag.ResourceHtmlViewTag,
            navArgs.component.id,
            navArgs.resource.id.toString()
        )

        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _resource = navArgs.resource
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_resource_details, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setToolbarTitle(_resource.title)
        // With navigateUpEnabled the toolbar shows the back icon and no initial load is started.
        // Otherwise the component is loaded once so that the refresh chain runs.
        if (navArgs.navigateUpEnabled) {
            requireActivity().findViewById<MeetingAppBar>(R.id.main_toolbar).showBackExitIcon()
        } else {
            resourcesViewModel.loadComponentData(navArgs.component)
        }

        resource_web_view.apply {
            scrollBarStyle = WebView.SCROLLBARS_INSIDE_OVERLAY

            settings.setBuiltInZoomControls(true)
            settings.displayZoomControls = false
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            // JavaScript is enabled because the resource HTML is rendered as-is through toHtml.
            settings.javaScriptEnabled = true

            webChromeClient = FullscreenChromeClient()
            // The client is handed this fragment, which exposes shouldOpenExternally publicly.
            webViewClient = ResourceWebViewClient(this@ResourceDetailsWebViewFragment)

            loadData(_resource.toHtml(), "text/html", "UTF-8")
        }

        // Reading the lazy property is what creates the pusher view model and subscribes
        // updateComponent.
        pusherViewModel
    }

    private fun updateComponent(pusherMessageModel: PusherMessageModel) {
        // Messages of any other type, or for another component id, are ignored.
        if (pusherMessageModel is PusherMessageModel.ComponentUpdated &&
            pusherMessageModel.componentId == navArgs.component.id
        ) {
            resourcesViewModel.loadComponentData(navArgs.component)
        }
    }

    private fun updateFragmentState(resourcesUIModel: ResourcesUIModel) {
        if (resourcesUIModel is ResourcesUIModel.Success) {
            // Only the Success state moves on to the category request. Other states change nothing
            // here.
            resourcesViewModel.loadCategoryResources(navArgs.component.id)
        }
    }

    private fun updateNetworkState(networkUIModel: NetworkUIModel) {
        handleEvent(networkUIModel)
    }

    /**
     * The lookups work in order: first the category is matched by resourcesCategoryId, then the
     * resource is matched by id within that category. For example, a null or empty list navigates
     * up. A list without category 7 pops back to resourcesFragment, which stays on the stack. If
     * category 7 is found but lacks this resource id, the screen navigates up. If the resource is
     * found, the page reloads with it.
     */
    private fun onCategoriesUpdate(categories: List<ResourceCategoryDomainModel>?) {
        if (categories.isNullOrEmpty()) {
            findNavController().navigateUp()
        } else {
            val category = categories.firstOrNull { cat -> cat.id == _resource.resourcesCategoryId }
            if (category == null) {
                findNavController().popBackStack(R.id.resourcesFragment, false)
            } else {
                category.resources
                    .firstOrNull { res -> res.id == _resource.id }
                    ?.let { res ->
                        _resource = res
                        resource_web_view.loadData(
                            _resource.toHtml(),
                            "text/html",
                            "UTF-8"
                        )
                    }
                    ?: findNavController().navigateUp()
            }
        }
    }

    /**
     * Opens phone, mail and messaging links as well as app links outside of the WebView.
     * Returns true when the url was handled here.
     */
    fun shouldOpenExternally(url: String): Boolean {
        // The checks run top to bottom. Any url starting with one of the six messaging schemes is
        // opened through ACTION_VIEW. Any url that contains the app link anywhere, not only as a
        // prefix, is opened the same way. Every other url returns false.
        return when {
            url.startsWith("tel:")
                    || url.startsWith("mailto:")
                    || url.startsWith("sms:")
                    || url.startsWith("smsto:")
                    || url.startsWith("mms:")
                    || url.startsWith("mmsto:") -> {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                true
            }
            url.contains("https://events.example/app") -> {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                true
            }
            else -> false
        }
    }

    private inner class FullscreenChromeClient : WebChromeClient() {
        /**
         * These hold the activity state captured in onShowCustomView and restored in
         * onHideCustomView.
         */
        private var originalOrientation = 0
        private var originalSystemUiVisibility = 0
        private var customView: View? = null
        private var customViewCallback: CustomViewCallback? = null

        override fun onShowCustomView(paramView: View, paramCustomViewCallback: CustomViewCallback) {
            // A second show request while a view is already displayed hides the current one and
            // does not show the new view.
            if (customView != null) {
                onHideCustomView()
                return
            }

            customView = paramView
            // The visibility flags and orientation are saved before anything is changed, so that
            // onHideCustomView can put them back.
            originalSystemUiVisibility = activity!!.window.decorView.systemUiVisibility
            originalOrientation = activity!!.requestedOrientation
            customViewCallback = paramCustomViewCallback

            (activity!!.window.decorView as FrameLayout).addView(
                customView,
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            activity!!.window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            xor View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            xor View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            xor View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            xor View.SYSTEM_UI_FLAG_FULLSCREEN
                            xor View.SYSTEM_UI_FLAG_IMMERSIVE
                    )
        }

        /**
         * No poster is supplied unless a custom view is currently shown.
         */
        override fun getDefaultVideoPoster(): Bitmap? {
            // drawable resource id of the video poster
            return if (customView == null) null
            else BitmapFactory.decodeResource(
                resources,
                2130837573
            )
        }

        override fun onHideCustomView() {
            (activity!!.window.decorView as FrameLayout).removeView(customView)
            customView = null
            activity!!.window.decorView.systemUiVisibility = originalSystemUiVisibility
            activity!!.requestedOrientation = originalOrientation

            customViewCallback!!.onCustomViewHidden()
            customViewCallback = null
        }
    }
}
