/*
 * Applies several view transformations as one, passing the same fraction to each.
 */
package app.transformations

import android.view.View

class CompositeViewTransformation(
    private val _transformations: List<ViewTransformation>
) : ViewTransformation
{
    override fun transform(fraction: Float, rootView: View)
    {
        // Runs in list order, so a later transformation overrides any property set earlier.
        _transformations.forEach { it.transform(fraction, rootView) }
    }
}
