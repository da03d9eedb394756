/*
 * Agenda list rows: either a section title (type 0) or a session (type 1).
 */
package app.agenda5

sealed class AgendaItem(val type: Int) {
  data class SectionItem(val title: String) : AgendaItem(0)

  data class SessionItem(val session: AgendaSessionDomainModel) : AgendaItem(1)
}
