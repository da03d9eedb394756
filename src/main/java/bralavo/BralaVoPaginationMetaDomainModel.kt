/*
 * Page meta: whether more items exist, plus an optional minimum timestamp.
 */
package bralavo

data class BralaVoPaginationMetaDomainModel(
    val isMore: Boolean,
    val minTimestamp: Long?
)
