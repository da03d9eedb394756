package treasurehunt

import app.domain.repository.DomainRepository
import app.rx.SchedulerProvider
import com.quaderel.domain.treasurehunt.model.TreasureHuntTreasureDomainModel
import io.reactivex.Single
import usecase.BaseUseCase

/**
 * Looks up the treasure that a scanned treasure hunt QR code stands for; the request fails with
 * the server's error when the code is no treasure of the event.
 */
class ValidateTreasureHuntQrCodeUseCase(
    private val _repository: DomainRepository,
    schedulersFacade: SchedulerProvider,
) : BaseUseCase(
    schedulersFacade.getComputationScheduler(),
    schedulersFacade.getIoScheduler()
) {
    fun execute(body: GetTreasureDomainBody): Single<TreasureHuntTreasureDomainModel> =
        applySchedulers(_repository.getTreasure(body))
}
