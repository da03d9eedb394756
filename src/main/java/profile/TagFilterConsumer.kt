package profile

import app.attendees.AttendeeProfileViewModel
import app.attendees.NavigationEvent
import com.quaderel.domain.component.model.CalviTiaModel
import io.reactivex.functions.Consumer

/**
 * A tag tapped on my profile: when the current event has attendees, they open filtered by the
 * tag.
 */
class TagFilterConsumer(
    private val viewModel: AttendeeProfileViewModel,
    private val currentEventId: Int,
    private val userTagId: Int,
    private val mode: Int
) : Consumer<List<CalviTiaModel>> {

    override fun accept(components: List<CalviTiaModel>) {
        if (components.any { it.componentName == "AttendeesComponent" }) {
            viewModel.navigationEvent.value = NavigationEvent.NavigateToAttendees(currentEventId, userTagId)
        }
    }
}
