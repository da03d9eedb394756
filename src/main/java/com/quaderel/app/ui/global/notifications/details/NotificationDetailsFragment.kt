/*
 * Shows one notification passed in through navigation arguments: its logo or a fallback icon,
 * title, description, a creation time formatted relative to today, and a button that opens its
 * deep link. Everything is filled in once in onActivityCreated, after onCreateView has inflated
 * the layout, reading the arguments and the host activity's MainViewModel for event colours.
 * onAttach runs first, calling the injector and starting screen-time analytics before any view
 * work.
 */
package com.quaderel.app.ui.global.notifications.details

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.button.MaterialButton
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.numeractive.R
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import analytics.logViewTag
import dateformat.dateDefaultFormat
import dateformat.time12HFormat
import dateformat.time24HFormat
import app.deeplink.DeepLinkParser
import views.hide
import views.show
import injection.FragmentInjector
import app.event.main.MainViewModel
import notification.NotificationDetailsArgs
import notification.PicassoImageLoader
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import app.viewmodel.MapViewModelFactory

class NotificationDetailsFragment :
    Fragment() {

    /**
     * Built on first access in onActivityCreated, so the lateinit viewModelFactory must be
     * assigned by then or Kotlin throws UninitializedPropertyAccessException. Scoping to
     * activity!! shares the instance with the host activity and throws if the fragment is
     * detached.
     */
    private val mainViewModel: MainViewModel by lazy {
        ViewModelProviders.of(
            activity!!,
            viewModelFactory
        ).get(MainViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_notification_details, container, false)
    }

    /**
     * navArgs throws if the fragment has no arguments, so this is only read from onActivityCreated
     * onward.
     */
    private val args by navArgs<NotificationDetailsArgs>()

    lateinit var viewModelFactory: MapViewModelFactory

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Clipping to the outline cuts the image to the view's outline shape rather than its
        // rectangular bounds.
        requireView().findViewById<ImageView>(R.id.notification_details_image_view)
            .clipToOutline = true
        // A null anywhere in the chain up to the thumbnail URL falls through to the fallback icon
        // below. With the OFFLINE policy Picasso serves the URL only from its cache, and the
        // PicassoImageLoader callback gets the URL and the same view.
        args.notification.eventDisplayData?.logoAttachment?.thumbnail200Url?.let { url ->
            Picasso.get()
                .load(url)
                .noFade()
                .networkPolicy(NetworkPolicy.OFFLINE)
                .into(
                    requireView().findViewById(R.id.notification_details_image_view),
                    PicassoImageLoader(
                        url,
                        requireView().findViewById(R.id.notification_details_image_view)
                    )
                )
        } ?: run {
            requireView().findViewById<ImageView>(R.id.notification_details_image_view)
                .setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.icon_notification
                    )
                )
        }
        requireView().findViewById<TextView>(R.id.notification_details_description_text_view).text =
            args.notification.description
        requireView().findViewById<TextView>(R.id.notification_details_title_text_view).text =
            args.notification.title

        requireView().findViewById<TextView>(R.id.notification_details_time_text_view).text =
            run {
                val timestamp = args.notification.createdAt
                val is24HourFormat = DateFormat.is24HourFormat(context)
                // Converting to the default zone makes the day check and the printed text use
                // local time, the same zone DateTime() uses for now.
                val timestampParsed = DateTime(timestamp)
                    .withZone(DateTimeZone.getDefault())
                val now = DateTime()
                // Today's notifications show only the time, older ones the date
                if (now.dayOfYear == timestampParsed.dayOfYear && now.year == timestampParsed.year) {
                    if (is24HourFormat) {
                        timestampParsed.toString(time24HFormat).toUpperCase()
                    } else {
                        timestampParsed.toString(time12HFormat).toUpperCase()
                    }
                } else {
                    // Both parts must match, so a notification from the same day one year earlier
                    // has an equal dayOfYear but a different year and lands here.
                    timestampParsed.toString(dateDefaultFormat).toUpperCase()
                }
            }

        val eventColors = mainViewModel.getEventColors()
        if (eventColors != null) {
            // Color.parseColor throws IllegalArgumentException on strings it cannot parse; when
            // getEventColors returns null the button keeps its layout colours.
            val mainColor = Color.parseColor(eventColors.mainColor)
            val mainTextColor = Color.parseColor(eventColors.mainTextColor)
            requireView().findViewById<MaterialButton>(R.id.notification_details_navigate_button)
                .backgroundTintList =
                ColorStateList.valueOf(mainColor)
            requireView().findViewById<MaterialButton>(R.id.notification_details_navigate_button)
                .setTextColor(mainTextColor)
        }

        args.notification.deepLink.let { deepLink ->
            val navigateButton = requireView().findViewById<MaterialButton>(
                R.id.notification_details_navigate_button
            )
            // Only links DeepLinkParser accepts as meeting links get a visible button; any other
            // link leaves it hidden and without a click listener.
            if (!DeepLinkParser.isMeetingDeepLink(deepLink)) {
                navigateButton.hide()
            } else {
                // The whole link goes to the navigation graph, whose deep links name the app's host.
                navigateButton.show()
                navigateButton.setOnClickListener {
                    // navigate(Uri) throws IllegalArgumentException if no destination in the graph
                    // matches the link.
                    findNavController().navigate(Uri.parse(deepLink))
                }
            }
        }
    }

    /**
     * Injection, the timer and the view-tag log all run before super.onAttach, and before
     * onActivityCreated reads mainViewModel.
     */
    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        val viewTag = ViewTag.NotificationDetailViewTag
        ScreenOnTimeTimer(viewTag, null, null).start(this)
        logViewTag(viewTag)
        super.onAttach(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
