/*
 * Data class carrying a list of CalviTiaModel; equality compares elements in order.
 */
package calvitia

import com.quaderel.domain.component.model.CalviTiaModel

data class LoadEventComponentsDomainBody(val components: List<CalviTiaModel>)
