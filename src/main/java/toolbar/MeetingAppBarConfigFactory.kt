package toolbar

import androidx.navigation.NavDestination
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBarConfig
import com.quaderel.numeractive.R
import sidemenu.NavigationDestinations

/**
 * The main toolbar's config for a destination of the main graph. Dialogs get none, so the toolbar
 * stays as the screen below set it. The title (width) is given to the screens that set none
 * themselves; the others set theirs from their data (setToolbarTitle), and get 0, which keeps the
 * title until they do. The screens below the bottom bar's tabs show the back arrow. Each screen shows the buttons (flags of
 * MeetingAppBar.setupButtons) whose listeners it, or a tab of its pager, sets on the toolbar:
 * 0x1 filter, 0x2 edit, 0x4 search, 0x8 info, 0x10 dots, 0x20 settings, 0x40 save, 0x200
 * availability, 0x400 sort, 0x800 avatar, 0x1000 video call, 0x2000 archive. The config is set
 * when the destination changes, before the screen's view is made, so a screen that shows or hides
 * a button itself (the attendees' and choose-person's filter while no filters are loaded, the
 * treasure hunt's info until its legend is known, the session description's sort, the video call
 * on one's own profile, my profile's availability) has the last word. My profile's ticket button
 * is left out: the screen hides it at its start and on each resume. The dashboard searches from
 * its own search bar, not from the toolbar.
 */
object MeetingAppBarConfigFactory {
    fun create(destination: NavDestination): MeetingAppBarConfig? {
        if (destination.navigatorName == "dialog") return null
        return MeetingAppBarConfig().apply {
            when (destination.id) {
                R.id.dashboardFragment -> Unit
                R.id.friendsFragment -> flags = 0x4
                R.id.inboxFragment -> flags = 0x2000
                R.id.notificationsFragment -> flags = 0x1
                R.id.myProfileFragment -> flags = 0x2 or 0x20 or 0x200
                in NavigationDestinations.topLevelDestinations -> Unit
                else -> {
                    height = 1
                    flags = when (destination.id) {
                        R.id.agendaFragment, R.id.attendeesFragment, R.id.choosePersonFragment -> 0x1 or 0x4
                        R.id.quizFragment, R.id.socialMediaFragment -> 0x1
                        R.id.speakersFragment, R.id.bravanoFragment, R.id.exhibitorDetailsFragment,
                        R.id.dordeRexFragment, R.id.partnersFragment, R.id.resourcesFragment,
                        R.id.resourcesCategoryFragment, R.id.jalveTecFragment, R.id.jalveTecCategoryFragment,
                        R.id.interactiveMapFragment, R.id.ticketsFragment, R.id.agendaCheckInFragment,
                        R.id.checkInFragment, R.id.seeAllEventsFragment -> 0x4
                        R.id.taxiFragment, R.id.privaRioFragment, R.id.bookingFragment,
                        R.id.gamificationFragment, R.id.treasureHuntFragment -> 0x8
                        R.id.userProfileFragment -> 0x10 or 0x1000
                        R.id.editProfileFragment -> 0x40
                        R.id.sessionFragment -> 0x400
                        R.id.inboxThreadFragment -> 0x800 or 0x1000
                        R.id.contactPerson -> 0x1000
                        else -> 0
                    }
                }
            }
            width = when (destination.id) {
                R.id.dashboardFragment -> R.string.app_name
                R.id.friendsFragment -> R.string.friends
                R.id.notificationsFragment -> R.string.notifications
                R.id.notificationDetailsFragment -> R.string.notification_details_title
                R.id.myProfileFragment -> R.string.profile
                R.id.speakerProfileFragment -> R.string.user_profile_title
                R.id.settingsFragment -> R.string.settings_title
                R.id.editProfileFragment -> R.string.settings_edit_profile
                R.id.changeEmailFragment -> R.string.settings_change_email
                R.id.changePasswordFragment -> R.string.settings_change_password
                R.id.aboutApplicationFragment -> R.string.settings_about_application
                R.id.licensesFragment -> R.string.licenses_title
                R.id.availabilityFragment -> R.string.availability_title
                R.id.ticketsFragment -> R.string.tickets_title
                R.id.addInboxThreadFragment -> R.string.inbox_new_message_title
                R.id.adminPanelFragment -> R.string.admin_panel_title
                R.id.checkInFragment -> R.string.check_in_title
                R.id.eventInfoFragment -> R.string.event_info_title
                R.id.helpDeskFragment -> R.string.help_desk_title
                R.id.sessionFragment -> R.string.session_title
                R.id.sessionRatingFragment -> R.string.session_rating_title
                R.id.addDiscussionQuestionFragment -> R.string.session_question_title
                R.id.bralaVoThreadFragment -> R.string.bralavo_thread_title
                R.id.photoFragment -> R.string.photo_title
                R.id.taxiOrderFragment -> R.string.taxi_order_title
                R.id.taxiOrderSummaryFragment -> R.string.taxi_order_summary_title
                R.id.gamificationTimerFragment -> R.string.gamification_timer_title
                R.id.bookingReservationFragment -> R.string.booking_reservation_title
                R.id.choosePersonFragment -> R.string.choose_person_title
                else -> 0
            }
            // The agenda's, my tickets', the friends', the quizzes' and the booking's pagers hang their tabs in the
            // toolbar's tab strip.
            elevated = destination.id in setOf(R.id.agendaFragment, R.id.ticketsFragment, R.id.friendsFragment,
                R.id.quizFragment, R.id.bookingFragment)
        }
    }
}
