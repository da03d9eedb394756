package com.quaderel.app.ui.event.resources.category

import app.resources.ActionResourcesCategoryFragmentToResourceDetailsWebViewFragment
import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.domain.resources.ResourceDomainModel

/** A category's way out: an HTML resource in the web view. */
object ResourcesCategoryFragmentDirections {

    fun actionResourcesCategoryFragmentSelf(component: CalviTiaModel, resource: ResourceDomainModel, navigateUpEnabled: Boolean) =
        ActionResourcesCategoryFragmentToResourceDetailsWebViewFragment(component, resource, navigateUpEnabled)
}
