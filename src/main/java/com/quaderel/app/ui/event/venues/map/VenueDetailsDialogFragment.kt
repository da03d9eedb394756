/*
 * Shows a venue's details in an animated dialog, with the event's accent and button-text colors
 * taken from the navigation args. initViews fills the name, description, address, website link and
 * route button from args.venue. It then picks a setup path: with no header image it calls
 * setupScrollView, and with one it either loads the image through Picasso or waits for the image
 * view's layout. ScrollLayoutListener and ScrollViewListener each run once, after the scroll view
 * first has a nonzero measured height; the first picks which view gets the rounded white
 * background and registers the second, which shows the scroll view.
 */
package com.quaderel.app.ui.event.venues.map

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.navArgs
import android.content.Intent
import android.net.Uri
import app.navigation.actions.ActionGlobalDashboardFragment
import com.quaderel.app.ui.main.MainActivity
import utils.DeepLinkHandler
import app.deeplink.DeepLinkParser
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.numeractive.R
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import b0.ColorResolver
import dialog.AnimatedDialogFragment
import views.show
import kotlinx.android.synthetic.main.popup_venue_details.*
import app.util.CommonUtils
import app.listener.VenueDetailsDialogFragmentArgs
import app.listener.VenueHeaderImageLoader
import app.listener.VenueHeaderLayoutListener

class VenueDetailsDialogFragment : AnimatedDialogFragment() {

    /**
     * Read lazily from the fragment's arguments; venue and eventColors supply every text, color
     * and link that initViews sets.
     */
    val args: VenueDetailsDialogFragmentArgs by navArgs()

