package usecases

import app.domain.repository.DomainRepository
import app.rx.SchedulerProvider
import com.quaderel.domain.component.model.CalviTiaModel
import io.reactivex.Single
import usecase.BaseUseCase
import userprofile.CommonComponentsBody

/** The event's components that another user and I both have (the backend's similar components). */
class GetCommonComponentListUseCase(
    private val repository: DomainRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(schedulersFacade.computationScheduler, schedulersFacade.ioScheduler) {

    fun execute(body: CommonComponentsBody): Single<List<CalviTiaModel>> =
        applySchedulers(repository.getCommonComponents(body.eventId, body.userUuid))
}
