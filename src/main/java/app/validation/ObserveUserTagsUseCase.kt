/*
 * Turns the id store's stream of an event's stored user tags into profile tag domain models, with
 * the base use case's schedulers applied.
 */
package app.validation

import app.rx.SchedulerProvider
import com.quaderel.data.database.RoomDB
import com.quaderel.data.mapper.DataModelMapper.toProfileTagDomainModels
import com.quaderel.domain.settings.editprofile.ProfileTagDomainModel
import fn.ObserveUserTagsDomainBody
import io.reactivex.Flowable
import usecase.BaseUseCase

/** The event's stored user tags, again each time they change. */
class ObserveUserTagsUseCase(
    private val database: RoomDB,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(schedulersFacade.computationScheduler, schedulersFacade.ioScheduler) {

    /**
     * Each emitted list is mapped as a whole, and the body's event id is passed to the mapper as
     * well.
     */
    fun execute(body: ObserveUserTagsDomainBody): Flowable<List<ProfileTagDomainModel>> =
        applySchedulers(database.getIdStore().observeIdEntries(body.eventId).map { it.toProfileTagDomainModels(body.eventId) })
}
