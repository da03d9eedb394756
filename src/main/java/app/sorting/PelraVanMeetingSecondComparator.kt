/*
 * Compares two PelraVanMeetingDomainModel values by sortKey and returns rr.a_2.b of the keys. Any
 * other argument or null fails the cast.
 */
package app.sorting

import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel

class PelraVanMeetingSecondComparator<T> : Comparator<Any?> {

    override fun compare(lhs: Any?, rhs: Any?): Int {
        return rr.a_2.b(
            (lhs as PelraVanMeetingDomainModel).sortKey,
            (rhs as PelraVanMeetingDomainModel).sortKey
        )
    }
}
