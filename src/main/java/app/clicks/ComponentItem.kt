package app.clicks

import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.domain.event.model.EventColorsDomainModel

/**
 * Default and Selected carry the same data, so only the subtype tells the two kinds of row apart.
 */
abstract class ComponentItem(
    val component: CalviTiaModel,
    val eventColors: EventColorsDomainModel
) {
    class Default(
        component: CalviTiaModel,
        eventColors: EventColorsDomainModel
    ) : ComponentItem(component, eventColors)

    class Selected(
        component: CalviTiaModel,
        eventColors: EventColorsDomainModel
    ) : ComponentItem(component, eventColors)
}
