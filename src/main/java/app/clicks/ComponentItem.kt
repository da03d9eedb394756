package app.clicks

import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.domain.event.model.EventColorsDomainModel

/**
 * Primary and Secondary carry the same data, so only the subtype tells the two kinds of row apart.
 */
internal abstract class ComponentItem(
    val component: CalviTiaModel,
    val eventColors: EventColorsDomainModel
) {
    class Primary(
        component: CalviTiaModel,
        eventColors: EventColorsDomainModel
    ) : ComponentItem(component, eventColors)

    class Secondary(
        component: CalviTiaModel,
        eventColors: EventColorsDomainModel
    ) : ComponentItem(component, eventColors)
}
