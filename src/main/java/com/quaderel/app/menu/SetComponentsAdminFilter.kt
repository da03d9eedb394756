/*
 * Acts as a predicate that returns false only for components whose componentName is exactly
 * "AdminComponent" and true for all others.
 */
package com.quaderel.app.menu

import com.quaderel.domain.component.model.CalviTiaModel

internal object SetComponentsAdminFilter : Function1<CalviTiaModel, Boolean> {

    override fun invoke(component: CalviTiaModel): Boolean =
        component.componentName != "AdminComponent"
}
