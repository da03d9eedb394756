/*
 * Shows one partner's details screen. It loads the partner and its contact persons using the
 * partnerId navigation argument, posts them into PartnerDetailsViewModel's LiveData, and redraws
 * the views whenever a value arrives. The screen view model is created lazily and registers its
 * three observers on first access, which happens in onActivityCreated, so loading and observing
 * start together. Whether the contact and social-media rows are visible depends on the partner's
 * forLogged flags and on whether the activity-scoped EventMainViewModel's eventColorStore reports
 * authorization. Injection in onAttach must run before either view model is touched, because both
 * are built with the injected factory.
 */
package com.quaderel.app.ui.event.partners.details

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.chips.ProfileCallbacks
import com.quaderel.app.base.networkobserver.NetworkUIModel
import com.quaderel.app.extension.handleEvent
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.setToolbarTitle
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.domain.common.IPerson
import app.partners.PartnerDomainModel
import app.domain.usecase.PersonListItem
import io.reactivex.functions.Consumer
import com.quaderel.numeractive.R
import com.squareup.picasso.Picasso
import contactpersons.ContactPersonsAdapter
import app.event.main.EventMainViewModel
import injection.FragmentInjector
import javax.inject.Inject
import livedata.observe
import app.navigation.actions.ActionGlobalContactPerson
import app.navigation.actions.AvatarPopupNavAction as ActionGlobalProfile
import app.partner.details.PartnerDetailsFragmentArgs
import app.partner.details.PartnerDetailsViewModel
import analytics.AnalyticsTracker as AnalyticsLogger
import utils.DeepLinkHandler
import app.viewmodel.MapViewModelFactory
import views.hide
import views.show

/**
 * Acts as the ProfileCallbacks target: text changes are passed to DeepLinkHandler, and person taps
 * navigate to the profile action.
 */
class PartnerDetailsFragment : Fragment(), ProfileCallbacks {

    /**
     * Set by FragmentInjector in onAttach; because it is lateinit, reading it before then throws.
     */
    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    /**
     * Supplies partnerId and component from the fragment's arguments. They are read in onAttach
     * for analytics and in onActivityCreated for loading.
     */
    private val navArgs: PartnerDetailsFragmentArgs by navArgs()

