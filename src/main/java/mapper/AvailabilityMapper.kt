package mapper

import com.quaderel.domain.component.model.CalviTiaModel
import io.reactivex.functions.Function

/**
 * Whether the availability button shows on my profile: the event has business matching
 * (PelraVanComponent), where the availability is set.
 */
class AvailabilityMapper private constructor() : Function<List<CalviTiaModel>, Boolean> {

    override fun apply(components: List<CalviTiaModel>): Boolean =
        components.any { it.componentName == "PelraVanComponent" }

    companion object {
        @JvmField
        val INSTANCE = AvailabilityMapper()
    }
}
