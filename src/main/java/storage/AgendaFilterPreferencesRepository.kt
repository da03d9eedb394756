package storage

import filter.AgendaFilter

/** Which agenda filters are switched on. */
interface AgendaFilterPreferencesRepository {

    fun isAgendaFilterEnabled(filterId: String): Boolean

    fun saveAgendaFilters(filters: List<AgendaFilter>)
}
