/*
 * Holds the ticket dialog's navigation arguments and rebuilds them from a Bundle. current_user is
 * required and must be non-null. event_colors, agenda_session_ticket and event_ticket are optional
 * and become null when their key is absent. Each present key's declared class is first checked for
 * Parcelable or Serializable, and the value is then read with Bundle.get and cast, so a stored
 * value of another type throws ClassCastException.
 */
package app.ticket.dialog

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.tickets.model.AgendaSessionTicketReservationDomainModel
import com.quaderel.domain.tickets.model.EventTicketReservationDomainModel
import com.quaderel.domain.user.UserDomainModel
import java.io.Serializable

/**
 * agendaSessionTicket and eventTicket are read independently, so either, both or neither may be
 * set.
 */
data class TicketDialogArgs(
    val currentUser: UserDomainModel,
    val eventColors: EventColorsDomainModel?,
    val agendaSessionTicket: AgendaSessionTicketReservationDomainModel?,
    val eventTicket: EventTicketReservationDomainModel?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TicketDialogArgs {
            // Set before any read so Bundle.get can unparcel the app's model classes.
            bundle.setClassLoader(TicketDialogArgs::class.java.classLoader)

            // A missing key and a present null both throw IllegalArgumentException, with different
            // messages.
            val __currentUser: UserDomainModel?
            if (bundle.containsKey("current_user")) {
                if (Parcelable::class.java.isAssignableFrom(UserDomainModel::class.java) ||
                    Serializable::class.java.isAssignableFrom(UserDomainModel::class.java)
                ) {
                    __currentUser = bundle.get("current_user") as UserDomainModel?
                } else {
                    throw UnsupportedOperationException(
                        UserDomainModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (__currentUser == null) {
                    throw IllegalArgumentException(
                        "Argument \"current_user\" is marked as non-null " +
                            "but was passed a null value."
                    )
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"current_user\" is missing and " +
                        "does not have an android:defaultValue"
                )
            }
            // A present key holding null passes through as null, the same as an absent key.
            val __eventColors: EventColorsDomainModel?
            if (bundle.containsKey("event_colors")) {
                if (Parcelable::class.java.isAssignableFrom(EventColorsDomainModel::class.java) ||
                    Serializable::class.java.isAssignableFrom(EventColorsDomainModel::class.java)
                ) {
                    __eventColors = bundle.get("event_colors") as EventColorsDomainModel?
                } else {
                    throw UnsupportedOperationException(
                        EventColorsDomainModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                __eventColors = null
            }
            // Same optional handling as event_colors, so an explicit null or a missing key both
            // give null.
            val __agendaSessionTicket: AgendaSessionTicketReservationDomainModel?
            if (bundle.containsKey("agenda_session_ticket")) {
                if (Parcelable::class.java.isAssignableFrom(
                        AgendaSessionTicketReservationDomainModel::class.java
                    ) ||
                    Serializable::class.java
                        .isAssignableFrom(AgendaSessionTicketReservationDomainModel::class.java)
                ) {
                    __agendaSessionTicket =
                        bundle.get("agenda_session_ticket") as AgendaSessionTicketReservationDomainModel?
                } else {
                    throw UnsupportedOperationException(
                        AgendaSessionTicketReservationDomainModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                __agendaSessionTicket = null
            }
            // Same optional handling again; no check links this ticket to the agenda session
            // ticket.
            val __eventTicket: EventTicketReservationDomainModel?
            if (bundle.containsKey("event_ticket")) {
                if (Parcelable::class.java.isAssignableFrom(EventTicketReservationDomainModel::class.java) ||
                    Serializable::class.java.isAssignableFrom(EventTicketReservationDomainModel::class.java)
                ) {
                    __eventTicket = bundle.get("event_ticket") as EventTicketReservationDomainModel?
                } else {
                    throw UnsupportedOperationException(
                        EventTicketReservationDomainModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                __eventTicket = null
            }
            // Arguments follow constructor order: user, colors, agenda session ticket, event
            // ticket.
            return TicketDialogArgs(
                __currentUser, __eventColors, __agendaSessionTicket,
                __eventTicket
            )
        }
    }
}
