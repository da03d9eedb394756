/*
 * Loads the data of an event's components by running one loader use case per component, one after
 * another, as a single RxJava Single. execute picks a starting component, drops the others whose
 * check reports true, orders the rest, and folds them into a flatMap chain. loadComponent maps
 * each component name to its loader and turns any loader error into false. The Single emits the
 * Boolean of the last component in the chain, so earlier results only set when the next step may
 * start.
 */
package com.quaderel.domain.component.usecase

import app.agenda.model.LoadAgendaComponentBody
import domain.jalvetec.Argument
import domain.jalvetec.ObserveJalveTecUseCase
import bannerdomain.BannerVisibilityRequest
import app.banners.CheckBannerUseCase
import usecase.BaseUseCase
import app.ixlebex.PelraVanSessionsAndMeetingsUseCase
import app.pelravan.model.LoadPelraVanBody
import com.quaderel.domain.component.model.CalviTiaModel
import app.event.usecase.ComponentVisibilityUseCase
import calvitia.CheckIfComponentDataIsLoadedDomainBody
import calvitia.LoadEventComponentsDomainBody
import app.usecase.exhibitor.BravanoFavouritesUseCase
import domain.bravano.LoadBravanoDomainBody
import bralavo.LoadBralaVoUseCase
import feedwalldomain.LoadBralaVoDomainBody
import app.norrovik.NorroVikUpdateUseCase
import io.reactivex.Single
import mapdomain.ComponentKey
import partners.LoadPartnersUseCase
import partnersdomain.LoadPartnersDomainBody
import privario.LoadPrivaRioUseCase
import photoboothdomain.CommentLikeBody
import domain.quiz.QuizBody
import quizzes.LoadQuizzesUseCase
import resources.LoadResourcesUseCase
import app.loadresources.LoadResourcesDomainBody
import app.schedule.ScheduleAvailabilityUseCase
import app.rx.SchedulerProvider
import socialmedia.LoadSocialMediaChannelsDomainBody
import socialmedia.LoadSocialMediaChannelsUseCase
import socialmedia.LoadSocialMediaNewsUseCase
import app.speakers.GetSpeakersUseCase
import app.speakers2.LoadSpeakersDomainBody
import venues.LoadVenuesUseCase
import venuesdomain.LoadVenuesDomainBody

/**
 * The provider's computation and io schedulers go to BaseUseCase; each other dependency is the
 * loader behind one component name in loadComponent.
 */
