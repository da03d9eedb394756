/*
 * Marks a booking list as pending or accepted and carries its component; being Serializable, it
 * can be stored in a Bundle.
 */
package com.quaderel.app.ui.event.booking

import com.quaderel.domain.component.model.CalviTiaModel
import java.io.Serializable

sealed class BookingFragmentType(
    val component: CalviTiaModel
) : Serializable {
    class Pending(component: CalviTiaModel) : BookingFragmentType(component)
    class Accepted(component: CalviTiaModel) : BookingFragmentType(component)
}
