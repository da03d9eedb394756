/*
 * Maps a component to its order value, so it can serve as a sort key.
 */
package com.quaderel.app.menu

import com.quaderel.domain.component.model.CalviTiaModel

internal object SetComponentsOrder : Function1<CalviTiaModel, Int> {

    override fun invoke(component: CalviTiaModel): Int =
        component.order
}
