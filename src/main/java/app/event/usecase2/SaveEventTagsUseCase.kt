/*
 * Answers, through BaseUseCase's scheduleSingle, the events repository's isEventHidden result for
 * the given event id body. saveEventTags reads nothing else and passes that Boolean through
 * unchanged.
 */
package app.event.usecase2

import app.domain.event.EventIdDomainBody
import app.repository3.EventComponentRepository
import app.repository3.EventSettingsRepository
import app.rx.SchedulerProvider
import io.reactivex.Single
import storage.EventTagPickerSharedPreferencesRepository
import usecase.BaseUseCase

class SaveEventTagsUseCase constructor(
    facade: SchedulerProvider,
    private val _eventsRepository: EventComponentRepository,
    private val _storageRepository: EventSettingsRepository,
    private val _eventTagPickerSharedPreferencesRepository: EventTagPickerSharedPreferencesRepository,
) : BaseUseCase(facade.computationScheduler, facade.ioScheduler, 2) {

    fun saveEventTags(domainBody: EventIdDomainBody): Single<Boolean> {
        return scheduleSingle(_eventsRepository.isEventHidden(domainBody).doOnSuccess {
        })
    }
}
