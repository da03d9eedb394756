package app.validation

import app.mapper.EventApi
import app.rx.SchedulerProvider
import com.quaderel.data.database.RoomDB
import io.reactivex.Single
import usecase.BaseUseCase
import userstore.UserTagDB
import usertags.LoadUserTagsDomainBody

/**
 * Loads the tags that the event's users carry (the filters of its attendee lists) into the user
 * tags store: the event's stored tags that the backend no longer names are deleted, the others
 * written again. Yields the tags loaded.
 */
class LoadEventUserTagsUseCase(
    private val eventApi: EventApi,
    private val database: RoomDB,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(schedulersFacade.computationScheduler, schedulersFacade.ioScheduler) {

    fun execute(body: LoadUserTagsDomainBody): Single<List<UserTagDB>> =
        applySchedulers(eventApi.getSurveys(body).doOnSuccess { tags ->
            database.runInTransaction {
                val store = database.getIdStore()
                val gone = store.getIds(body.eventId) - tags.map { it.id }.toSet()
                // (the store's insertIds deletes the tags of these ids)
                if (gone.isNotEmpty()) store.insertIds(gone)
                store.updateEntities(tags)
                store.insertEntities(tags)
            }
        })
}
