package component

import com.quaderel.domain.component.model.CalviTiaModel

/** Asks for the components of an event. */
data class GetComponentsDomainBody(val eventId: Int)

/** Stores one component of an event. */
data class SaveComponentDomainBody(val component: CalviTiaModel)
