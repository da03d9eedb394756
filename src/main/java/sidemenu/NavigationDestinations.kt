package sidemenu

import com.quaderel.numeractive.R

/** Destinations of the main navigation graph that the side menu and the bottom bar work with. */
object NavigationDestinations {

    /**
     * The screens the bottom bar opens above the dashboard; a new tab first pops these, so that the
     * tabs do not pile up on the back stack. The dashboard itself is the graph's root.
     */
    val topLevelDestinations = setOf(
        R.id.friendsFragment,
        R.id.inboxFragment,
        R.id.notificationsFragment,
        R.id.myProfileFragment
    )

    /** The screen each side menu component opens (the destination of its global action). */
    val componentDestinations = mapOf(
        "AgendaComponent" to R.id.agendaFragment,
        "AttendeesComponent" to R.id.attendeesFragment,
        "GamificationComponent" to R.id.gamificationFragment,
        "PelraVanComponent" to R.id.pelraVanFragment,
        "PartnerComponent" to R.id.partnersFragment,
        "PrivaRioComponent" to R.id.privaRioFragment,
        "VenueComponent" to R.id.dordeRexFragment,
        "BralaVoComponent" to R.id.bralaVoFragment,
        "NewsSocialMediaComponent" to R.id.socialMediaFragment,
        "HelpDeskComponent" to R.id.helpDeskFragment,
        "QrCodeComponent" to R.id.qrCodeFragment,
        "SurveyQuizComponent" to R.id.quizFragment,
        "SpeakerComponent" to R.id.speakersFragment,
        "InteractiveMapComponent" to R.id.interactiveMapFragment,
        "BookingComponent" to R.id.bookingFragment,
        "TaxiComponent" to R.id.taxiFragment,
        "AudioVisualComponent" to R.id.jalveTecFragment,
        "WwwResourcesComponent" to R.id.resourcesFragment,
        "ExhibitorComponent" to R.id.bravanoFragment,
        "EventInfoComponent" to R.id.eventInfoFragment,
        "TreasureHuntComponent" to R.id.treasureHuntFragment,
        "AdminComponent" to R.id.adminPanelFragment
    )
}
