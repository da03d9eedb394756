/*
 * Fills an inflated person-profile layout from one of four sources (a plain person, the signed-in
 * user's own profile, another user's profile, or a speaker), and also offers a log-in state. It
 * wires the layout's buttons to ProfileCallbacks listeners. bindPerson, bindMyProfile,
 * bindUserProfile and bindSpeaker each store their callbacks, optionally tint views with the
 * event's main color, and fill details and social links. Each then hides loading placeholders and
 * ends with updateSectionVisibility, which derives section titles from the fields filled before
 * it. All view lookups go through findCachedView. Tag collapsing waits for a layout pass, through
 * TagGroupLayoutListener, before the group's full height is known.
 */
package com.quaderel.app.ui.widget.person.profile

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.quaderel.app.ui.widget.person.AvatarView
import com.quaderel.app.ui.widget.tag.MeetingTagGroup
import com.quaderel.domain.common.IPerson
import com.quaderel.domain.common.ITag
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.speakers.SpeakerDomainModel
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.numeractive.R
import androidx.core.graphics.ColorUtils
import app.ui.chips.ProfileCallbacks
import textviews.clearText
import textviews.setTextOrHide
import utils.DeepLinkHandler
import views.hide
import views.show
import java.util.Locale

/**
 * Has only the two-argument view constructor, so it can be created by layout inflation with a
 * non-null AttributeSet but not from code with a context alone.
 */
