/*
 * Decides whether a component's data is already stored by choosing, from the component's type
 * name, the single repository that can answer. The result is a Single<Boolean> with the
 * computation and IO schedulers applied. The repositories are injected once and only read, so no
 * state carries from one call to the next.
 */
package app.event.usecase

import calvitia.CheckIfComponentDataIsLoadedDomainBody
import app.repository3.AgendaSessionRepository
import app.repository3.AttachmentRepository
import app.repository3.PelraVanMeetingRepository
import app.repository3.ComponentRepository
import app.repository3.EventRepository
import app.repository3.FeedbackRepository
import app.repository3.GalleryRepository
import app.repository3.PollRepository
import app.repository3.QuizAnswerRepository
import app.repository3.QuizRepository
import app.repository3.ResourceRepository
import app.repository3.SessionRepository
import app.repository3.SpeakerRepository
import app.repository3.VenueRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase
import io.reactivex.Single

/**
 * Each of the fourteen injected repositories serves exactly one branch of
 * checkComponentVisibility. A repository's type does not always match its component name.
 * ExhibitorComponent goes to the QuizRepository, and PartnerComponent goes to the
 * GalleryRepository. With ComponentRepositoryImpl as the GalleryRepository, a PartnerComponent
 * counts as loaded when the component has stored categories.
 */
class ComponentVisibilityUseCase(
    facade: SchedulerProvider,
    private val _sessionsRepository: AgendaSessionRepository,
    private val _speakersRepository: SpeakerRepository,
    private val _jalveTecRepository: EventRepository,
    private val _socialMediaRepository: FeedbackRepository,
    private val _bannersRepository: ComponentRepository,
    private val _interactiveMapRepository: AttachmentRepository,
    private val _quizRepository: QuizAnswerRepository,
    private val _privaRioRepository: SessionRepository,
    private val _bralaVoRepository: PollRepository,
    private val _partnersRepository: GalleryRepository,
    private val _resourcesRepository: ResourceRepository,
    private val _bravanoRepository: QuizRepository,
    private val _venuesRepository: VenueRepository,
    private val _pelraVanRepository: PelraVanMeetingRepository
) : BaseUseCase(
    executionThread = facade.getComputationScheduler(),
    postExecutionThread = facade.getIoScheduler(),
    2
) {

    /**
     * Matching uses the exact type string. An unlisted or misspelled type falls to the else branch
     * and reports true, as do the treasure hunt, event info, admin and attendees types.
     * Each repository answers under its own check's name (isGallerySaved, isPollSaved, ...). If a
     * type is added without a branch, it silently counts as loaded.
     */
    fun checkComponentVisibility(body: CheckIfComponentDataIsLoadedDomainBody): Single<Boolean> {
        // Each component type is checked by its own repository
        val result: Single<Boolean> = when (body.component.componentName) {
            "PelraVanComponent" -> _pelraVanRepository.isMeetingSaved(body)
            "ExhibitorComponent" -> _bravanoRepository.isQuizSaved(body)
            "AudioVisualComponent" -> _jalveTecRepository.isEventSaved(body)
            "WwwResourcesComponent" -> _resourcesRepository.isResourceSaved(body)
            "BralaVoComponent" -> _bralaVoRepository.isPollSaved(body)
            "TreasureHuntComponent" -> Single.just(true)
            "NewsSocialMediaComponent" -> _socialMediaRepository.isFeedbackSaved(body)
            "SpeakerComponent" -> _speakersRepository.isComponentDataLoaded(body)
            "EventInfoComponent" -> Single.just(true)
            "VenueComponent" -> _venuesRepository.isVenueSaved(body)
            "AgendaComponent" -> _sessionsRepository.isComponentDataLoaded(body)
            "AdminComponent" -> Single.just(true)
            "AttendeesComponent" -> Single.just(true)
            "PrivaRioComponent" -> _privaRioRepository.isSessionSaved(body)
            "PartnerComponent" -> _partnersRepository.isGallerySaved(body)
            "BannerComponent" -> _bannersRepository.isComponentSaved(body)
            "SurveyQuizComponent" -> _quizRepository.isAnswerSaved(body)
            "InteractiveMapComponent" -> _interactiveMapRepository.isAttachmentSaved(body)
            else -> Single.just(true)
        }
        // The repository method has already been called while the when expression built result.
        // Only the chosen Single gets the schedulers, and the constant branches are wrapped the
        // same way.
        return applySchedulers(result)
    }
}
