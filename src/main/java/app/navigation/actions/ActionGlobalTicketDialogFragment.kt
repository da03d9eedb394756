/*
 * Describes a navigation action to R.id.action_global_ticketDialogFragment carrying the current
 * user plus three optional values: event colours, an agenda session ticket and an event ticket.
 * getArguments puts each value into the Bundle under a snake_case key, with event colours written
 * first. Only the user is required to be Parcelable or Serializable. For the three optional
 * values, a type that supports neither interface is left out of the Bundle without any error.
 * equals and hashCode cover all four fields.
 */
package app.navigation.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.tickets.model.AgendaSessionTicketReservationDomainModel
import com.quaderel.domain.tickets.model.EventTicketReservationDomainModel
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.numeractive.R
import java.io.Serializable

class ActionGlobalTicketDialogFragment(
    public val currentUser: UserDomainModel,
    public val eventColors: EventColorsDomainModel?,
    public val agendaSessionTicket: AgendaSessionTicketReservationDomainModel?,
    public val eventTicket: EventTicketReservationDomainModel?
) : NavDirections {
  override fun getActionId(): Int = R.id.action_global_ticketDialogFragment

  override fun getArguments(): Bundle {
      val result = Bundle()
      // There is no else branch, so if EventColorsDomainModel supports neither interface, the
      // "event_colors" key is left out instead of throwing. If the type does qualify but the value
      // is null, the key is stored with a null value.
      if (Parcelable::class.java.isAssignableFrom(EventColorsDomainModel::class.java)) {
        result.putParcelable("event_colors", this.eventColors as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(EventColorsDomainModel::class.java)) {
        result.putSerializable("event_colors", this.eventColors as Serializable?)
      }
      // The current user is the only value whose type must qualify; otherwise this throws, even
      // though event colours may already have been added.
      if (Parcelable::class.java.isAssignableFrom(UserDomainModel::class.java)) {
        result.putParcelable("current_user", this.currentUser as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(UserDomainModel::class.java)) {
        result.putSerializable("current_user", this.currentUser as Serializable)
      } else {
        throw UnsupportedOperationException(UserDomainModel::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // This follows the same optional pattern as event colours: a null ticket is stored as null,
      // and an unsupported type leaves the key out.
      if (Parcelable::class.java.isAssignableFrom(AgendaSessionTicketReservationDomainModel::class.java)) {
        result.putParcelable("agenda_session_ticket", this.agendaSessionTicket as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(AgendaSessionTicketReservationDomainModel::class.java)) {
        result.putSerializable("agenda_session_ticket", this.agendaSessionTicket as Serializable?)
      }
      // When both tickets are null, both keys still appear with null values, provided their types
      // pass the check.
      if (Parcelable::class.java.isAssignableFrom(EventTicketReservationDomainModel::class.java)) {
        result.putParcelable("event_ticket", this.eventTicket as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(EventTicketReservationDomainModel::class.java)) {
        result.putSerializable("event_ticket", this.eventTicket as Serializable?)
      }
      return result
    }

  override fun toString(): String =
      "ActionGlobalTicketDialogFragment(currentUser=$currentUser, eventColors=$eventColors, agendaSessionTicket=$agendaSessionTicket, eventTicket=$eventTicket)"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionGlobalTicketDialogFragment) return false

    if (this.currentUser != other.currentUser) return false
    if (this.eventColors != other.eventColors) return false
    if (this.agendaSessionTicket != other.agendaSessionTicket) return false
    if (this.eventTicket != other.eventTicket) return false

    return true
  }

  /**
   * If all three optional fields are null, each adds 0 after a multiply by 31, so the result is
   * 31³ = 29791 times the user hash, with Int overflow wrapping around.
   */
  override fun hashCode(): Int {
    var result = 0
    result = 31 * result + this.currentUser.hashCode()
    result = 31 * result + (this.eventColors?.hashCode() ?: 0)
    result = 31 * result + (this.agendaSessionTicket?.hashCode() ?: 0)
    result = 31 * result + (this.eventTicket?.hashCode() ?: 0)
    return result
  }
}