class PersonProfileLayout(
    context: Context,
    attributeSet: AttributeSet
) : RelativeLayout(context, attributeSet) {

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this runs before
     * viewCache and the fields below exist. Inflation must therefore not reach findCachedView or
     * those fields.
     */
    init {
        inflate(context, R.layout.layout_person_profile, this)
    }

    /**
     * Maps a view id to the view found for it. Because the layout is inflated once in init, a
     * cached reference stays valid for this layout's lifetime.
     */
    val viewCache = mutableMapOf<Int, View>()

    /**
     * The listener that social-link, avatar, email and phone clicks dispatch through. Handlers
     * read it at click time and call it only when it is an ActionCallbacks or EditCallbacks; any
     * other type gets no call.
     */
    var profileListener: ProfileCallbacks? = null
    /**
     * Set by bindMyProfile and bindLogIn. The log-in button calls onRetry on it.
     */
    var myProfileListener: ProfileCallbacks.EditCallbacks? = null
    var speakerListener: ProfileCallbacks.BaseCallbacks? = null
    /**
     * Set by bindUserProfile. The message and add-to-friends icons call onDismiss and onConfirm on
     * it.
     */
    var userProfileListener: ProfileCallbacks.ActionCallbacks? = null

    /**
     * Becomes true on the first collapse in setupCollapsingTagsLayout, so later layout listeners
     * leave the recorded height and collapsed size alone.
     */
    var tagsCollapsed = false
    /**
     * Full tag-group height captured at that first collapse, in pixels. The expand button restores
     * this value.
     */
    var tagsHeight = 0
    /**
     * Starts true because the first collapse shrinks the group. The expand button flips it on
     * every click.
     */
    var isTagGroupCollapsed = true

    //region public methods

    fun bindPerson(
        myProfileCallbacks: ProfileCallbacks,
        eventColors: EventColorsDomainModel?,
        person: IPerson
    ) {
        // Stored so the social-link and avatar handlers from setupPersonDetails and
        // setupSocialLinks can dispatch by the listener's runtime type.
        profileListener = myProfileCallbacks

        if (eventColors != null) {
            setupEventColors(eventColors)
        }

        // A plain person has no offer or need text, so the goals section is hidden outright rather
        // than derived.
        findCachedView(R.id.person_profile_my_goals_section_linear_layout)?.hide()

        setupPersonDetails(false, person)
        setupSocialLinks(false, person)

        // Passing null for the tag click means tags are added without a click action of their own.
        setTags(person.tags, null)

        hidePlaceholders()
        updateSectionVisibility()
    }

    fun bindMyProfile(
        myProfileCallbacks: ProfileCallbacks.EditCallbacks?,
        myProfile: UserDomainModel,
        eventColors: EventColorsDomainModel?
    ) {
        // The same object fills both fields: profileListener for the shared handlers, and
        // myProfileListener for the own-profile QR code and log-in actions.
        profileListener = myProfileCallbacks
        myProfileListener = myProfileCallbacks

        // With event colors, setupEventColors tints the QR button itself. Without them, the QR
        // button falls back to the app's main color with the same MULTIPLY mode.
        if (eventColors != null) {
            setupEventColors(eventColors)
        } else {
            findCachedView(R.id.person_profile_qr_code_button)?.let {
                it as ImageButton
                it.setColorFilter(
                    ContextCompat.getColor(context, R.color.APP_MAIN_COLOR),
                    PorterDuff.Mode.MULTIPLY
                )
            }
        }

        findCachedView(R.id.person_profile_qr_code_section)?.let { it as RelativeLayout
            it.show()
        }

        findCachedView(R.id.person_profile_qr_code_button)?.let {
            it as ImageButton
            // The QR code is read at click time from the captured profile. A null code or a null
            // callback makes the click do nothing.
            it.setOnClickListener { myProfile.qrCode?.let { code -> myProfileCallbacks?.onQueryChanged(code) } }
        }

        // Passing true keeps social buttons with empty links visible instead of hiding them, as it
        // does for other people.
        setupPersonDetails(true, myProfile)
        setupSocialLinks(true, myProfile)

        setOfferAndNeed(myProfile.whatINeed, myProfile.whatIOffer)

        // These clears run after setupPersonDetails and setOfferAndNeed. Whatever clearText does
        // to these seven fields therefore replaces the text those calls just set.
        findCachedView(R.id.person_profile_country_text_view)?.let {
            it as TextView
            it.clearText()
        }

        findCachedView(R.id.person_profile_position_text_view)?.let {
            it as TextView
            it.clearText()
        }

        findCachedView(R.id.person_profile_email_text_view)?.let {
            it as TextView
            it.clearText()
        }

        findCachedView(R.id.person_profile_phone_number_text_view)?.let {
            it as TextView
            it.clearText()
        }

        findCachedView(R.id.person_profile_biography_text_view)?.let {
            it as TextView
            it.clearText()
        }
        findCachedView(R.id.person_profile_what_i_offer_text_view)?.let {
            it as TextView
            it.clearText()
        }

        findCachedView(R.id.person_profile_what_i_need_text_view)?.let {
            it as TextView
            it.clearText()
        }

        hidePlaceholders()
        updateSectionVisibility()
    }

    fun bindLogIn(
        myProfileCallbacks: ProfileCallbacks.EditCallbacks,
        eventColors: EventColorsDomainModel?
    ) {
        // Only myProfileListener is set here; profileListener keeps whatever an earlier bind left.
        // This method also skips hidePlaceholders and updateSectionVisibility, so the log-in
        // button and placeholders stay as the layout defines them.
        myProfileListener = myProfileCallbacks

        if (eventColors != null) {
            setupEventColors(eventColors)
        }

        findCachedView(R.id.person_profile_qr_code_section)?.let { it as RelativeLayout
            it.show()
        }

        findCachedView(R.id.person_profile_log_in_button)?.let {
            it as MaterialButton
            // The handler reads myProfileListener when clicked, so a later bind that replaces it
            // changes what this button calls.
            it.setOnClickListener { myProfileListener?.onRetry() }
        }
    }

    fun bindUserProfile(
        userProfileCallbacks: ProfileCallbacks.ActionCallbacks?,
        userProfile: UserDomainModel,
        eventColors: EventColorsDomainModel?,
        isMyProfile: Boolean
    ) {
        profileListener = userProfileCallbacks
        userProfileListener = userProfileCallbacks

        if (eventColors != null) {
            setupEventColors(eventColors)
        }

        // For the user's own profile, the button section is not touched at all, so it keeps its
        // layout-defined visibility.
        if (!isMyProfile) {
            findCachedView(R.id.person_profile_button_section_linear_layout)?.let {
                it as LinearLayout
                it.show()
            }

            findCachedView(R.id.person_profile_message_icon)?.let {
                it as ImageButton
                it.setOnClickListener { userProfileListener?.onDismiss() }
            }

            findCachedView(R.id.person_profile_add_to_friends_icon)?.let {
                it as ImageButton
                it.setOnClickListener { userProfileListener?.onConfirm() }
            }
        }

        // A null showContactDetails leaves the contact container as it was. Only an explicit true
        // or false shows or hides it.
        userProfile.showContactDetails?.let {
            if (it) {
                findCachedView(R.id.person_profile_contact_details_container_relative_layout)?.let { contacts ->
                    contacts as RelativeLayout
                    contacts.show()
                }
            } else {
                findCachedView(R.id.person_profile_contact_details_container_relative_layout)?.let { contacts ->
                    contacts as RelativeLayout
                    contacts.hide()
                }
            }
        }

        // Always passes false here, even when isMyProfile is true. Empty social links are hidden,
        // and email and phone get click handlers for an ActionCallbacks listener.
        setupPersonDetails(false, userProfile)
        setupSocialLinks(false, userProfile)

        // Arguments go in parameter order: need text first, offer text second.
        setOfferAndNeed(userProfile.whatINeed, userProfile.whatIOffer)

        hidePlaceholders()
        updateSectionVisibility()
    }

    fun bindSpeaker(
        speakerCallbacks: ProfileCallbacks.BaseCallbacks?,
        eventColors: EventColorsDomainModel?,
        speaker: SpeakerDomainModel
    ) {
        profileListener = speakerCallbacks
        speakerListener = speakerCallbacks

        if (eventColors != null) {
            setupEventColors(eventColors)
        }

        // Speakers have no goals section, so it is hidden before the details are filled.
        findCachedView(R.id.person_profile_my_goals_section_linear_layout)?.hide()

        // Same tri-state rule as for user profiles: null means the container's visibility is left
        // unchanged.
        speaker.showContactDetails?.let {
            if (it) {
                findCachedView(R.id.person_profile_contact_details_container_relative_layout)?.let { contacts ->
                    contacts as RelativeLayout
                    contacts.show()
                }
            } else {
                findCachedView(R.id.person_profile_contact_details_container_relative_layout)?.let { contacts ->
                    contacts as RelativeLayout
                    contacts.hide()
                }
            }
        }

        setupPersonDetails(false, speaker)
        setupSocialLinks(false, speaker)

        // Each call adds the speaker's tags to the chip group and registers a fresh layout
        // listener for collapsing.
        setTags(speaker.tags, null)

        hidePlaceholders()
        updateSectionVisibility()
    }

    /**
     * Fills the offer and need fields. updateSectionVisibility later reads these two fields to
     * decide the offer, need and goals titles, so it must run after this.
     */
    fun setOfferAndNeed(needText: String?, offerText: String?) {
        findCachedView(R.id.person_profile_what_i_need_text_view)?.let {
            it as TextView
            it.setTextOrHide(needText)
        }

        findCachedView(R.id.person_profile_what_i_offer_text_view)?.let {
            it as TextView
            it.setTextOrHide(offerText)
        }
    }

    /**
     * The expand handler is replaced on every call, even when tags is null. A null tag list leaves
     * the chip group untouched and registers no layout listener.
     */
    fun setTags(tags: List<ITag>?, onTagClick: ((ITag) -> Unit)?) {
        // Toggles the tag group between its collapsed and full height
        findCachedView(R.id.person_profile_tags_expand_button)?.setOnClickListener {
            // Looked up at click time, and the cast throws if the layout lacks the chip group.
            val tagGroup = findCachedView(R.id.person_profile_chip_group) as MeetingTagGroup
            if (isTagGroupCollapsed) {
                // Restores the full height recorded by setupCollapsingTagsLayout. The other branch
                // shrinks the group back to the collapsed dimension.
                tagGroup.layoutParams.height = tagsHeight
            } else {
                tagGroup.layoutParams.height =
                    resources.getDimensionPixelSize(R.dimen.user_profile_tags_collapsed_height)
            }
            isTagGroupCollapsed = !isTagGroupCollapsed
            // Changing layoutParams.height alone does not resize the view; requestLayout triggers
            // the new measure.
            tagGroup.requestLayout()
        }

        tags?.let {
            findCachedView(R.id.person_profile_chip_group)?.let { group ->
                group as MeetingTagGroup
                group.addTags(tags, onTagClick)

                // The group's real height is unknown until a layout pass after addTags. The
                // listener therefore defers collapsing until the group has been measured.
                group.viewTreeObserver?.addOnGlobalLayoutListener(
                    TagGroupLayoutListener(
                        view = group,
                        layout = this
                    )
                )
            }
        }
    }

    /**
     * Memoizes findViewById. Only non-null results are cached, so an id absent from the layout is
     * searched again on every call and still returns null.
     */
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    //endregion

    //region private methods

    private fun setupEventColors(
        eventColors: EventColorsDomainModel
    ) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse. Every
        // cast below also throws if its view is missing, or, for the icons, if the background is
        // not a GradientDrawable.
        val mainColor = Color.parseColor(eventColors.mainColor)

        (findCachedView(R.id.person_profile_qr_code_button) as ImageButton)
            .setColorFilter(mainColor, PorterDuff.Mode.MULTIPLY)

        (findCachedView(R.id.person_profile_qr_code_text_view) as TextView)
            .setTextColor(mainColor)

        (findCachedView(R.id.person_profile_log_in_button) as MaterialButton).apply {
            // The log-in button's outline, text and ripple all take the main color.
            strokeColor = ColorStateList.valueOf(mainColor)
            setTextColor(mainColor)
            rippleColor = ColorStateList.valueOf(mainColor)
        }

        (findCachedView(R.id.person_profile_message_icon) as ImageButton).apply {
            setColorFilter(mainColor)
            (background as GradientDrawable).apply {
                // setAlphaComponent keeps the color's RGB and sets alpha to 50 of 255, giving a
                // faint tinted circle behind the icon drawn in full color.
                setColor(ColorUtils.setAlphaComponent(mainColor, 50))
            }
        }
        (findCachedView(R.id.person_profile_message_title_text_view) as TextView).apply {
            setTextColor(mainColor)
        }

        (findCachedView(R.id.person_profile_add_to_friends_icon) as ImageButton).apply {
            setColorFilter(mainColor)
            (background as GradientDrawable).apply {
                setColor(ColorUtils.setAlphaComponent(mainColor, 50))
            }
        }
        (findCachedView(R.id.person_profile_add_to_friends_title_text_view) as TextView).apply {
            setTextColor(mainColor)
        }

        (findCachedView(R.id.person_profile_meeting_icon) as ImageButton).apply {
            setColorFilter(mainColor)
            (background as GradientDrawable).apply {
                setColor(ColorUtils.setAlphaComponent(mainColor, 50))
            }
        }
        (findCachedView(R.id.person_profile_meeting_title_text_view) as TextView).apply {
            setTextColor(mainColor)
        }

        (findCachedView(R.id.person_profile_email_text_view) as TextView).apply {
            setTextColor(mainColor)
        }
        (findCachedView(R.id.person_profile_phone_number_text_view) as TextView).apply {
            setTextColor(mainColor)
        }
    }

    /**
     * Each title is hidden only when its field's visibility equals GONE. A lookup that returns
     * null compares unequal to GONE, so that title is shown.
     */
    fun updateSectionVisibility() {
        // The social media title hides only when all five buttons are GONE. If, for example, only
        // the YouTube button is visible, the condition fails and the title shows.
        if (
            findCachedView(R.id.person_profile_social_facebook_image_button)?.visibility == View.GONE &&
            findCachedView(R.id.person_profile_social_linkedin_image_button)?.visibility == View.GONE &&
            findCachedView(R.id.person_profile_social_twitter_image_button)?.visibility == View.GONE &&
            findCachedView(R.id.person_profile_social_instagram_image_button)?.visibility == View.GONE &&
            findCachedView(R.id.person_profile_social_youtube_image_button)?.visibility == View.GONE
        ) {
            findCachedView(R.id.person_profile_social_media_title_text_view)?.hide()
        } else {
            findCachedView(R.id.person_profile_social_media_title_text_view)?.show()
        }

        if (findCachedView(R.id.person_profile_biography_text_view)?.visibility == View.GONE) {
            findCachedView(R.id.person_profile_biography_title_text_view)?.hide()
        } else {
            findCachedView(R.id.person_profile_biography_title_text_view)?.show()
        }

        if (findCachedView(R.id.person_profile_country_text_view)?.visibility == View.GONE) {
            findCachedView(R.id.person_profile_country_title_text_view)?.hide()
        } else {
            findCachedView(R.id.person_profile_country_title_text_view)?.show()
        }

        // The personal details heading follows two fields: it hides only when both biography and
        // country are GONE.
        if (
            findCachedView(R.id.person_profile_biography_text_view)?.visibility == View.GONE &&
            findCachedView(R.id.person_profile_country_text_view)?.visibility == View.GONE
        ) {
            findCachedView(R.id.person_profile_personal_details_text_view)?.hide()
        } else {
            findCachedView(R.id.person_profile_personal_details_text_view)?.show()
        }

        if (findCachedView(R.id.person_profile_email_text_view)?.visibility == View.GONE) {
            findCachedView(R.id.person_profile_email_title_text_view)?.hide()
        } else {
            findCachedView(R.id.person_profile_email_title_text_view)?.show()
        }

        if (findCachedView(R.id.person_profile_phone_number_text_view)?.visibility == View.GONE) {
            findCachedView(R.id.person_profile_phone_number_title_text_view)?.hide()
        } else {
            findCachedView(R.id.person_profile_phone_number_title_text_view)?.show()
        }

        // The contact heading hides only when email and phone are both GONE.
        if (
            findCachedView(R.id.person_profile_email_text_view)?.visibility == View.GONE &&
            findCachedView(R.id.person_profile_phone_number_text_view)?.visibility == View.GONE
        ) {
            findCachedView(R.id.person_profile_contact_details_text_view)?.hide()
        } else {
            findCachedView(R.id.person_profile_contact_details_text_view)?.show()
        }

        if (findCachedView(R.id.person_profile_what_i_offer_text_view)?.visibility == View.GONE) {
            findCachedView(R.id.person_profile_what_i_offer_title_text_view)?.hide()
        } else {
            findCachedView(R.id.person_profile_what_i_offer_title_text_view)?.show()
        }

        if (findCachedView(R.id.person_profile_what_i_need_text_view)?.visibility == View.GONE) {
            findCachedView(R.id.person_profile_what_i_need_title_text_view)?.hide()
        } else {
            findCachedView(R.id.person_profile_what_i_need_title_text_view)?.show()
        }

        // The goals title hides only when both the offer and need fields are GONE.
        if (
            findCachedView(R.id.person_profile_what_i_offer_text_view)?.visibility == View.GONE &&
            findCachedView(R.id.person_profile_what_i_need_text_view)?.visibility == View.GONE
        ) {
            findCachedView(R.id.person_profile_my_goals_title_text_view)?.hide()
        } else {
            findCachedView(R.id.person_profile_my_goals_title_text_view)?.show()
        }
    }

    /**
     * Runs one block per network. A non-empty link shows its button and installs a click handler.
     * An empty or null link hides the button only for other people; with isMyProfile true, the
     * button keeps its current state.
     */
    fun setupSocialLinks(
        isMyProfile: Boolean,
        person: IPerson
    ) {
        (findCachedView(R.id.person_profile_social_facebook_image_button) as ImageView).let {
            if (!person.facebookProfile.isNullOrEmpty()) {
                it.show()
                it.setOnClickListener {
                    // The link captured at bind time goes to onSubtitleChanged on whichever of the
                    // two callback types profileListener holds when clicked.
                    when (val profile = profileListener) {
                        is ProfileCallbacks.ActionCallbacks -> profile.onSubtitleChanged(person.facebookProfile)
                        is ProfileCallbacks.EditCallbacks -> profile.onSubtitleChanged(person.facebookProfile)
                    }
                }
                // Only a non-empty link shows the button (an earlier copy of the person may have
                // hidden it) and swaps in the colored icon.
                it.setImageDrawable(
                    ContextCompat.getDrawable(
                        it.context,
                        R.drawable.icon_fb_color
                    )
                )
            } else if (!isMyProfile) {
                it.hide()
            }
        }

        (findCachedView(R.id.person_profile_social_linkedin_image_button) as ImageView).let {
            if (!person.linkedInProfile.isNullOrEmpty()) {
                it.show()
                it.setOnClickListener {
                    when (val profile = profileListener) {
                        is ProfileCallbacks.ActionCallbacks -> profile.onSubtitleChanged(person.linkedInProfile)
                        is ProfileCallbacks.EditCallbacks -> profile.onSubtitleChanged(person.linkedInProfile)
                    }
                }
                // Facebook, LinkedIn and Twitter swap in a colored drawable when a link exists.
                // Instagram and YouTube keep their layout drawable.
                it.setImageDrawable(
                    ContextCompat.getDrawable(
                        it.context,
                        R.drawable.icon_li_color
                    )
                )
            } else if (!isMyProfile) {
                it.hide()
            }
        }

        (findCachedView(R.id.person_profile_social_twitter_image_button) as ImageView).let {
            if (!person.twitterProfile.isNullOrEmpty()) {
                it.show()
                it.setOnClickListener {
                    when (val profile = profileListener) {
                        is ProfileCallbacks.ActionCallbacks -> profile.onSubtitleChanged(person.twitterProfile)
                        is ProfileCallbacks.EditCallbacks -> profile.onSubtitleChanged(person.twitterProfile)
                    }
                }
                it.setImageDrawable(
                    ContextCompat.getDrawable(
                        it.context,
                        R.drawable.icon_tw_color
                    )
                )
            } else if (!isMyProfile) {
                it.hide()
            }
        }

        (findCachedView(R.id.person_profile_social_instagram_image_button) as ImageView).let {
            if (!person.instagramProfile.isNullOrEmpty()) {
                // Instagram and YouTube open the link through DeepLinkHandler directly instead of
                // going through profileListener, and are shown explicitly.
                it.show()
                // The outer it is the ImageView, and the lambda's own parameter is ignored, so
                // it.context is the button's context.
                it.setOnClickListener { _ ->
                    DeepLinkHandler.openUrl(it.context, person.instagramProfile)
                }
            } else if (!isMyProfile) {
                it.hide()
            }
        }

        (findCachedView(R.id.person_profile_social_youtube_image_button) as ImageView).let {
            if (!person.youtubeProfile.isNullOrEmpty()) {
                it.show()
                it.setOnClickListener { _ ->
                    DeepLinkHandler.openUrl(it.context, person.youtubeProfile)
                }
            } else if (!isMyProfile) {
                it.hide()
            }
        }
    }

    /**
     * Called at the end of the four data binds, once real values are in place. The log-in button
     * is hidden here too, so only bindLogIn leaves it as laid out.
     */
    fun hidePlaceholders() {
        findCachedView(R.id.person_profile_name_placeholder)?.hide()
        findCachedView(R.id.person_profile_position_placeholder)?.hide()
        findCachedView(R.id.person_profile_biography_placeholder)?.hide()
        findCachedView(R.id.person_profile_email_placeholder)?.hide()
        findCachedView(R.id.person_profile_phone_number_placeholder)?.hide()

        findCachedView(R.id.person_profile_what_i_offer_placeholder)?.hide()
        findCachedView(R.id.person_profile_what_i_need_placeholder)?.hide()

        findCachedView(R.id.person_profile_log_in_button)?.let {
            it as MaterialButton
            it.hide()
        }

        findCachedView(R.id.person_profile_country_placeholder)?.hide()

        findCachedView(R.id.person_profile_qr_code_text_view)?.let {
            it as TextView
            // Replaces the QR caption with the click-to-use string on every bind that reaches this
            // method.
            it.text = resources.getString(R.string.user_click_to_use_qr_code)
        }
    }

    /**
     * Fills the avatar, name, position line, email, phone, biography and country. Click handlers
     * capture this person, and a later bind replaces them by calling setOnClickListener again.
     */
    fun setupPersonDetails(isMyProfile: Boolean, person: IPerson) {
        // The avatar click listener is installed only when there is an attachment; another user's
        // profile and mine open the picture full-screen.
        person.avatarAttachment?.let {
            // Without an avatar attachment, no listener is set here, so any listener installed by
            // an earlier bind stays on the avatar.
            findCachedView(R.id.person_profile_avatar_view)?.let { avatar ->
                avatar as AvatarView
                avatar.setOnClickListener {
                    when (val profile = profileListener) {
                        is ProfileCallbacks.ActionCallbacks -> profile.onPersonUpdated(person)
                        is ProfileCallbacks.EditCallbacks -> profile.onPersonUpdated(person)
                    }
                }
            }
        }

        (findCachedView(R.id.person_profile_avatar_view) as AvatarView).setPersonAvatar(person)

        findCachedView(R.id.person_profile_name_text_view)?.let {
            it as TextView
            // The template always contains a space. Even when both names are empty, setTextOrHide
            // receives the non-empty string " ".
            it.setTextOrHide("${person.firstName} ${person.lastName}")
        }

        // Chooses the position line. If both values exist they are joined, so position Lead with
        // company Beta gives "Lead, Beta". Otherwise whichever one exists is used alone, and with
        // neither the view is hidden.
        if (person.position.orEmpty().isNotEmpty() && person.company.orEmpty().isNotEmpty()) {
            findCachedView(R.id.person_profile_position_text_view)?.let {
                it as TextView
                it.setTextOrHide("${person.position}, ${person.company}")
            }
        } else if (person.position.orEmpty().isNotEmpty()) {
            findCachedView(R.id.person_profile_position_text_view)?.let {
                it as TextView
                it.setTextOrHide(person.position)
            }
        } else if (person.company.orEmpty().isNotEmpty()) {
            findCachedView(R.id.person_profile_position_text_view)?.let {
                it as TextView
                it.setTextOrHide(person.company)
            }
        } else {
            findCachedView(R.id.person_profile_position_text_view)?.let {
                it as TextView
                it.hide()
            }
        }

        // Email and phone are clickable only for other people's profiles, and only an
        // ActionCallbacks listener receives the value. Own-profile email and phone keep whatever
        // handler they had.
        if (!isMyProfile) {
            findCachedView(R.id.person_profile_email_text_view)?.let {
                it as TextView
                it.setOnClickListener {
                    when (val profile = profileListener) {
                        is ProfileCallbacks.ActionCallbacks -> profile.onMessageChanged(person.email)
                    }
                }
            }

            findCachedView(R.id.person_profile_phone_number_text_view)?.let {
                it as TextView
                it.setOnClickListener {
                    when (val profile = profileListener) {
                        is ProfileCallbacks.ActionCallbacks -> profile.onTitleChanged(person.phoneNumber)
                    }
                }
            }
        }

        findCachedView(R.id.person_profile_email_text_view)?.let {
            it as TextView
            it.setTextOrHide(person.email)
        }

        findCachedView(R.id.person_profile_phone_number_text_view)?.let {
            it as TextView
            it.setTextOrHide(person.phoneNumber)
        }

        findCachedView(R.id.person_profile_biography_text_view)?.let {
            it as TextView
            it.setTextOrHide(person.biography)
        }

        // Null or empty hides the country. Otherwise the value is read as comma-separated codes,
        // and every code becomes a flag followed by the country's display name in the default
        // locale.
        if (person.country.isNullOrEmpty()) {
            findCachedView(R.id.person_profile_country_text_view)?.hide()
        } else {
            val fullCountry = person.country!!
            val fullCountryString = StringBuffer()
            // The split does not trim entries. "de, fr" gives "de" and " fr", and " fr" has length
            // 3, so the filter drops it and only the first country appears.
            val countries = fullCountry.split(",")
            countries.filter { it.length == 2 }.forEachIndexed { i, c ->
                val firstLetter = c.toUpperCase()
                // Country code letters map onto regional indicator symbols to form the flag emoji
                val flag = if (firstLetter[0].isLetter() && firstLetter[1].isLetter()) {
                    // For "DE", D is 3 letters after A, giving code point 0x1F1E6 + 3 = 0x1F1E9; E
                    // gives 0x1F1EA. Together the two form the flag for that code.
                    val countryFlagFirstChar = firstLetter[0].toInt() - 'A'.toInt() + 0x1F1E6
                    val countryFlagSecondChar = firstLetter[1].toInt() - 'A'.toInt() + 0x1F1E6

                    String(Character.toChars(countryFlagFirstChar)) +
                        String(Character.toChars(countryFlagSecondChar))
                } else {
                    ""
                }

                fullCountryString.append("$flag ${Locale("", c).displayCountry}")
                // The separator is skipped after the last entry that passes the filter. For
                // "de,fr" the count is 2, so ", " follows index 0 only.
                if (i < countries.count { it.length == 2 } - 1) {
                    fullCountryString.append(", ")
                }
            }

            (findCachedView(R.id.person_profile_country_text_view) as TextView).setText(
                fullCountryString.toString()
            )
            // Shown even when no entry passes the two-letter filter, in which case the text is
            // empty.
            findCachedView(R.id.person_profile_country_text_view)?.show()
        }
    }
    //endregion

    class TagGroupLayoutListener(
        private val view: View,
        private val layout: PersonProfileLayout
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        /**
         * Guards against running the collapse twice if the callback fires again before the removal
         * takes effect.
         */
        private var handled = false

        /**
         * Heights of 0 mean the group is not measured yet, so the listener stays registered and
         * waits for a later pass.
         */
        override fun onGlobalLayout() {
            if (view.measuredHeight > 0) {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (!handled) {
                    handled = true
                    layout.setupCollapsingTagsLayout(view as MeetingTagGroup)
                }
            }
        }
    }

    /**
     * Private to the outer class but reachable from the nested listener. Only the first measured
     * group sets tagsHeight and shrinks, since tagsCollapsed then stays true.
     */
    private fun setupCollapsingTagsLayout(view: View) {
        if (!tagsCollapsed) {
            tagsCollapsed = true
            // Uses the laid-out height rather than the measured height checked by the listener.
            // The value is read before layoutParams shrink the view.
            tagsHeight = view.height
            val collapsedHeight = resources.getDimensionPixelSize(R.dimen.user_profile_tags_collapsed_height)
            view.layoutParams.height = collapsedHeight

            // The expand button shows only when the full height exceeds the collapsed height by at
            // least 10 pixels. With a collapsed height of 120, a full height of 125 hides it,
            // while 300 shows it.
            if (tagsHeight < collapsedHeight + 10) {
                findCachedView(R.id.person_profile_tags_expand_button)?.hide()
            } else {
                findCachedView(R.id.person_profile_tags_expand_button)?.show()
            }

            // Applies the new layoutParams height; without this the group would keep its full size
            // until some other layout pass.
            view.requestLayout()
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
