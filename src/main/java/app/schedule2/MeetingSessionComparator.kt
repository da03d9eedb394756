/*
 * Orders sessions by their startTime values, earliest first, by passing both to compareValues.
 */
package app.schedule2

import app.pelravan.PelraVanSessionDomainModel

internal class MeetingSessionComparator<T> : Comparator<PelraVanSessionDomainModel> {
    override fun compare(obj1: PelraVanSessionDomainModel, obj2: PelraVanSessionDomainModel): Int {
        return compareValues(obj1.startTime, obj2.startTime)
    }
}
