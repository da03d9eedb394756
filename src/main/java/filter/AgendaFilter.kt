package filter

/** One agenda filter and whether it is switched on; AppPreferences stores it under its id. */
data class AgendaFilter(val id: String, val enabled: Boolean)
