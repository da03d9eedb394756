package tagpicker

import app.rx.SchedulerProvider
import io.reactivex.Single
import storage.EventTagPickerSharedPreferencesRepository
import tagpickerdomain.TagPickerDomainBody
import usecase.BaseUseCase

/**
 * Whether the tag picker is due for an event: it stays hidden until setEventTagPicker marks the
 * event, and removeEventTagPicker hides it again.
 */
class ShouldShowEventTagPickerUseCase(
    facade: SchedulerProvider,
    private val _eventTagPickerSharedPreferencesRepository: EventTagPickerSharedPreferencesRepository
) : BaseUseCase(facade.computationScheduler, facade.ioScheduler, 2) {

    fun execute(body: TagPickerDomainBody): Single<Boolean> = scheduleSingle(Single.fromCallable {
        !_eventTagPickerSharedPreferencesRepository.isEventTagPickerHidden(body.eventId)
    })
}
