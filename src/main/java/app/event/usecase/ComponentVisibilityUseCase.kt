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

internal class ComponentVisibilityUseCase(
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
     * "PartnerComponent" goes through GalleryRepository.isGallerySaved rather than an
     * isComponentDataLoaded method. If a type is added without a branch, it silently counts as
     * loaded.
     */
    fun execute(body: CheckIfComponentDataIsLoadedDomainBody): Single<Boolean> {
        // Each component type is checked by its own repository
        val result: Single<Boolean> = when (body.component.type) {
            "PelraVanComponent" -> _pelraVanRepository.isComponentDataLoaded(body)
            "ExhibitorComponent" -> _bravanoRepository.isComponentDataLoaded(body)
            "AudioVisualComponent" -> _jalveTecRepository.isComponentDataLoaded(body)
            "WwwResourcesComponent" -> _resourcesRepository.isComponentDataLoaded(body)
            "BralaVoComponent" -> _bralaVoRepository.isComponentDataLoaded(body)
            "TreasureHuntComponent" -> Single.just(true)
            "NewsSocialMediaComponent" -> _socialMediaRepository.isComponentDataLoaded(body)
            "SpeakerComponent" -> _speakersRepository.isComponentDataLoaded(body)
            "EventInfoComponent" -> Single.just(true)
            "VenueComponent" -> _venuesRepository.isComponentDataLoaded(body)
            "AgendaComponent" -> _sessionsRepository.isComponentDataLoaded(body)
            "AdminComponent" -> Single.just(true)
            "AttendeesComponent" -> Single.just(true)
            "PrivaRioComponent" -> _privaRioRepository.isComponentDataLoaded(body)
            "PartnerComponent" -> _partnersRepository.isGallerySaved(body)
            "BannerComponent" -> _bannersRepository.isComponentDataLoaded(body)
            "SurveyQuizComponent" -> _quizRepository.isComponentDataLoaded(body)
            "InteractiveMapComponent" -> _interactiveMapRepository.isComponentDataLoaded(body)
            else -> Single.just(true)
        }
        // Scheduling is applied once to whichever Single was chosen, so every branch uses the same
        // threads.
        return applySchedulers(result)
    }
}
