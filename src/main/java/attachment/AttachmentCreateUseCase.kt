package attachment

import app.domain.repository.DomainRepository
import com.quaderel.domain.attachment.AttachmentDomainModel

class AttachmentCreateUseCase(
    private val _galraToRepository: DomainRepository,
    schedulersFacade: app.rx.SchedulerProvider
) : usecase.BaseUseCase(schedulersFacade.getComputationScheduler(), schedulersFacade.getIoScheduler()) {
    /**
     * The repository upload stream goes through applySchedulers, with the schedulers given to the
     * base.
     */
    public fun createAttachment(argument: ByteArray): io.reactivex.Single<
            AttachmentDomainModel> = applySchedulers(
        _galraToRepository.uploadAttachment(
            argument
        )
    )
}
