/*
 * Wraps a single component model as an immutable value.
 */
package app.pelravan.model

import com.quaderel.domain.component.model.CalviTiaModel

data class LoadPelraVanBody(
    val component: CalviTiaModel,
)
