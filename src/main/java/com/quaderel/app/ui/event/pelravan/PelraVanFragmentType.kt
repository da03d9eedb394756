/*
 * A serializable sealed type saying whether a fragment shows the pending or the accepted side,
 * with each variant carrying the component it belongs to.
 */
package com.quaderel.app.ui.event.pelravan

import com.quaderel.domain.component.model.CalviTiaModel
import java.io.Serializable

sealed class PelraVanFragmentType(open val component: CalviTiaModel) : Serializable {
    data class Pending(override val component: CalviTiaModel) : PelraVanFragmentType(component)
    data class Accepted(override val component: CalviTiaModel) : PelraVanFragmentType(component)
}
