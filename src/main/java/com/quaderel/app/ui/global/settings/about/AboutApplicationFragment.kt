/*
 * Shows the app's about screen: it inflates the layout, tints the buttons and contact texts with
 * the event's colours when the shared event view model has any, fills in the version and contact
 * texts, and gives each control a click handler. The handlers open mail, browser, dialer or store
 * apps through intents, or navigate to the licences screen. onAttach runs the dependency injection
 * that the view model lookup needs, then starts screen-time tracking and logs the screen view.
 * Every view lookup goes through a per-view cache that onDestroyView empties.
 */
package com.quaderel.app.ui.global.settings.about

import analytics.logScreenView
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.ActionOnlyNavDirections
import com.quaderel.app.extension.navigate
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.widget.TextButton
import com.quaderel.numeractive.R
import app.event.main.EventMainViewModel
import injection.FragmentInjector
import app.viewmodel.MapViewModelFactory

class AboutApplicationFragment : Fragment() {

    // Views looked up by id, kept until the view is destroyed
    private val viewCache = mutableMapOf<Int, View?>()

    /**
     * Set by FragmentInjector.inject in onAttach; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: MapViewModelFactory

    /**
     * Scoped to the activity, so every fragment of that activity gets the same instance; lazy, so
     * it is first built in onActivityCreated, after injection, and activity!! throws if the
     * fragment is detached.
     */
    private val mainViewModel: EventMainViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory).get(EventMainViewModel::class.java)
    }

    /**
     * Returns a cached view, otherwise searches the current view and caches the hit; a miss is not
     * stored, so a later call searches again.
     */
    private fun findCachedView(id: Int): View? {
        var result = viewCache[id]
        if (result == null) {
            result = view?.findViewById(id)
            if (result != null) {
                viewCache += id to result
            }
        }
        return result
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_about_application, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // When no event colours are set, the block is skipped and the layout's own colours stay.
        mainViewModel.getEventColors()?.let {
            // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException
            // on an unrecognised string, which would end onActivityCreated here.
            val mainColor = Color.parseColor(it.mainColor)

            (findCachedView(R.id.about_app_send_feedback_text_button) as TextButton).applyEventColors(it)
            (findCachedView(R.id.about_app_rate_application_text_button) as TextButton).applyEventColors(it)
            (findCachedView(R.id.about_app_request_demo_text_button) as TextButton).applyEventColors(it)
            (findCachedView(R.id.about_app_terms_text_button) as TextButton).applyEventColors(it)
            (findCachedView(R.id.about_app_licensing_text_button) as TextButton).applyEventColors(it)

            (findCachedView(R.id.about_app_email_text_view) as TextView).setTextColor(mainColor)
            (findCachedView(R.id.about_app_phone_number_text_view) as TextView).setTextColor(mainColor)
            (findCachedView(R.id.about_app_website_text_view) as TextView).setTextColor(mainColor)
        }


        (findCachedView(R.id.about_app_version_text_view) as TextView).text = String.format(
            getString(R.string.about_app_version),
            "5.1.2"
        )
        // The licensing button opens the open-source licences, the graph's screen that nothing
        // else leads to.
        (findCachedView(R.id.about_app_licensing_text_button) as TextButton).setOnClickListener {
            navigate(ActionOnlyNavDirections(R.id.licensesFragment))
        }

        (findCachedView(R.id.about_app_email_text_view) as TextView).text =
            getString(R.string.about_us_email)
        (findCachedView(R.id.about_app_website_text_view) as TextView).text =
            getString(R.string.about_us_website)
        (findCachedView(R.id.about_app_phone_number_text_view) as TextView).text =
            "+15555550100"

        (findCachedView(R.id.about_app_email_text_view) as TextView).setOnClickListener {
            // ACTION_SENDTO with a mailto: URI is offered only to apps that handle email.
            val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.about_us_email)))
            startActivity(emailIntent)
        }

        (findCachedView(R.id.about_app_website_text_view) as TextView).setOnClickListener {
            val browserIntent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(getString(R.string.about_us_website_route))
            }
            startActivity(browserIntent)
        }
        (findCachedView(R.id.about_app_phone_number_text_view) as TextView).setOnClickListener {
            val intent = Intent(Intent.ACTION_DIAL).apply {
                // ACTION_DIAL only fills in the dialer and does not place the call, so no call
                // permission is needed; the number dialled comes from a string resource, while the
                // number shown is set separately above.
                data = Uri.parse("tel:${getString(R.string.about_us_phone_call)}")
            }
            // resolveActivity returns null when no app can dial, and the tap then does nothing
            // instead of throwing ActivityNotFoundException.
            if (intent.resolveActivity(requireActivity().packageManager) != null) {
                startActivity(intent)
            }
        }

        (findCachedView(R.id.about_app_facebook_image_view) as ImageView).setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.about_links_facebook))))
        }

        (findCachedView(R.id.about_app_social_twitter_image_view) as ImageView).setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.about_links_twitter))))
        }

        (findCachedView(R.id.about_app_social_linkedin_image_view) as ImageView).setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.about_links_linkedin))))
        }

        (findCachedView(R.id.about_app_send_feedback_text_button) as TextButton).setOnClickListener {
            // Sends the same mail intent as tapping the email address.
            val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.about_us_email)))
            startActivity(emailIntent)
        }

        (findCachedView(R.id.about_app_rate_application_text_button) as TextButton).setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + requireContext().packageName))
            if (intent.resolveActivity(requireActivity().packageManager) != null) {
                startActivity(intent)
            }
        }

        (findCachedView(R.id.about_app_request_demo_text_button) as TextButton).setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.about_links_request_demo))))
        }

        (findCachedView(R.id.about_app_terms_text_button) as TextButton).setOnClickListener {
            val browserIntent = Intent(
                Intent.ACTION_VIEW, Uri.parse(getString(R.string.about_links_terms_and_conditions))
            )
            startActivity(browserIntent)
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before anything reads viewModelFactory, since mainViewModel is first used
        // in onActivityCreated.
        FragmentInjector.inject(this)
        val viewTag = ViewTag.AboutApplicationViewTag
        ScreenOnTimeTimer(viewTag, null, null).attach(this)
        // Logged on each attach, not on each view creation, so returning from the back stack with
        // only the view recreated logs nothing new.
        logScreenView(viewTag)
        super.onAttach(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cached views belong to the destroyed hierarchy; without clearing, the next view
        // would be wired through stale references.
        viewCache.clear()
    }

    companion object {
        const val DEFAULT_INT = 0
    }

}
