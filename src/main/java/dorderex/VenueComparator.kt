/*
 * Orders venue models by their name in ascending order, comparing with Kotlin's compareValues.
 */
package dorderex

import com.quaderel.domain.venues.model.VenueDomainModel

class VenueComparator<T : VenueDomainModel> : Comparator<T> {
    override fun compare(firstObject: T, secondObject: T): Int =
        compareValues(firstObject.name, secondObject.name)
}