    override fun getViewTag(): ViewTag {
        return ViewTag.VenueMapLocationViewTag
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.popup_venue_details, container, false)
    }

    override fun initViews() {
        // Both color strings must be in a form Color.parseColor accepts, such as "#RRGGBB"; any
        // other string makes it throw IllegalArgumentException.
        val accentColor = Color.parseColor(args.eventColors.accentColor)
        val buttonTextColor = Color.parseColor(args.eventColors.buttonTextColor)

        venue_details_location_icon_image_view.imageTintList = ColorStateList.valueOf(accentColor)
        venue_details_location_text_view.setTextColor(accentColor)

        venue_details_visit_website_text_view.setTextColor(accentColor)
        venue_details_description_text_view.setLinkTextColor(accentColor)

        venue_details_set_route_button.backgroundTintList = ColorStateList.valueOf(accentColor)
        venue_details_set_route_button.setTextColor(buttonTextColor)

        venue_details_name_text_view.text = args.venue.name

        // A blank or whitespace-only description leaves the description view as the layout defines
        // it; only non-blank text is set and shown.
        when {
            !args.venue.description.isBlank() -> {
                venue_details_description_text_view.text = args.venue.description
                venue_details_description_text_view.show()
            }
        }

        venue_details_location_text_view.text = args.venue.address

        // Without a header image the scroll view is set up at once; with one, the image's
        // proportions choose how it is loaded.
        when (val headerImage = args.venue.headerImage) {
            null -> setupScrollView()
            else -> {
                // For example, height 1500 and width 500 give 3, which is above 2 and takes the
                // Picasso path.
                val ratio = headerImage.height / headerImage.width

                if (ratio > 2) {
                    // Picasso treats a 0 width in resize as "keep the aspect ratio", so only the
                    // height is fixed, to 450 dp in pixels (targetWidth).
                    val width = 0

                    val targetWidth = CommonUtils.dpToPx(450)

                    // NetworkPolicy.OFFLINE makes Picasso serve the thumbnail from its cache
                    // without a network request; VenueHeaderImageLoader is the load's callback and
                    // gets the fragment and the image.
                    Picasso.get()
                        .load(headerImage.thumbnail750Url)
                        .networkPolicy(NetworkPolicy.OFFLINE)
                        .resize(width, targetWidth)
                        .into(
                            venue_details_header_image_view,
                            VenueHeaderImageLoader(this, headerImage)
                        )
                } else {
                    // For images no more than about twice as tall as wide, the work waits for the
                    // image view's global layout so that its measured size is known.
                    venue_details_header_image_view.viewTreeObserver
                        .addOnGlobalLayoutListener(
                            VenueHeaderLayoutListener(
                                view = venue_details_header_image_view,
                                attachment = headerImage,
                                fragment = this
                            )
                        )
                }
            }
        }

        // The website link is shown and clickable only for a non-blank URL; a blank one leaves the
        // link view as laid out.
        when (args.venue.websiteUrl.isBlank()) {
            false -> {
                venue_details_visit_website_text_view.show()
                venue_details_visit_website_text_view
                    .setOnClickListener { DeepLinkHandler.urlCache(it.context, args.venue.websiteUrl) }
            }
            true -> Unit
        }

        // Without a deep link the button opens a map app; with one it switches to the dashboard.
        when (args.venue.deepLink) {
            null -> {
                venue_details_set_route_button.text = getString(R.string.venues_set_route_to_this_place)
                venue_details_set_route_button.setOnClickListener {
                    // The maps app, at the venue's position and with its address as the query.
                    val venue = args.venue
                    // For example, latitude 52.1, longitude 4.3 and address "Main St 1" give
                    // "geo:52.1,4.3?q=Main%20St%201", since Uri.encode turns the space into %20.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:${venue.latitude},${venue.longitude}?q=" + Uri.encode(venue.address))))
                }
            }
            else -> {
                venue_details_set_route_button.text = getString(R.string.redirect)
                // The click casts the host activity to MainActivity, so this branch needs the
                // dialog to be hosted by MainActivity.
                venue_details_set_route_button.setOnClickListener {
                    (activity as MainActivity).navigationManager.close()
                    // The venue's link, its host and event segments dropped (LinkFormatter's format), is the dashboard's deep link.
                    val dashboardId = DeepLinkParser.removeEventSegments(args.venue.deepLink!!)
                    androidx.navigation.fragment.NavHostFragment.findNavController(this).navigate(ActionGlobalDashboardFragment(dashboardId))
                }
            }
        }

        // Cancel closes through the exit animation rather than dismissing at once.
        venue_details_cancel_button.setOnClickListener { startExitAnimation() }
    }

    /**
     * Called from initViews when the venue has no header image; the listener waits for the scroll
     * view's measurement before styling it.
     */
    fun setupScrollView() {
        venue_details_nested_scroll_view.viewTreeObserver.addOnGlobalLayoutListener(
            ScrollLayoutListener(
                view = venue_details_nested_scroll_view,
                dialogFragment = this
            )
        )
    }

    override fun handleTouch(motionEvent: MotionEvent): Boolean {
        // getGlobalVisibleRect and rawX/rawY are both in screen coordinates, so the touch point
        // can be tested against the container's visible bounds directly.
        val rectF = Rect()
        venue_details_container_constraint_layout.getGlobalVisibleRect(rectF)

        // A touch outside the dialog container closes the dialog.
        val isOutsideClick = !rectF.contains(motionEvent.rawX.toInt(), motionEvent.rawY.toInt())

        // True tells the caller the touch was consumed; a touch inside the container returns false
        // and is handled as usual.
        return when {
            isOutsideClick -> startExitAnimation().let { true }
            else -> false
        }
    }

    // Runs once, after the scroll view has been measured, to size and style it.
    class ScrollLayoutListener(
        private val view: View,
        private val dialogFragment: VenueDetailsDialogFragment
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        /**
         * Guards against a second run if the callback fires again before the removal takes effect.
         */
        private var laidOut: Boolean = false

        /**
         * Layout passes where the view still measures 0 in height are ignored, and the listener
         * stays registered for the next pass.
         */
        override fun onGlobalLayout() {
            when (view.measuredHeight > 0) {
                false -> Unit
                true -> {
                    // Removing the listener here makes the styling run once, on the first pass
                    // with a real height.
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    when (laidOut) {
                        true -> Unit
                        else -> {
                            laidOut = true

                            val scrollLayout = view as NestedScrollView

                            // When registered by setupScrollView, this is the same view as
                            // scrollLayout.
                            val scrollView = dialogFragment.venue_details_nested_scroll_view

                            scrollView.viewTreeObserver
                                .addOnGlobalLayoutListener(ScrollViewListener(scrollView))

                            // The scroll view's own height is compared with the height of its
                            // single content child.
                            val layoutMeasure = scrollLayout.measuredHeight
                            val layoutHeight = scrollLayout.getChildAt(0).height

                            // Scroll view 800 px over content 500 px: the content fits, so the
                            // container gets the round white background and the scroll view wraps
                            // content. Content 1200 px, or equal heights, takes the else branch.
                            when (layoutMeasure > layoutHeight) {
                                true -> {
                                    val constraintLayout = dialogFragment.venue_details_container_constraint_layout

                                    constraintLayout.let { container ->
                                        container.background = ColorResolver.Drawables.getDrawable(
                                            container.context,
                                            R.drawable.shape_round_4dp
                                        )
                                        container.backgroundTintList = ColorStateList.valueOf(Color.WHITE)
                                        container.clipToOutline = true
                                    }

                                    // The scroll view's height is set to wrap its content, with a
                                    // vertical weight of 1.
                                    val scrollViewParams = scrollView.layoutParams as ConstraintLayout.LayoutParams
                                    scrollViewParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                                    scrollViewParams.verticalWeight = 1f
                                    scrollView.layoutParams = scrollViewParams
                                }
                                else -> {
                                    scrollView.isFillViewport = true
                                    val scrollViewParams = scrollView.layoutParams as ConstraintLayout.LayoutParams
                                    // In ConstraintLayout a height of 0 is MATCH_CONSTRAINT, so
                                    // the constraints size the scroll view, and isFillViewport
                                    // stretches its child to that height.
                                    scrollViewParams.height = 0
                                    scrollView.layoutParams = scrollViewParams

                                    scrollView.background = ColorResolver.Drawables.getDrawable(
                                        scrollView.context,
                                        R.drawable.shape_round_4dp
                                    )
                                    scrollView.backgroundTintList = ColorStateList.valueOf(Color.WHITE)
                                    scrollView.clipToOutline = true
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Calls show on the scroll view once, at the first layout where it has a nonzero measured
     * height, then removes itself.
     */
    class ScrollViewListener(
        private val view: View
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        /**
         * Same one-shot guard as in ScrollLayoutListener.
         */
        private var laidOut: Boolean = false

        override fun onGlobalLayout() {
            when (view.measuredHeight > 0) {
                false -> Unit
                true -> {
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    when (laidOut) {
                        true -> Unit
                        else -> {
                            laidOut = true

                            (view as NestedScrollView).show()
                        }
                    }
                }
            }
        }
    }
}
