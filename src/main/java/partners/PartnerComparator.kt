/*
 * Orders any T by its order field after casting it to PartnerDomainModel, so any other type throws
 * ClassCastException.
 */
package partners

import app.partners.PartnerDomainModel

class PartnerComparator<T> : Comparator<T> {
    override fun compare(entity: T, entity2: T): Int {
        val order1 = entity as PartnerDomainModel
        val order2 = entity2 as PartnerDomainModel
        return compareValues(
            order1.order,
            order2.order
        )
    }
}
