/*
 * Maps screen identifiers to fixed analytics name strings and lets those identifiers cross Android
 * Parcel boundaries. ViewTag is a sealed, abstract Parcelable, and every subtype is a singleton
 * object that carries one constant value string. A tag is therefore compared by identity, and a
 * when over ViewTag can cover each object. ViewTagFactory, reached through the shared companion
 * instance, turns a component name into one of 22 of these objects and throws for any other name.
 * Every object writes the same single int when parceled, and its CREATOR reads that int back and
 * returns the same singleton, so a tag passed through a Bundle or Intent arrives as the identical
 * object with the identical value.
 */
package com.quaderel.app.firebase.analytics

import android.os.Parcel
import android.os.Parcelable

/**
 * Types of screens used later for analytics purposes.
 *
 * @property value is string representation of each view tag.
 */
sealed class ViewTag(val value: String) : Parcelable {

    /**
     * Holds one factory instance shared by all callers. ViewTagFactory keeps no fields, so sharing
     * it carries no state between calls, and constructing a separate ViewTagFactory behaves the
     * same.
     */
    companion object {
        /**
         * Created when the companion is first accessed. Typical use is
         * ViewTag.factory.forComponentName(name), which returns a singleton tag or throws.
         */
        val factory = ViewTagFactory()
    }

    /**
     * Factory to get view tag from component name.
     */
    class ViewTagFactory {

        /**
         * Returns [ViewTag] for a component name.
         */
        fun forComponentName(componentName: String): ViewTag {
            // Matching is exact, case-sensitive String equality, and each of the 22 names maps to
            // a different object. For example, "AgendaComponent" yields AgendaViewTag, whose value
            // is "agenda_sessions_list_view". "agendaComponent", an empty string or any unlisted
            // name falls to else and throws IllegalStateException, so a caller holding names from
            // outside must catch it. Several pairings differ from the object names, such as
            // "AudioVisualComponent" giving JalveTecViewTag and "ExhibitorComponent" giving
            // BravanoViewTag. Adding a component means adding a branch here.
            return when (componentName) {
                "AgendaComponent" -> AgendaViewTag
                "AudioVisualComponent" -> JalveTecViewTag
                "AttendeesComponent" -> EventAttendeesViewTag
                "AdminComponent" -> AdminViewTag
                "GamificationComponent" -> GamificationViewTag
                "BralaVoComponent" -> BralaVoViewTag
                "TreasureHuntComponent" -> TreasureHuntViewTag
                "SurveyQuizComponent" -> SurveyQuizzesViewTag
                "PelraVanComponent" -> PelraVanViewTag
                "BookingComponent" -> BookingViewTag
                "NewsSocialMediaComponent" -> SocialMediaViewTag
                "QrCodeComponent" -> QrCodeViewTag
                "PrivaRioComponent" -> PrivaRioViewTag
                "InteractiveMapComponent" -> InteractiveMapViewTag
                "PartnerComponent" -> PartnersViewTag
                "EventInfoComponent" -> EventInfoViewTag
                "ExhibitorComponent" -> BravanoViewTag
                "VenueComponent" -> VenuesViewTag
                "WwwResourcesComponent" -> ResourcesViewTag
                "SpeakerComponent" -> SpeakersViewTag
                "TaxiComponent" -> TaxiViewTag
                "HelpDeskComponent" -> HelpDeskViewTag
                else -> throw IllegalStateException("There is no matching view tag for this component name.")
            }
        }

    }

    /**
     * Dashboard view tag.
     */
    object DashboardViewTag : ViewTag("dashboard_view") {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DashboardViewTag> {
            // Never builds a new instance. The parcel only records that a DashboardViewTag was
            // written, and the singleton is handed back, so checks such as tag ===
            // DashboardViewTag still hold after a round trip.
            override fun createFromParcel(parcel: Parcel): DashboardViewTag {
                // Consumes the one int that writeToParcel wrote, which keeps the parcel's read
                // position in step. Dropping this read would leave that int unread and shift every
                // later value read from the same parcel. The number read is discarded, so any int
                // in this slot is accepted.
                parcel.readInt()
                return DashboardViewTag
            }
            // Used when a typed array of this tag is read from a parcel. It returns an array of
            // the requested size filled with nulls, so a size of 0 gives an empty array.
            override fun newArray(size: Int) = arrayOfNulls<DashboardViewTag>(size)
        }

        /**
         * Writes exactly one int, the constant 1, and ignores flags. The int carries no data,
         * because the object itself is the whole state, but it must stay matched one-for-one with
         * the single readInt in createFromParcel.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        /**
         * Returns 0 because this tag places no file descriptors into the parcel.
         */
        override fun describeContents() = 0
    }

