/*
 * Contract for changing a view's properties from a progress fraction.
 */
package app.transformations

import android.view.View

interface ViewTransformation
{
    fun transform(fraction: Float, rootView: View)
}