    /**
     * Screen-scoped view model. The observers in apply are registered once, on first access, with
     * this fragment passed as the lifecycle.
     */
    private val viewModel: PartnerDetailsViewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory
        )[PartnerDetailsViewModel::class.java].apply {
            // Network events from logActionsHandler are routed to handleEvent.
            observe(
                lifecycle = this@PartnerDetailsFragment,
                liveData = logActionsHandler,
                observerFunction = ::updateNetworkState
            )

            observe(
                lifecycle = this@PartnerDetailsFragment,
                liveData = partner,
                observerFunction = ::updatePartnerInfo
            )

            observe(
                lifecycle = this@PartnerDetailsFragment,
                liveData = contactPersons,
                observerFunction = ::updateContactPersons
            )
        }
    }

    /**
     * Scoped to the host activity, so other fragments of that activity using this factory get the
     * same instance. activity!! throws if this is first read while the fragment is detached.
     */
    private val mainViewModel: EventMainViewModel by lazy {
        ViewModelProvider(
            activity!!,
            viewModelFactory
        )[EventMainViewModel::class.java]
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // First access to viewModel here creates it and its observers. The partner is posted on
        // success; on failure the error consumer does nothing, so partner stays unset and
        // updatePartnerInfo never runs.
        viewModel.run {
            compositeDisposable.add(
                getPartnerUseCase.execute(navArgs.partnerId).subscribe(
                    Consumer { partner.postValue(it) },
                    Consumer<Throwable> { }
                )
            )
        }

        // On error, contact persons fall back to an empty list, which updateContactPersons turns
        // into a hidden contact-person group.
        viewModel.run {
            compositeDisposable.add(
                getContactPersonsUseCase.execute(navArgs.partnerId).subscribe(
                    { contactPersons.postValue(it) },
                    { contactPersons.postValue(emptyList()) }
                )
            )
        }
    }

    /**
     * Injection and both analytics calls run before super.onAttach. The timer and the screen event
     * are keyed by the view tag, the component id and the partner id as a string.
     */
    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        ScreenOnTimeTimer(ViewTag.PartnerDetailsViewTag, navArgs.component.id, navArgs.partnerId.toString()).start(this)
        AnalyticsLogger.logScreenEvent(ViewTag.PartnerDetailsViewTag, navArgs.component.id, navArgs.partnerId.toString())
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_partner_details, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Each of these three callbacks does nothing when the fragment has no context; otherwise it
     * hands the text to DeepLinkHandler.
     */
    override fun onMessageChanged(message: String?) {
        context?.let { DeepLinkHandler.openMessage(it, message) }
    }

    override fun onTitleChanged(title: String?) {
        context?.let { DeepLinkHandler.openTitle(it, title) }
    }

    override fun onSubtitleChanged(subtitle: String?) {
        context?.let { DeepLinkHandler.openSubtitle(it, subtitle) }
    }

    /**
     * Opens the profile popup action for the tapped person.
     */
    override fun onPersonUpdated(person: IPerson) {
        navigate(ActionGlobalProfile(person))
    }

    private fun updateNetworkState(networkState: NetworkUIModel) {
        handleEvent(networkState)
    }

    /**
     * Redraws every partner field on each emission and sets visibility in both directions, so a
     * later partner value can show rows that an earlier one hid.
     */
    private fun updatePartnerInfo(partner: PartnerDomainModel) {
        setToolbarTitle(partner.name)

        // clipToOutline makes the logo draw inside the view's outline rather than its full
        // rectangle.
        requireView().findViewById<ImageView>(R.id.partner_details_logo_image_view).clipToOutline = true
        Picasso.get().load(partner.pictureAttachment?.thumbnail200Url).into(requireView().findViewById<ImageView>(R.id.partner_details_logo_image_view))

        requireView().findViewById<TextView>(R.id.partner_name_text_view).text = partner.name
        requireView().findViewById<TextView>(R.id.partner_subname_text_view).text = partner.subname
        requireView().findViewById<TextView>(R.id.partner_description_text_view).text = partner.description

        val website = partner.www
        // A null or empty www hides both the title and the link. Otherwise partner.www is used as
        // both the link text and the click target.
        if (website.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.partner_website_title_text_view).hide()
            requireView().findViewById<TextView>(R.id.partner_website_text_view).hide()
        } else {
            requireView().findViewById<TextView>(R.id.partner_website_title_text_view).show()
            requireView().findViewById<TextView>(R.id.partner_website_text_view).apply {
                setOnClickListener { this@PartnerDetailsFragment.openLink(partner.www) }
                text = partner.www
                show()
            }
        }

        // Holds the result of isAuthorized() for the current event.
        val needAccessColor = mainViewModel.eventColorStore.isAuthorized()

        // Contact rows are hidden only when forLoggedContact is true and the user is not
        // authorized; the second clause reduces to !needAccessColor because forLoggedContact is
        // already true there. Example: forLoggedContact=true with authorized=false hides all four
        // views, while authorized=true or forLoggedContact=false falls through to the else branch.
        if (partner.forLoggedContact && (!needAccessColor || partner.forLoggedContact.not())) {
            requireView().findViewById<TextView>(R.id.partner_email_title_text_view).hide()
            requireView().findViewById<TextView>(R.id.partner_email_text_view).hide()
            requireView().findViewById<TextView>(R.id.partner_phone_number_title_text_view).hide()
            requireView().findViewById<TextView>(R.id.partner_phone_number_text_view).hide()
        } else {
            val email = partner.email
            val phone = partner.phone

            // In each block the title follows its value view, so an empty email or phone hides
            // both of its views while the other row can still show.
            requireView().findViewById<TextView>(R.id.partner_email_text_view).apply {
                if (email.isNullOrEmpty()) {
                    requireView().findViewById<TextView>(R.id.partner_email_title_text_view).hide()
                    hide()
                } else {
                    text = email
                    setOnClickListener { sendMail(email) }
                    requireView().findViewById<TextView>(R.id.partner_email_title_text_view).show()
                    show()
                }
            }

            requireView().findViewById<TextView>(R.id.partner_phone_number_text_view).apply {
                if (phone.isNullOrEmpty()) {
                    requireView().findViewById<TextView>(R.id.partner_phone_number_title_text_view).hide()
                    hide()
                } else {
                    text = phone
                    setOnClickListener { makeCall(phone) }
                    requireView().findViewById<TextView>(R.id.partner_phone_number_title_text_view).show()
                    show()
                }
            }
        }

        // The contact header reads the title visibilities set above, so this check must run after
        // the website and contact blocks. It hides only when all three titles are gone.
        if (requireView().findViewById<TextView>(R.id.partner_phone_number_title_text_view).isGone &&
            requireView().findViewById<TextView>(R.id.partner_email_title_text_view).isGone &&
            requireView().findViewById<TextView>(R.id.partner_website_title_text_view).isGone
        ) {
            requireView().findViewById<TextView>(R.id.partner_contact_details_header).hide()
        } else {
            requireView().findViewById<TextView>(R.id.partner_contact_details_header).show()
        }

        // Same gate as the contact rows, but using forLoggedSocialMedia. When it hides, the header
        // goes too and the per-network checks below are skipped.
        if (partner.forLoggedSocialMedia &&
            (!needAccessColor || partner.forLoggedSocialMedia.not())
        ) {
            requireView().findViewById<TextView>(R.id.partner_social_media_header).hide()
            requireView().findViewById<ImageView>(R.id.partner_social_facebook_image_button).hide()
            requireView().findViewById<ImageView>(R.id.partner_social_twitter_image_button).hide()
            requireView().findViewById<ImageView>(R.id.partner_social_linkedin_image_button).hide()
            requireView().findViewById<ImageView>(R.id.partner_social_instagram_image_button).hide()
            requireView().findViewById<ImageView>(R.id.partner_social_youtube_image_button).hide()
        } else {
            val facebookProfile = partner.facebookProfile
            val twitterProfile = partner.twitterProfile
            val linkedinProfile = partner.linkedProfile
            val instagramProfile = partner.instagramProfile
            val youtubeProfile = partner.youtubeProfile

            // Each button shows only for a non-empty profile link and opens that link on click.
            requireView().findViewById<ImageView>(R.id.partner_social_facebook_image_button).apply {
                if (facebookProfile.isNullOrEmpty()) {
                    hide()
                } else {
                    show()
                    setOnClickListener { this@PartnerDetailsFragment.openLink(facebookProfile) }
                }
            }

            requireView().findViewById<ImageView>(R.id.partner_social_linkedin_image_button).apply {
                if (linkedinProfile.isNullOrEmpty()) {
                    hide()
                } else {
                    show()
                    setOnClickListener { this@PartnerDetailsFragment.openLink(linkedinProfile) }
                }
            }

            requireView().findViewById<ImageView>(R.id.partner_social_twitter_image_button).apply {
                if (twitterProfile.isNullOrEmpty()) {
                    hide()
                } else {
                    show()
                    setOnClickListener { this@PartnerDetailsFragment.openLink(twitterProfile) }
                }
            }

            requireView().findViewById<ImageView>(R.id.partner_social_instagram_image_button).apply {
                if (instagramProfile.isNullOrEmpty()) {
                    hide()
                } else {
                    show()
                    setOnClickListener { context.openLink(instagramProfile) }
                }
            }

            requireView().findViewById<ImageView>(R.id.partner_social_youtube_image_button).apply {
                if (youtubeProfile.isNullOrEmpty()) {
                    hide()
                } else {
                    show()
                    setOnClickListener { context.openLink(youtubeProfile) }
                }
            }

            // Runs after all five buttons are set. The header is hidden only if every button is
            // gone, so a single present profile keeps it visible.
            if (requireView().findViewById<ImageView>(R.id.partner_social_twitter_image_button)
                    .isGone &&
                requireView().findViewById<ImageView>(R.id.partner_social_linkedin_image_button)
                    .isGone &&
                requireView().findViewById<ImageView>(R.id.partner_social_facebook_image_button)
                    .isGone &&
                requireView().findViewById<ImageView>(R.id.partner_social_youtube_image_button)
                    .isGone &&
                requireView().findViewById<ImageView>(R.id.partner_social_instagram_image_button)
                    .isGone
            ) {
                requireView().findViewById<TextView>(R.id.partner_social_media_header).hide()
            } else {
                requireView().findViewById<TextView>(R.id.partner_social_media_header).show()
            }
        }
    }

    /**
     * An empty list, including the error fallback posted in onActivityCreated, hides the whole
     * contact-person group.
     */
    private fun updateContactPersons(contactPersons: List<PersonListItem>) {
        if (contactPersons.isNotEmpty()) {
            requireView().findViewById<Group>(R.id.partner_contact_person_group).show()

            // Both !! assertions throw if the fragment has no context or the divider drawable
            // cannot be loaded.
            val dividerDecorator = DividerItemDecoration(context, RecyclerView.VERTICAL).apply {
                setDrawable(
                    ContextCompat.getDrawable(context!!, R.drawable.item_space_divider_1dp)!!
                )
            }

            requireView().findViewById<RecyclerView>(R.id.partner_contact_persons_recycler_view).apply {
                // Vertical scrolling is turned off in the layout manager, so the list does not
                // scroll on its own.
                layoutManager = object : LinearLayoutManager(context) {
                    override fun canScrollVertically(): Boolean = false
                }
                addItemDecoration(dividerDecorator)
                // The click handler does nothing until the partner has been posted.
                adapter = ContactPersonsAdapter(contactPersons) { contactPerson ->
                    viewModel.partner.value?.let { navigate(ActionGlobalContactPerson(contactPerson, it.name)) }
                }
            }
        } else {
            requireView().findViewById<Group>(R.id.partner_contact_person_group).hide()
        }
    }
}
