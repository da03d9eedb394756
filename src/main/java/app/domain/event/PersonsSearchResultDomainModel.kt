/*
 * Wraps a list of IPerson values as one search result.
 */
package app.domain.event

import com.quaderel.domain.common.IPerson

data class PersonsSearchResultDomainModel(val persons: List<IPerson>)
