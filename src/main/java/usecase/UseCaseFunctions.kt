package usecase

import app.usecase.linkedin.UserAuthorizedUseCase
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * The step chained after a use case's request, chosen by mode. 16 follows the deleting of the
 * account: the local session is dropped too, and the result passed on.
 */
class UseCaseFunctions(private val useCase: UserAuthorizedUseCase, private val mode: Int) :
    Function<Boolean, SingleSource<Boolean>> {

    override fun apply(deleted: Boolean): SingleSource<Boolean> = Single.fromCallable {
        useCase.userRepository.clearSession()
        deleted
    }
}
