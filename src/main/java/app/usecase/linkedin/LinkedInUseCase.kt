package app.usecase.linkedin

import app.domain.repository.StringQueryUseCase
import app.rx.SchedulerProvider
import io.reactivex.Single
import usecase.BaseUseCase

/**
 * Same scheduler wiring as the other use cases, passing 2 to BaseUseCase.
 */
class LinkedInUseCase constructor(
    facade: SchedulerProvider,
    private val _linkedInRepository: StringQueryUseCase
) : BaseUseCase(
    executionThread = facade.computationScheduler,
    postExecutionThread = facade.ioScheduler,
    2
) {

    /** The authorization code that LinkedIn's sign-in page hands back. */
    class Param(val authorizationCode: String)

    /** Trades the code for LinkedIn's access token. */
    fun execute(param: Param): Single<String> =
        execute(_linkedInRepository.fetchStringValue(GetLinkedInAccessTokenDomainBody(param.authorizationCode)))
}
