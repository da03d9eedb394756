/*
 * Orders values by the sortKey of each value cast to ITag, using compareValues.
 */
package app.tags

import com.quaderel.domain.common.ITag

class TagComparator<T> : Comparator<T> {
    override fun compare(
        first: T,
        second: T
    ) = compareValues((first as ITag).sortKey(), (second as ITag).sortKey())
}
