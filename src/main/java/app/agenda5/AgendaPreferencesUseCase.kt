/*
 * Saves which agenda filters are on through the agenda preferences repository. The save is wrapped
 * in Completable.fromAction, so it runs only when subscribed, and is handed to BaseUseCase's
 * execute.
 */
package app.agenda5

import app.rx.SchedulerProvider
import storage.AgendaSharedPreferencesRepository
import usecase.BaseUseCase
import filter.AgendaFilter
import io.reactivex.Completable

class AgendaPreferencesUseCase(val _agendaSharedPreferencesRepository: AgendaSharedPreferencesRepository, facade: SchedulerProvider) :
  BaseUseCase(facade.computationScheduler, facade.ioScheduler, 2) {

  /** Saves which agenda filters are switched on. */
  fun execute(filters: List<AgendaFilter>): Completable =
    execute(Completable.fromAction { _agendaSharedPreferencesRepository.saveAgendaFilters(filters) })
}