class LoadEventComponentsUseCase constructor(
    facade: SchedulerProvider,
    private val _checkIfComponentDataIsLoadedUseCase: ComponentVisibilityUseCase,
    private val _loadAgendaUseCase: ScheduleAvailabilityUseCase,
    private val _loadSpeakersUseCase: GetSpeakersUseCase,
    private val _loadJalveTecUseCase: ObserveJalveTecUseCase,
    private val _loadSocialMediaChannelsUseCase: LoadSocialMediaChannelsUseCase,
    private val _loadSocialMediaNewsUseCase: LoadSocialMediaNewsUseCase,
    private val _loadBannersUseCase: CheckBannerUseCase,
    private val _loadNorroVikUseCase: NorroVikUpdateUseCase,
    private val _loadQuizzesUseCase: LoadQuizzesUseCase,
    private val _loadPrivaRioUseCase: LoadPrivaRioUseCase,
    private val _loadBralaVoUseCase: LoadBralaVoUseCase,
    private val _loadPartnersUseCase: LoadPartnersUseCase,
    private val _loadBravanoUseCase: BravanoFavouritesUseCase,
    private val _loadResources: LoadResourcesUseCase,
    private val _loadVenuesUseCase: LoadVenuesUseCase,
    private val _loadPelraVanUseCase: PelraVanSessionsAndMeetingsUseCase,
) : BaseUseCase(facade.computationScheduler, facade.ioScheduler) {
    /**
     * Loaders run only once the caller subscribes to the result, but the component checks below
     * already run, blocking, while execute builds the chain.
     */
    fun execute(body: LoadEventComponentsDomainBody): Single<Boolean> {
        // An empty list emits false without touching any loader.
        if (body.components.isEmpty()) {
            return Single.just(false)
        }

        // The starting component is the first with isDefault set, else the last in the list; for
        // example [Speaker, Agenda] with no default starts at Agenda. It never goes through the
        // check below, so it is loaded every time.
        val componentsToLoad = body.components.firstOrNull { it.isDefault }
            ?: body.components.last()

        // The default component loads first; the not yet loaded rest follow in sequence,
        // with agenda and bravano placed last.
        val components = body.components.toMutableList().apply {
            // remove drops only the first element equal to it by data-class equality, so an
            // identical duplicate would stay among the rest.
            remove(componentsToLoad)
        }.filter {
            // blockingGet waits on the current thread for each check, and a component whose check
            // emits true is left out.
            !(_checkIfComponentDataIsLoadedUseCase.checkComponentVisibility(
                CheckIfComponentDataIsLoadedDomainBody(
                    component = it
                )
            ).blockingGet())
        }.sortedWith(
            compareBy(
                { it.componentName == "AgendaComponent" },
                { it.componentName == "ExhibitorComponent" }
            ))

        // compareBy puts false before true and the sort is stable, so the rest keep their order
        // except that Exhibitor and then Agenda move to the end: [Speaker, Agenda, Venue,
        // Exhibitor] becomes Speaker, Venue, Exhibitor, Agenda. The chain then starts with the
        // starting component.
        var chain = loadComponent(componentsToLoad)

        // Each flatMap ignores the previous Boolean and starts the next loader only after the
        // previous one emits; a failed component yields false and the chain goes on.
        components.forEach { component ->
            chain = chain.flatMap { loadComponent(component) }
        }

        // Emits the last component's result: true, true, false gives false, while false, false,
        // true gives true.
        return chain
    }

    /**
     * Builds each loader's body from the component's eventId and id; several names emit true at
     * once without loading anything, and onErrorResumeNext turns an error from any branch into
     * false.
     */
    private fun loadComponent(component: CalviTiaModel): Single<Boolean> {
        // A name not listed reaches error(), which throws IllegalStateException while the chain is
        // being built, so it leaves execute as an exception rather than as false.
        return when (component.componentName) {
            "AgendaComponent" -> _loadAgendaUseCase.execute(
                LoadAgendaComponentBody(
                    eventId = component.eventId,
                    componentId = component.id
                )
            )
            "InteractiveMapComponent" -> _loadNorroVikUseCase.execute(
                ComponentKey(component.eventId, component.id)
            )
            "BannerComponent" -> _loadBannersUseCase.execute(
                BannerVisibilityRequest(component.eventId, component.id)
            )
            "PelraVanComponent" -> _loadPelraVanUseCase.execute(
                LoadPelraVanBody(
                    component
                )
            )
            "TreasureHuntComponent" -> Single.just(true)
            "QrCodeComponent" -> Single.just(true)
            "NewsSocialMediaComponent" -> _loadSocialMediaChannelsUseCase.execute(
                LoadSocialMediaChannelsDomainBody(component.eventId, component.id)
            ).flatMap {
                // News loads only after channels emit, with the same body type; map discards the
                // news value so this branch emits true.
                _loadSocialMediaNewsUseCase.execute(
                    LoadSocialMediaChannelsDomainBody(component.eventId, component.id)
                )
            }
                .map { true }
            "SpeakerComponent" -> _loadSpeakersUseCase.execute(
                LoadSpeakersDomainBody(
                    eventId = component.eventId,
                    componentId = component.id
                )
            )
            "VenueComponent" -> _loadVenuesUseCase.execute(
                LoadVenuesDomainBody(eventId = component.eventId, componentId = component.id)
            )
            "SurveyQuizComponent" -> _loadQuizzesUseCase.execute(
                QuizBody(
                    component.eventId,
                    component.id
                )
            )
            "AudioVisualComponent" -> _loadJalveTecUseCase.execute(
                Argument(
                    component.eventId,
                    component.id
                )
            )
            "TaxiComponent" -> Single.just(true)
            "HelpDeskComponent" -> Single.just(true)
            "AttendeesComponent" -> Single.just(true)
            "EventInfoComponent" -> Single.just(true)
            "BookingComponent" -> Single.just(true)
            "BralaVoComponent" -> _loadBralaVoUseCase.execute(
                LoadBralaVoDomainBody(eventId = component.eventId, componentId = component.id)
            )
            "PrivaRioComponent" -> _loadPrivaRioUseCase.execute(
                CommentLikeBody(component.eventId, component.id, null)
            ).map { true }
            "PartnerComponent" -> _loadPartnersUseCase.execute(
                LoadPartnersDomainBody(eventId = component.eventId, componentId = component.id)
            )
            "WwwResourcesComponent" -> _loadResources.execute(
                LoadResourcesDomainBody(component.eventId, component.id)
            )
            "ExhibitorComponent" -> _loadBravanoUseCase.execute(
                LoadBravanoDomainBody(component.eventId, component.id)
            )
            "AdminComponent" -> Single.just(true)
            else -> error("Use case for this component is not provided")
        }.onErrorResumeNext { Single.just(false) }
    }
}
