/*
 * Binds a PelraVanMeetingFragment so that choosing a day calls onDaySelected with that EventDay.
 */
package com.quaderel.app.ui.event.pelravan.meeting

import app.agenda5.EventDay
import kotlin.jvm.internal.FunctionReferenceImpl

internal class FreeTypeDayChangedObserver(
    fragment: PelraVanMeetingFragment,
) : FunctionReferenceImpl(
    1,
    fragment,
    PelraVanMeetingFragment::class.java,
    "onDayChanged",
    "onDayChanged(Lcom/quaderel/domain/agenda/EventDayDomainModel;)V",
), Function1<EventDay, Unit> {
    /**
     * The parameter is non-null, unlike in the list observers.
     */
    override fun invoke(p1: EventDay) {
        (this.receiver as PelraVanMeetingFragment).onDaySelected(p1)
    }
}
