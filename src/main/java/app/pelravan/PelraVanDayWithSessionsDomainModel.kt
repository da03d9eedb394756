/*
 * Pairs one event day with the sessions held on it.
 */
package app.pelravan

import app.agenda5.EventDay

data class PelraVanDayWithSessionsDomainModel(
    val day: EventDay,
    val sessions: List<PelraVanSessionDomainModel>
)
