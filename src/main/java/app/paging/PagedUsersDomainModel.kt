/*
 * Holds one page of users together with the allItems count and the hasMoreItems flag.
 */
package app.paging

import com.quaderel.domain.user.UserDomainModel

data class PagedUsersDomainModel(
    val users:List<UserDomainModel>,
    val allItems:Int,
    val hasMoreItems:Boolean
)
