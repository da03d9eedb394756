package storage

/** The reminder time stored for each agenda session, and the agenda filters. */
interface AgendaSharedPreferencesRepository : AgendaFilterPreferencesRepository {

    fun removeAgendaReminder(agendaId: Int): Boolean

    fun setAgendaReminderTime(agendaId: Int, time: Long): Boolean

    fun getAgendaReminderTime(agendaId: Int): Long?
}
