/*
 * Data class carrying one CalviTiaModel; equality compares that model.
 */
package calvitia

import com.quaderel.domain.component.model.CalviTiaModel

data class CheckIfComponentDataIsLoadedDomainBody(val component:CalviTiaModel)
