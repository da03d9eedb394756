package accountusecase

import app.domain.repository.DomainRepository
import app.rx.SchedulerProvider
import io.reactivex.Single
import registration.ResendEmailConfirmationDomainBody
import usecase.BaseUseCase

/** Asks the server to mail the e-mail confirmation link again. */
class ResendEmailConfirmationUseCase(
    schedulersFacade: SchedulerProvider,
    val repository: DomainRepository
) : BaseUseCase(
    schedulersFacade.getComputationScheduler(),
    schedulersFacade.getIoScheduler()
)

/** The repository names this request isSubmitted. */
fun DomainRepository.resendEmailConfirmation(body: ResendEmailConfirmationDomainBody): Single<Boolean> = isSubmitted(body)
