/*
 * Pairs an EventDay with its slots; @JvmField exposes both as plain Java fields without getters.
 */
package booking

import app.agenda5.EventDay

data class BookingDayWithSlotsDomainModel(
    @JvmField val day: EventDay,
    @JvmField val slots: List<BookingSlotDomainModel>
)
