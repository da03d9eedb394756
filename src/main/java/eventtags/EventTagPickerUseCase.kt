package eventtags

import app.domain.usecase.GetCurrentUserUseCase
import app.event.usecase2.GetCurrentEventUseCase
import app.rx.SchedulerProvider
import io.reactivex.Single
import storage.EventTagPickerSharedPreferencesRepository
import tagpickerdomain.TagPickerDomainBody
import usecase.BaseUseCase

/**
 * Whether the tag picker is shown for an event: once, while the event is the current one, has user
 * tags and the current user holds none of them. Showing it marks the event (setEventTagPicker), so
 * it is not offered again.
 */
class EventTagPickerUseCase(
    private val _getCurrentEventUseCase: GetCurrentEventUseCase,
    private val _eventTagPickerSharedPreferencesRepository: EventTagPickerSharedPreferencesRepository,
    private val _getCurrentUserUseCase: GetCurrentUserUseCase,
    facade: SchedulerProvider
) : BaseUseCase(facade.computationScheduler, facade.ioScheduler, 2) {

    fun execute(body: TagPickerDomainBody): Single<Boolean> = scheduleSingle(
        _getCurrentEventUseCase.get().zipWith(_getCurrentUserUseCase._userRepository.observeUserState()) { event, user ->
            val show = event.data?.let { it.eventId == body.eventId && it.hasUserTags } == true
                    && user.data?.tags.orEmpty().none { it.eventId == body.eventId }
                    && _eventTagPickerSharedPreferencesRepository.isEventTagPickerHidden(body.eventId)
            if (show) _eventTagPickerSharedPreferencesRepository.setEventTagPicker(body.eventId)
            show
        })
}
