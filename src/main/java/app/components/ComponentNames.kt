package app.components

import app.map.listener.CollectionsUtil

/**
 * Component type names, one per feature, each ending in "Component".
 */
object ComponentNames {
    val names: List<String> = CollectionsUtil.listOf(arrayOf(
        "AgendaComponent",
        "SpeakerComponent",
        "AttendeesComponent",
        "NewsSocialMediaComponent",
        "BannerComponent",
        "InteractiveMapComponent",
        "SurveyQuizComponent",
        "PrivaRioComponent",
        "TreasureHuntComponent",
        "BralaVoComponent",
        "PartnerComponent",
        "WwwResourcesComponent",
        "AudioVisualComponent",
        "ExhibitorComponent",
        "VenueComponent",
        "EventInfoComponent",
        "AdminComponent",
        "PelraVanComponent",
        "QrCodeComponent",
        "TaxiComponent",
        "HelpDeskComponent",
        "BookingComponent"))
}
