/*
 * Identifies the source of check-in users: either a whole event by id, or one agenda session
 * within an event's component.
 */
package com.quaderel.domain.admin.checkin.model

import java.io.Serializable

sealed class CheckInUserSourceDomainModel : Serializable {

  data class Event(
    val eventId: Int,
  ) : CheckInUserSourceDomainModel()

  /**
   * All three ids are needed to pin down a session, since the session sits inside a component of
   * an event.
   */
  data class AgendaSession(
    val eventId: Int,
    val componentId: Int,
    val agendaSessionId: Int,
  ) : CheckInUserSourceDomainModel()
}
