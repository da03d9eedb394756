/*
 * Builds the NavDirections that leave the web resources screen, each as a private Directions pair
 * of a destination id and a Bundle filled under fixed string keys. The receiving screen finds its
 * arguments only under these exact keys, so a key renamed on one side alone leaves the other side
 * without that value. Both routes pass the component along with the chosen category or resource.
 */
package com.quaderel.app.ui.event.resources

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.domain.resources.ResourceCategoryDomainModel
import com.quaderel.domain.resources.ResourceDomainModel
import com.quaderel.numeractive.R

/** The web resources screen's ways out: a category's resources, and an HTML resource found by the search. */
object ResourcesFragmentDirections {

    /**
     * The deep link may be null; putString stores the null under "deep_link", so the key is
     * present either way.
     */
    fun actionResourcesToResourcesCategory(component: CalviTiaModel, category: ResourceCategoryDomainModel,
                                           navigateUpEnabled: Boolean, deepLink: String?): NavDirections =
        Directions(R.id.resourcesCategoryFragment, Bundle().apply {
            putSerializable("component", component)
            putSerializable("category", category)
            putBoolean("navigate_up_enabled", navigateUpEnabled)
            putString("deep_link", deepLink)
        })

    /**
     * Unlike the category route, where the caller decides, the details screen is always opened
     * with up-navigation enabled.
     */
    fun actionResourcesToResourceDetails(component: CalviTiaModel, resource: ResourceDomainModel): NavDirections =
        Directions(R.id.resourceDetailsWebViewFragment, Bundle().apply {
            putSerializable("component", component)
            putSerializable("resource", resource)
            putBoolean("navigate_up_enabled", true)
        })

    /**
     * getActionId returns a destination id rather than an action id; NavController.navigate
     * accepts either and goes straight to that destination.
     */
    private class Directions(private val destination: Int, private val arguments: Bundle) : NavDirections {
        override fun getActionId() = destination
        override fun getArguments() = arguments
    }
}
