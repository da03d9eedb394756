/*
 * Pairs an IPerson with a hasSection flag, compared by value as a data class.
 */
package app.domain.usecase

import com.quaderel.domain.common.IPerson

data class PersonListItem(
    val person: IPerson,
    val hasSection: Boolean
)