    /**
     * Dashboard see all events tag.
     */
    object DashboardSeeAllEventsViewTag : ViewTag("dashboard_see_all_events_view") {
        /**
         * Uses the same one-int layout as DashboardViewTag but reports
         * "dashboard_see_all_events_view". It has no branch in the factory, so code that needs it
         * references the object directly.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<DashboardSeeAllEventsViewTag> {
            override fun createFromParcel(parcel: Parcel): DashboardSeeAllEventsViewTag {
                parcel.readInt()
                return DashboardSeeAllEventsViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<DashboardSeeAllEventsViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Join event tag.
     */
    object JoinEventViewTag : ViewTag("join_event_view") {
        /**
         * "join_event_view" has no factory branch. After unparceling, createFromParcel returns
         * this same object, so equality and when checks behave exactly as they did before the
         * parcel trip.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<JoinEventViewTag> {
            override fun createFromParcel(parcel: Parcel): JoinEventViewTag {
                parcel.readInt()
                return JoinEventViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<JoinEventViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Side menu tag.
     */
    object SideMenuViewTag : ViewTag("side_menu_view") {
        /**
         * Reports "side_menu_view" and is never returned by forComponentName. The int it writes is
         * always 1 and is read back only to advance the parcel, never for its meaning.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<SideMenuViewTag> {
            override fun createFromParcel(parcel: Parcel): SideMenuViewTag {
                parcel.readInt()
                return SideMenuViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<SideMenuViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * QR code scanner tag.
     */
    object QrCodeScannerViewTag : ViewTag("qr_code_scanner_view") {
        /**
         * Reports "qr_code_scanner_view", which is distinct from QrCodeViewTag's "qr_code_view"
         * and QrCodePopupViewTag's "qr_code_popup_view". Of those three, only QrCodeViewTag is
         * what the factory returns for "QrCodeComponent".
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<QrCodeScannerViewTag> {
            override fun createFromParcel(parcel: Parcel): QrCodeScannerViewTag {
                parcel.readInt()
                return QrCodeScannerViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<QrCodeScannerViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Tag for onboarding screen.
     */
    object OnboardingViewTag : ViewTag("onboarding_view") {
        /**
         * "onboarding_view" belongs to this object alone. The photo booth, treasure hunt, taxi and
         * booking onboarding tags each carry their own prefixed strings, so changing this value
         * does not affect them.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<OnboardingViewTag> {
            override fun createFromParcel(parcel: Parcel): OnboardingViewTag {
                parcel.readInt()
                return OnboardingViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<OnboardingViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Tag for user tags screen.
     */
    object UserTagPickerViewTag : ViewTag("user_tag_picker_view") {
        /**
         * Reports "user_tag_picker_view". The CREATOR's type parameter names this object, so
         * createFromParcel's return type and newArray's element type both match it rather than the
         * ViewTag base type.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserTagPickerViewTag> {
            override fun createFromParcel(parcel: Parcel): UserTagPickerViewTag {
                parcel.readInt()
                return UserTagPickerViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<UserTagPickerViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Tags for avatar popup screen.
     */
    object AvatarPopupView : ViewTag("avatar_popup_view") {
        /**
         * The object name lacks the ViewTag suffix, but it is a ViewTag like the rest and reports
         * "avatar_popup_view". Callers refer to it as ViewTag.AvatarPopupView.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<AvatarPopupView> {
            override fun createFromParcel(parcel: Parcel): AvatarPopupView {
                parcel.readInt()
                return AvatarPopupView
            }
            override fun newArray(size: Int) = arrayOfNulls<AvatarPopupView>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Tag for filter popup screen.
     */
    object FilterPopupViewTag : ViewTag("filter_popup_view") {
        /**
         * Reports "filter_popup_view". It is reachable only by direct reference, since no
         * component name in the factory maps to it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<FilterPopupViewTag> {
            override fun createFromParcel(parcel: Parcel): FilterPopupViewTag {
                parcel.readInt()
                return FilterPopupViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<FilterPopupViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Tag for qr code popup screen.
     */
    object QrCodePopupViewTag : ViewTag("qr_code_popup_view") {
        /**
         * Reports "qr_code_popup_view". The int read back in createFromParcel is ignored, so this
         * tag unparcels to itself whatever value sits in that slot, as long as one int is present.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<QrCodePopupViewTag> {
            override fun createFromParcel(parcel: Parcel): QrCodePopupViewTag {
                parcel.readInt()
                return QrCodePopupViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<QrCodePopupViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Tag for sort popup screen.
     */
    object SortPopupViewTag : ViewTag("sort_popup_view") {
        /**
         * Reports "sort_popup_view". Unparceling creates no object, because this CREATOR always
         * yields the one SortPopupViewTag instance.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<SortPopupViewTag> {
            override fun createFromParcel(parcel: Parcel): SortPopupViewTag {
                parcel.readInt()
                return SortPopupViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<SortPopupViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Tag for whitelist popup screen.
     */
    object WhiteListPopupViewTag : ViewTag("whitelist_popup_view") {
        /**
         * The object is spelled WhiteList, but its value is "whitelist_popup_view", with no
         * underscore inside "whitelist". Code that reads value gets exactly that string.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<WhiteListPopupViewTag> {
            override fun createFromParcel(parcel: Parcel): WhiteListPopupViewTag {
                parcel.readInt()
                return WhiteListPopupViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<WhiteListPopupViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Registration view tag.
     */
    object RegistrationViewTag : ViewTag("registration_view") {
        /**
         * Reports "registration_view" and is not a factory result. Its writeToParcel and
         * createFromParcel form a pair of one write and one read, and changing one without the
         * other would misalign the parcel for any data read after it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<RegistrationViewTag> {
            override fun createFromParcel(parcel: Parcel): RegistrationViewTag {
                parcel.readInt()
                return RegistrationViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<RegistrationViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Login view tag.
     */
    object LoginViewTag : ViewTag("login_view") {
        /**
         * Reports "login_view". ViewTag itself is abstract and leaves both Parcelable methods
         * unimplemented, so every object, this one included, must supply writeToParcel and
         * describeContents.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<LoginViewTag> {
            override fun createFromParcel(parcel: Parcel): LoginViewTag {
                parcel.readInt()
                return LoginViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<LoginViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Terms gdpr view tag.
     */
    object TermsGdprViewTag : ViewTag("terms_gdpr_view") {
        /**
         * Reports "terms_gdpr_view". The newArray below returns Array<TermsGdprViewTag?>, typed to
         * this object rather than to ViewTag.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<TermsGdprViewTag> {
            override fun createFromParcel(parcel: Parcel): TermsGdprViewTag {
                parcel.readInt()
                return TermsGdprViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<TermsGdprViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Email confirmation view tag.
     */
    object EmailConfirmationViewTag : ViewTag("email_confirmation_view") {
        /**
         * Reports "email_confirmation_view". Like the registration, login and forgot-password
         * tags, it has no factory branch.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<EmailConfirmationViewTag> {
            override fun createFromParcel(parcel: Parcel): EmailConfirmationViewTag {
                parcel.readInt()
                return EmailConfirmationViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<EmailConfirmationViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Forgot password view tag.
     */
    object ForgotPasswordViewTag : ViewTag("forgot_password_view") {
        /**
         * Reports "forgot_password_view". The single int written is a fixed 1 rather than a flag,
         * so every parcel of this tag holds the same payload.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<ForgotPasswordViewTag> {
            override fun createFromParcel(parcel: Parcel): ForgotPasswordViewTag {
                parcel.readInt()
                return ForgotPasswordViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<ForgotPasswordViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * My friends view tag.
     */
    object MyFriendsViewTag : ViewTag("my_friends_view") {
        /**
         * Reports "my_friends_view", which is distinct from InboxChooseFriendViewTag's
         * "inbox_friends_list_view". Neither is produced by the factory.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<MyFriendsViewTag> {
            override fun createFromParcel(parcel: Parcel): MyFriendsViewTag {
                parcel.readInt()
                return MyFriendsViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<MyFriendsViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Inbox view tag.
     */
    object InboxViewTag : ViewTag("inbox_view") {
        /**
         * Reports "inbox_view". The other two inbox tags, InboxThreadViewTag and
         * InboxChooseFriendViewTag, carry their own strings and are also reached only by direct
         * reference.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<InboxViewTag> {
            override fun createFromParcel(parcel: Parcel): InboxViewTag {
                parcel.readInt()
                return InboxViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<InboxViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Inbox thread view tag.
     */
    object InboxThreadViewTag : ViewTag("inbox_messages_view") {
        /**
         * The value is "inbox_messages_view", which does not contain the word thread from the
         * object name. Anything that matches on value must use "inbox_messages_view".
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<InboxThreadViewTag> {
            override fun createFromParcel(parcel: Parcel): InboxThreadViewTag {
                parcel.readInt()
                return InboxThreadViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<InboxThreadViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Inbox choose friend view tag.
     */
    object InboxChooseFriendViewTag : ViewTag("inbox_friends_list_view") {
        /**
         * Reports "inbox_friends_list_view", a string whose words differ from the object name.
         * Like the other inbox tags, it unparcels to its own singleton.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<InboxChooseFriendViewTag> {
            override fun createFromParcel(parcel: Parcel): InboxChooseFriendViewTag {
                parcel.readInt()
                return InboxChooseFriendViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<InboxChooseFriendViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Notifications view tag.
     */
    object NotificationsViewTag : ViewTag("notifications_view") {
        /**
         * Reports "notifications_view" in the plural, whereas NotificationDetailViewTag uses the
         * singular "notification_detail_view". Exact strings matter to any code that compares
         * value.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<NotificationsViewTag> {
            override fun createFromParcel(parcel: Parcel): NotificationsViewTag {
                parcel.readInt()
                return NotificationsViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<NotificationsViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Notification detail view tag.
     */
    object NotificationDetailViewTag : ViewTag("notification_detail_view") {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NotificationDetailViewTag> {
            // Returns the existing object. The tag carries no notification data besides its
            // identity, so nothing beyond the one marker int is read.
            override fun createFromParcel(parcel: Parcel): NotificationDetailViewTag {
                parcel.readInt()
                return NotificationDetailViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<NotificationDetailViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * My profile view tag.
     */
    object MyProfileViewTag : ViewTag("my_profile_view") {
        /**
         * Reports "my_profile_view", which differs from UserProfileViewTag's "user_profile_view"
         * and SpeakerProfileViewTag's "speaker_profile_view". None of the three is a factory
         * result.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<MyProfileViewTag> {
            override fun createFromParcel(parcel: Parcel): MyProfileViewTag {
                parcel.readInt()
                return MyProfileViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<MyProfileViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * User profile view tag.
     */
    object UserProfileViewTag : ViewTag("user_profile_view") {
        /**
         * Reports "user_profile_view". Because all tags are singletons, two references to this tag
         * from different Bundles compare equal with ===.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserProfileViewTag> {
            override fun createFromParcel(parcel: Parcel): UserProfileViewTag {
                parcel.readInt()
                return UserProfileViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<UserProfileViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Settings view tag.
     */
    object SettingsViewTag : ViewTag("settings_view") {
        /**
         * Reports "settings_view" and has no factory branch. The four-method Parcelable shape here
         * repeats in every object, so a change to the layout has to be made in each of them.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<SettingsViewTag> {
            override fun createFromParcel(parcel: Parcel): SettingsViewTag {
                parcel.readInt()
                return SettingsViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<SettingsViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Edit profile view tag.
     */
    object EditProfileViewTag : ViewTag("edit_profile_view") {
        /**
         * Reports "edit_profile_view". Its CREATOR lives inside the object, so Java code sees it
         * as EditProfileViewTag.CREATOR.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<EditProfileViewTag> {
            override fun createFromParcel(parcel: Parcel): EditProfileViewTag {
                parcel.readInt()
                return EditProfileViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<EditProfileViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Change password view tag.
     */
    object ChangePasswordViewTag : ViewTag("change_password_view") {
        /**
         * Reports "change_password_view". Like the other account tags, it is written as a single
         * int 1 with no flags consulted.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChangePasswordViewTag> {
            override fun createFromParcel(parcel: Parcel): ChangePasswordViewTag {
                parcel.readInt()
                return ChangePasswordViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<ChangePasswordViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Change email view tag.
     */
    object ChangeEmailViewTag : ViewTag("change_email_view") {
        /**
         * Reports "change_email_view" and is not reachable through forComponentName.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChangeEmailViewTag> {
            override fun createFromParcel(parcel: Parcel): ChangeEmailViewTag {
                parcel.readInt()
                return ChangeEmailViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<ChangeEmailViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * About application view tag.
     */
    object AboutApplicationViewTag : ViewTag("about_application_view") {
        /**
         * Reports "about_application_view". createFromParcel returns the singleton after skipping
         * one int, so a restored tag keeps this exact value.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<AboutApplicationViewTag> {
            override fun createFromParcel(parcel: Parcel): AboutApplicationViewTag {
                parcel.readInt()
                return AboutApplicationViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<AboutApplicationViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Licenses view tag.
     */
    object LicensesViewTag : ViewTag("licenses_view") {
        /**
         * Reports "licenses_view". describeContents returns 0, as for every tag, since no file
         * descriptor is written.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<LicensesViewTag> {
            override fun createFromParcel(parcel: Parcel): LicensesViewTag {
                parcel.readInt()
                return LicensesViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<LicensesViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Tickets view tag.
     */
    object TicketsViewTag : ViewTag("tickets_view") {
        /**
         * Reports "tickets_view", which is distinct from TicketPopupViewTag's "ticket_popup_view"
         * in both plurality and suffix.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<TicketsViewTag> {
            override fun createFromParcel(parcel: Parcel): TicketsViewTag {
                parcel.readInt()
                return TicketsViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<TicketsViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Ticket popup view tag.
     */
    object TicketPopupViewTag : ViewTag("ticket_popup_view") {
        /**
         * Reports "ticket_popup_view" and is not a factory result. Only identity survives
         * parceling, not any ticket detail.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<TicketPopupViewTag> {
            override fun createFromParcel(parcel: Parcel): TicketPopupViewTag {
                parcel.readInt()
                return TicketPopupViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<TicketPopupViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Availability view tag.
     */
    object AvailabilityViewTag : ViewTag("availability_view") {
        /**
         * Reports "availability_view". Like most tags in this hierarchy, it is referenced directly
         * rather than obtained from the factory.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<AvailabilityViewTag> {
            override fun createFromParcel(parcel: Parcel): AvailabilityViewTag {
                parcel.readInt()
                return AvailabilityViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<AvailabilityViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Agenda view tag.
     */
    object AgendaViewTag : ViewTag("agenda_sessions_list_view") {
        /**
         * Returned by the factory for "AgendaComponent". The value is "agenda_sessions_list_view",
         * not "agenda_view", so the worked factory example above ends here.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<AgendaViewTag> {
            override fun createFromParcel(parcel: Parcel): AgendaViewTag {
                parcel.readInt()
                return AgendaViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<AgendaViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Agenda my schedule view tag.
     */
    object AgendaMyScheduleViewTag : ViewTag("agenda_my_schedule_view") {
        /**
         * Reports "agenda_my_schedule_view" and has no factory branch; the factory's agenda branch
         * returns AgendaViewTag only.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<AgendaMyScheduleViewTag> {
            override fun createFromParcel(parcel: Parcel): AgendaMyScheduleViewTag {
                parcel.readInt()
                return AgendaMyScheduleViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<AgendaMyScheduleViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Agenda session discussion view tag.
     */
    object AgendaSessionDiscussionView : ViewTag("agenda_session_discussion_view") {
        /**
         * The object name ends in View rather than ViewTag, but it is an ordinary tag reporting
         * "agenda_session_discussion_view".
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<AgendaSessionDiscussionView> {
            override fun createFromParcel(parcel: Parcel): AgendaSessionDiscussionView {
                parcel.readInt()
                return AgendaSessionDiscussionView
            }
            override fun newArray(size: Int) = arrayOfNulls<AgendaSessionDiscussionView>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Agenda session discussion new question view tag.
     */
    object AgendaSessionDiscussionNewQuestionView : ViewTag("agenda_session_new_question_view") {
        /**
         * Reports "agenda_session_new_question_view", which omits "discussion" even though the
         * object name contains it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<AgendaSessionDiscussionNewQuestionView> {
            override fun createFromParcel(parcel: Parcel): AgendaSessionDiscussionNewQuestionView {
                parcel.readInt()
                return AgendaSessionDiscussionNewQuestionView
            }

            // Same null-filled array as the other tags, only wrapped onto a second line; for
            // example, size 3 gives three null slots.
            override fun newArray(size: Int) =
                arrayOfNulls<AgendaSessionDiscussionNewQuestionView>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Agenda session discussion moderation popup view tag.
     */
    object AgendaSessionDiscussionModerationPopupViewTag : ViewTag("agenda_session_discussion_moderation_popup") {
        /**
         * Reports "agenda_session_discussion_moderation_popup", which has no "_view" suffix.
         * Values are arbitrary strings, and no code in this hierarchy enforces a format.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<AgendaSessionDiscussionModerationPopupViewTag> {
            override fun createFromParcel(parcel: Parcel): AgendaSessionDiscussionModerationPopupViewTag {
                parcel.readInt()
                return AgendaSessionDiscussionModerationPopupViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<AgendaSessionDiscussionModerationPopupViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Agenda session description view tag.
     */
    object AgendaSessionDescriptionView : ViewTag("agenda_session_description_view") {
        /**
         * Reports "agenda_session_description_view". Being an object, it needs no constructor
         * arguments when the parcel restores it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<AgendaSessionDescriptionView> {
            override fun createFromParcel(parcel: Parcel): AgendaSessionDescriptionView {
                parcel.readInt()
                return AgendaSessionDescriptionView
            }
            override fun newArray(size: Int) = arrayOfNulls<AgendaSessionDescriptionView>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Agenda session rating view tag.
     */
    object BrareRio : ViewTag("agenda_session_rating_view") {
        /**
         * Reports "agenda_session_rating_view"; the object name BrareRio shares no words with that
         * string. It is not a factory result, so callers name BrareRio directly.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<BrareRio> {
            override fun createFromParcel(parcel: Parcel): BrareRio {
                parcel.readInt()
                return BrareRio
            }
            override fun newArray(size: Int) = arrayOfNulls<BrareRio>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Admin feature screen.
     */
    object AdminViewTag : ViewTag("admin_feature_list") {
        /**
         * Returned by the factory for "AdminComponent". The value is "admin_feature_list", without
         * the "_view" suffix that most tags carry.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<AdminViewTag> {
            override fun createFromParcel(parcel: Parcel): AdminViewTag {
                parcel.readInt()
                return AdminViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<AdminViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Agenda check-in screen.
     */
    object AgendaCheckInViewTag : ViewTag("admin_check_in_agenda_session_list") {
        /**
         * Reports "admin_check_in_agenda_session_list", which begins with "admin" although the
         * object name begins with Agenda. It is not produced by the factory; only AdminViewTag is.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<AgendaCheckInViewTag> {
            override fun createFromParcel(parcel: Parcel): AgendaCheckInViewTag {
                parcel.readInt()
                return AgendaCheckInViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<AgendaCheckInViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Event info view tag.
     */
    object EventInfoViewTag : ViewTag("event_info_view") {
        /**
         * Returned by the factory for "EventInfoComponent", and reports "event_info_view".
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<EventInfoViewTag> {
            override fun createFromParcel(parcel: Parcel): EventInfoViewTag {
                parcel.readInt()
                return EventInfoViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<EventInfoViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Event attendees view tag.
     */
    object EventAttendeesViewTag : ViewTag("attendees_list_view") {
        /**
         * Returned by the factory for "AttendeesComponent" and reports "attendees_list_view".
         * Neither string contains "Event", although the object name does.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<EventAttendeesViewTag> {
            override fun createFromParcel(parcel: Parcel): EventAttendeesViewTag {
                parcel.readInt()
                return EventAttendeesViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<EventAttendeesViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Agenda session attendees view tag.
     */
    object AgendaSessionAttendeesViewTag : ViewTag("agenda_session_attendees_view") {
        /**
         * Reports "agenda_session_attendees_view" and is separate from EventAttendeesViewTag,
         * which is the only attendees tag the factory returns.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<AgendaSessionAttendeesViewTag> {
            override fun createFromParcel(parcel: Parcel): AgendaSessionAttendeesViewTag {
                parcel.readInt()
                return AgendaSessionAttendeesViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<AgendaSessionAttendeesViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Speakers view tag.
     */
    object SpeakersViewTag : ViewTag("speakers_list_view") {
        /**
         * Returned by the factory for the singular "SpeakerComponent" and reports the plural
         * "speakers_list_view".
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<SpeakersViewTag> {
            override fun createFromParcel(parcel: Parcel): SpeakersViewTag {
                parcel.readInt()
                return SpeakersViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<SpeakersViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Speaker profile view tag.
     */
    object SpeakerProfileViewTag : ViewTag("speaker_profile_view") {
        /**
         * Reports "speaker_profile_view". It is not a factory result; the factory's speaker branch
         * returns SpeakersViewTag.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<SpeakerProfileViewTag> {
            override fun createFromParcel(parcel: Parcel): SpeakerProfileViewTag {
                parcel.readInt()
                return SpeakerProfileViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<SpeakerProfileViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * BralaVo view tag.
     */
    object BralaVoViewTag : ViewTag("bralavo_list_view") {
        /**
         * Returned by the factory for "BralaVoComponent". Reports "bralavo_list_view".
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<BralaVoViewTag> {
            override fun createFromParcel(parcel: Parcel): BralaVoViewTag {
                parcel.readInt()
                return BralaVoViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<BralaVoViewTag>(size)
        }

        /**
         * The "bralavo_" strings are split across three objects. This list tag is the only one the
         * factory yields, so the comments and new-thread tags must be referenced directly.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * BralaVo thread view tag.
     */
    object BralaVoThreadViewTag : ViewTag("bralavo_comments_view") {
        /**
         * Reports "bralavo_comments_view". Not produced by the factory.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<BralaVoThreadViewTag> {
            // Hands back BralaVoThreadViewTag itself, so a tag restored from a parcel compares
            // equal by reference to the constant.
            override fun createFromParcel(parcel: Parcel): BralaVoThreadViewTag {
                parcel.readInt()
                return BralaVoThreadViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<BralaVoThreadViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * BralaVo new thread view tag.
     */
    object BralaVoNewThreadViewTag : ViewTag("bralavo_new_thread_view") {
        /**
         * Reports "bralavo_new_thread_view" and is not a factory result. It keeps the same one-int
         * parcel layout as the other two bralavo tags.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<BralaVoNewThreadViewTag> {
            override fun createFromParcel(parcel: Parcel): BralaVoNewThreadViewTag {
                parcel.readInt()
                return BralaVoNewThreadViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<BralaVoNewThreadViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Audio visuals view tag.
     */
    object JalveTecViewTag : ViewTag("audio_visuals_list_view") {
        /**
         * Returned by the factory for "AudioVisualComponent" and reports
         * "audio_visuals_list_view"; the name JalveTec appears in neither string.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<JalveTecViewTag> {
            override fun createFromParcel(parcel: Parcel): JalveTecViewTag {
                parcel.readInt()
                return JalveTecViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<JalveTecViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Audio visual category view tag.
     */
    object AudioVisualCategoryViewTag : ViewTag("audio_visuals_files_view") {
        /**
         * Reports "audio_visuals_files_view", which mentions files rather than the category in the
         * object name. It has no factory branch.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<AudioVisualCategoryViewTag> {
            override fun createFromParcel(parcel: Parcel): AudioVisualCategoryViewTag {
                parcel.readInt()
                return AudioVisualCategoryViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<AudioVisualCategoryViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Social media view tag.
     */
    object SocialMediaViewTag : ViewTag("news_view") {
        /**
         * Returned by the factory for "NewsSocialMediaComponent". Its value is just "news_view",
         * with no "social" in it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<SocialMediaViewTag> {
            override fun createFromParcel(parcel: Parcel): SocialMediaViewTag {
                parcel.readInt()
                return SocialMediaViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<SocialMediaViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Bravano view tag.
     */
    object BravanoViewTag : ViewTag("bravano_list_view") {
        /**
         * Returned by the factory for "ExhibitorComponent". Reports "bravano_list_view".
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<BravanoViewTag> {
            override fun createFromParcel(parcel: Parcel): BravanoViewTag {
                parcel.readInt()
                return BravanoViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<BravanoViewTag>(size)
        }

        /**
         * "ExhibitorComponent" leads here, yet the exhibitor-named ExhibitorDetailsViewTag reports
         * "exhibitor_profile_view" and is never returned by the factory.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Exhibitor details view tag.
     */
    object ExhibitorDetailsViewTag : ViewTag("exhibitor_profile_view") {
        /**
         * Reports "exhibitor_profile_view". Like the partner and speaker profile tags, it writes
         * one int and unparcels to its own singleton, so no exhibitor data is carried.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<ExhibitorDetailsViewTag> {
            override fun createFromParcel(parcel: Parcel): ExhibitorDetailsViewTag {
                parcel.readInt()
                return ExhibitorDetailsViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<ExhibitorDetailsViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Contact person profile view tag.
     */
    object ContactPersonViewTag : ViewTag("contact_person_profile_view") {
        /**
         * Reports "contact_person_profile_view" and is reached only by direct reference.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<ContactPersonViewTag> {
            override fun createFromParcel(parcel: Parcel): ContactPersonViewTag {
                parcel.readInt()
                return ContactPersonViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<ContactPersonViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Partner view tag.
     */
    object PartnersViewTag : ViewTag("partners_list_view") {
        /**
         * Returned by the factory for the singular "PartnerComponent" and reports the plural
         * "partners_list_view".
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<PartnersViewTag> {
            override fun createFromParcel(parcel: Parcel): PartnersViewTag {
                parcel.readInt()
                return PartnersViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<PartnersViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Partner details view tag.
     */
    object PartnerDetailsViewTag : ViewTag("partner_profile_view") {
        /**
         * Reports "partner_profile_view", using "profile" where the object name says Details. It
         * is not a factory result.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<PartnerDetailsViewTag> {
            override fun createFromParcel(parcel: Parcel): PartnerDetailsViewTag {
                parcel.readInt()
                return PartnerDetailsViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<PartnerDetailsViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Photo booth view tag.
     */
    object PrivaRioViewTag : ViewTag("photo_booth_list_view") {
        /**
         * Returned by the factory for "PrivaRioComponent". Reports "photo_booth_list_view".
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<PrivaRioViewTag> {
            override fun createFromParcel(parcel: Parcel): PrivaRioViewTag {
                parcel.readInt()
                return PrivaRioViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<PrivaRioViewTag>(size)
        }

        /**
         * PhotoViewTag and PrivaRioOnboardingViewTag share the "photo_booth_" prefix, but only
         * this object answers for "PrivaRioComponent".
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Photo view tag.
     */
    object PhotoViewTag : ViewTag("photo_booth_photo_view") {
        /**
         * Reports "photo_booth_photo_view". It has no factory branch, and only the tag's identity
         * crosses the parcel, not any photo.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<PhotoViewTag> {
            override fun createFromParcel(parcel: Parcel): PhotoViewTag {
                parcel.readInt()
                return PhotoViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<PhotoViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Photo booth onboarding view tag.
     */
    object PrivaRioOnboardingViewTag : ViewTag("photo_booth_onboarding_view") {
        /**
         * Reports "photo_booth_onboarding_view", which is kept apart from the generic
         * "onboarding_view" of OnboardingViewTag.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<PrivaRioOnboardingViewTag> {
            override fun createFromParcel(parcel: Parcel): PrivaRioOnboardingViewTag {
                parcel.readInt()
                return PrivaRioOnboardingViewTag
            }

            // Returns a null-filled Array<PrivaRioOnboardingViewTag?> of the requested length.
            override fun newArray(size: Int) = arrayOfNulls<PrivaRioOnboardingViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Interactive map view tag.
     */
    object InteractiveMapViewTag : ViewTag("interactive_map_view") {
        /**
         * Returned by the factory for "InteractiveMapComponent", and reports
         * "interactive_map_view".
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<InteractiveMapViewTag> {
            override fun createFromParcel(parcel: Parcel): InteractiveMapViewTag {
                parcel.readInt()
                return InteractiveMapViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<InteractiveMapViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Venues view tag.
     */
    object VenuesViewTag : ViewTag("venues_categories_list_view") {
        /**
         * Returned by the factory for the singular "VenueComponent" and reports
         * "venues_categories_list_view".
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<VenuesViewTag> {
            override fun createFromParcel(parcel: Parcel): VenuesViewTag {
                parcel.readInt()
                return VenuesViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<VenuesViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Venue map view tag.
     */
    object VenueMapViewTag : ViewTag("venues_map_view") {
        /**
         * Reports "venues_map_view", with the plural "venues" prefix although the object name is
         * singular. It has no factory branch.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<VenueMapViewTag> {
            override fun createFromParcel(parcel: Parcel): VenueMapViewTag {
                parcel.readInt()
                return VenueMapViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<VenueMapViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Venue map location view tag.
     */
    object VenueMapLocationViewTag : ViewTag("venues_map_location_view") {
        /**
         * Reports "venues_map_location_view" and, like VenueMapViewTag, is reached only by direct
         * reference.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<VenueMapLocationViewTag> {
            override fun createFromParcel(parcel: Parcel): VenueMapLocationViewTag {
                parcel.readInt()
                return VenueMapLocationViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<VenueMapLocationViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Survey quizzes list view tag.
     */
    object SurveyQuizzesViewTag : ViewTag("surveys_list_view") {
        /**
         * Returned by the factory for "SurveyQuizComponent" and reports "surveys_list_view", which
         * has no "quiz" in it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<SurveyQuizzesViewTag> {
            override fun createFromParcel(parcel: Parcel): SurveyQuizzesViewTag {
                parcel.readInt()
                return SurveyQuizzesViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<SurveyQuizzesViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Quiz question view tag.
     */
    object QuizQuestionViewTag : ViewTag("survey_view") {
        /**
         * Reports "survey_view", although the object name speaks of a quiz question. It is not
         * produced by the factory.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<QuizQuestionViewTag> {
            override fun createFromParcel(parcel: Parcel): QuizQuestionViewTag {
                parcel.readInt()
                return QuizQuestionViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<QuizQuestionViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Survey quiz completion popup view tag.
     */
    object SurveyQuizCompletionPopupViewTag : ViewTag("survey_completion_view") {
        /**
         * Reports "survey_completion_view", even though the object name says Popup. A restored tag
         * is still the singleton.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<SurveyQuizCompletionPopupViewTag> {
            override fun createFromParcel(parcel: Parcel): SurveyQuizCompletionPopupViewTag {
                parcel.readInt()
                return SurveyQuizCompletionPopupViewTag
            }

            // Wrapped across two lines, but it returns the same kind of null-filled array of the
            // given size as every other newArray.
            override fun newArray(size: Int) =
                arrayOfNulls<SurveyQuizCompletionPopupViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Gamification view tag.
     */
    object GamificationViewTag : ViewTag("gamification_list_view") {
        /**
         * Returned by the factory for "GamificationComponent", and reports
         * "gamification_list_view".
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<GamificationViewTag> {
            override fun createFromParcel(parcel: Parcel): GamificationViewTag {
                parcel.readInt()
                return GamificationViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<GamificationViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Treasure hunt view tag.
     */
    object TreasureHuntViewTag : ViewTag("treasure_hunt_view") {
        /**
         * Returned by the factory for "TreasureHuntComponent", and reports "treasure_hunt_view".
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<TreasureHuntViewTag> {
            override fun createFromParcel(parcel: Parcel): TreasureHuntViewTag {
                parcel.readInt()
                return TreasureHuntViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<TreasureHuntViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Treasure hunt onboarding view tag.
     */
    object TreasureHuntOnboardingViewTag : ViewTag("treasure_hunt_onboarding_view") {
        /**
         * Reports "treasure_hunt_onboarding_view". Only TreasureHuntViewTag among the treasure
         * hunt tags is a factory result.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<TreasureHuntOnboardingViewTag> {
            override fun createFromParcel(parcel: Parcel): TreasureHuntOnboardingViewTag {
                parcel.readInt()
                return TreasureHuntOnboardingViewTag
            }

            override fun newArray(size: Int) =
                arrayOfNulls<TreasureHuntOnboardingViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Treasure hunt legend view tag.
     */
    object TreasureHuntLegendViewTag : ViewTag("treasure_hunt_legend_view") {
        /**
         * Reports "treasure_hunt_legend_view" and is reached only by direct reference.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<TreasureHuntLegendViewTag> {
            override fun createFromParcel(parcel: Parcel): TreasureHuntLegendViewTag {
                parcel.readInt()
                return TreasureHuntLegendViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<TreasureHuntLegendViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Resources view tag.
     */
    object ResourcesViewTag : ViewTag("www_resources_categories_list_view") {
        /**
         * Returned by the factory for "WwwResourcesComponent" and reports
         * "www_resources_categories_list_view".
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<ResourcesViewTag> {
            override fun createFromParcel(parcel: Parcel): ResourcesViewTag {
                parcel.readInt()
                return ResourcesViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<ResourcesViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Resources category view tag.
     */
    object ResourceCategoryViewTag : ViewTag("www_resources_items_list_view") {
        /**
         * Reports "www_resources_items_list_view", naming items where the object name says
         * Category. It is not a factory result.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<ResourceCategoryViewTag> {
            override fun createFromParcel(parcel: Parcel): ResourceCategoryViewTag {
                parcel.readInt()
                return ResourceCategoryViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<ResourceCategoryViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Resources HTML view tag.
     */
    object ResourceHtmlViewTag : ViewTag("www_resources_html_view") {
        /**
         * Reports "www_resources_html_view". Like the other resource tags, it writes the single
         * int 1.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<ResourceHtmlViewTag> {
            override fun createFromParcel(parcel: Parcel): ResourceHtmlViewTag {
                parcel.readInt()
                return ResourceHtmlViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<ResourceHtmlViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Business matching view tag.
     */
    object PelraVanViewTag : ViewTag("business_matching_list_view") {
        /**
         * Returned by the factory for "PelraVanComponent".
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<PelraVanViewTag> {
            override fun createFromParcel(parcel: Parcel): PelraVanViewTag {
                parcel.readInt()
                return PelraVanViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<PelraVanViewTag>(size)
        }

        /**
         * Writes the one marker int like every tag. Its value "business_matching_list_view" shares
         * the "business_matching_" prefix with the two other PelraVan objects, neither of which
         * the factory returns.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Business matching choose person view tag.
     */
    object PelraVanChoosePersonViewTag : ViewTag("business_matching_attendees_list_view") {
        /**
         * Reports "business_matching_attendees_list_view" and is unrelated to
         * EventAttendeesViewTag despite the shared word "attendees".
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<PelraVanChoosePersonViewTag> {
            override fun createFromParcel(parcel: Parcel): PelraVanChoosePersonViewTag {
                parcel.readInt()
                return PelraVanChoosePersonViewTag
            }

            override fun newArray(size: Int) =
                arrayOfNulls<PelraVanChoosePersonViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Business matching new meeting view tag.
     */
    object PelraVanMeetingViewTag : ViewTag("business_matching_new_meeting") {
        /**
         * Reports "business_matching_new_meeting", with no "_view" suffix, and has no factory
         * branch.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<PelraVanMeetingViewTag> {
            override fun createFromParcel(parcel: Parcel): PelraVanMeetingViewTag {
                parcel.readInt()
                return PelraVanMeetingViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<PelraVanMeetingViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * QR code view tag.
     */
    object QrCodeViewTag : ViewTag("qr_code_view") {
        /**
         * Returned by the factory for "QrCodeComponent" and reports "qr_code_view".
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<QrCodeViewTag> {
            override fun createFromParcel(parcel: Parcel): QrCodeViewTag {
                parcel.readInt()
                return QrCodeViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<QrCodeViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * QR code success view tag.
     */
    object QrCodeSuccessPopupViewTag : ViewTag("qr_code_success_popup") {
        /**
         * Reports "qr_code_success_popup", without the "_view" suffix, and is not produced by the
         * factory.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<QrCodeSuccessPopupViewTag> {
            override fun createFromParcel(parcel: Parcel): QrCodeSuccessPopupViewTag {
                parcel.readInt()
                return QrCodeSuccessPopupViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<QrCodeSuccessPopupViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Taxi service list.
     */
    object TaxiViewTag : ViewTag("taxi_component_view") {

        /**
         * Returned by the factory for "TaxiComponent" and reports "taxi_component_view", which
         * keeps the word "component" in the string.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<TaxiViewTag> {
            override fun createFromParcel(parcel: Parcel): TaxiViewTag {
                parcel.readInt()
                return TaxiViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<TaxiViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0

    }


    /**
     * Taxi order screen.
     */
    object TaxiOrderViewTag : ViewTag("taxi_order_view") {

        /**
         * Reports "taxi_order_view" and is reached only by direct reference.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<TaxiOrderViewTag> {
            override fun createFromParcel(parcel: Parcel): TaxiOrderViewTag {
                parcel.readInt()
                return TaxiOrderViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<TaxiOrderViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0

    }

    /**
     * Taxi order summary screen.
     */
    object TaxiOrderSummaryViewTag : ViewTag("taxi_order_summary_view") {

        /**
         * Reports "taxi_order_summary_view". Parceling stores nothing about the order, only the
         * tag's marker int.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<TaxiOrderSummaryViewTag> {
            override fun createFromParcel(parcel: Parcel): TaxiOrderSummaryViewTag {
                parcel.readInt()
                return TaxiOrderSummaryViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<TaxiOrderSummaryViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0

    }

    /**
     * Taxi onboarding screen.
     */
    object TaxiOnBoardingViewTag : ViewTag("taxi_onboarding_view") {

        /**
         * Reports "taxi_onboarding_view", written as one word although the object name splits
         * OnBoarding.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<TaxiOnBoardingViewTag> {
            override fun createFromParcel(parcel: Parcel): TaxiOnBoardingViewTag {
                parcel.readInt()
                return TaxiOnBoardingViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<TaxiOnBoardingViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0

    }

    /**
     * Booking service list.
     */
    object BookingViewTag : ViewTag("booking_component_view") {

        /**
         * Returned by the factory for "BookingComponent" and reports "booking_component_view".
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<BookingViewTag> {
            override fun createFromParcel(parcel: Parcel): BookingViewTag {
                parcel.readInt()
                return BookingViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<BookingViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0

    }


    /**
     * Booking reservation screen.
     */
    object BookingReservationViewTag : ViewTag("booking_new_reservation_view") {

        /**
         * Reports "booking_new_reservation_view", which adds "new" not present in the object name.
         * It has no factory branch.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<BookingReservationViewTag> {
            override fun createFromParcel(parcel: Parcel): BookingReservationViewTag {
                parcel.readInt()
                return BookingReservationViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<BookingReservationViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0

    }

    /**
     * Booking onboarding screen.
     */
    object BookingOnBoardingViewTag : ViewTag("booking_onboarding_view") {

        /**
         * Reports "booking_onboarding_view" and is reached only by direct reference.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<BookingOnBoardingViewTag> {
            override fun createFromParcel(parcel: Parcel): BookingOnBoardingViewTag {
                parcel.readInt()
                return BookingOnBoardingViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<BookingOnBoardingViewTag>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0

    }

    /**
     * HelpDesk service list.
     */
    object HelpDeskViewTag : ViewTag("help_desk_component_view") {

        /**
         * Returned by the factory for "HelpDeskComponent", the last branch before else, and
         * reports "help_desk_component_view".
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<HelpDeskViewTag> {
            override fun createFromParcel(parcel: Parcel): HelpDeskViewTag {
                parcel.readInt()
                return HelpDeskViewTag
            }
            override fun newArray(size: Int) = arrayOfNulls<HelpDeskViewTag>(size)
        }

        /**
         * Same single write of 1 as every other tag, so a HelpDeskViewTag in a parcel occupies one
         * int of payload.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0

    }

}
