/*
 * Holds one agenda session: its times, registration, tickets, speakers, tags, day, schedule state
 * and video call link. It is exposed to the filter components as a FilterItem2 keyed by its path
 * tag. filterId, filterName and filterColor all come from pathTag, so sessions that share a path
 * tag fall under one filter. isInMySchedule is the only field that can change after construction.
 */
package app.agenda5

import app.agenda.ticket.AgendaSessionTicketDomainModel
import app.components.FilterItem2
import com.quaderel.domain.agenda.AgendaTagDomainModel
import com.quaderel.domain.speakers.SpeakerDomainModel

data class AgendaSessionModel(
  val id: Int,
  val agendaComponentId: Int,
  val name: String,
  val description: String,
  val dateStartTimestamp: Long,
  val dateEndTimestamp: Long,
  val order: Int,

  val formattedStartTime: String,
  val formattedEndTime: String,
  val registration: Boolean?,
  val registrationLimit: Int?,

  val nfc: Boolean,
  val sessionDiscussionEnabled: Boolean,
  val qrCode: String?,
  val tickets: List<AgendaSessionTicketDomainModel>,
  val speakers: List<SpeakerDomainModel>,
  val pathTag: AgendaTagDomainModel,
  val placeTag: AgendaTagDomainModel?,
  val day: EventDayDomainModel,

  val agendaRatingOn: Boolean

  , var isInMySchedule: Boolean?
  , val videoCallUrl: String?
) : FilterItem2 {

  /**
   * The tag id converted to text, e.g. a path tag with id 7 gives "7".
   */
  override val filterId get() = pathTag.id.toString()

  override val filterName get() = pathTag.value

  override val filterColor get() = pathTag.hex

}

/** The same session under the name that part of the screens use. */
typealias AgendaSessionDomainModel = AgendaSessionModel
