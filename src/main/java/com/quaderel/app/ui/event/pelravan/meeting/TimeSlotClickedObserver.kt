/*
 * Wraps a PelraVanMeetingFragment as a one-argument function that passes a clicked time slot to
 * that fragment's onTimeSlotSelected.
 */
package com.quaderel.app.ui.event.pelravan.meeting

import app.pelravan.PelraVanTimeSlotDomainModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class TimeSlotClickedObserver(
    fragment: PelraVanMeetingFragment,
) : FunctionReferenceImpl(
    1,
    fragment,
    PelraVanMeetingFragment::class.java,
    "onTimeSlotClicked",
    "onTimeSlotClicked(Lcom/quaderel/domain/pelravan/model/PelraVanTimeSlotDomainModel;)V",
), Function1<PelraVanTimeSlotDomainModel, Unit> {
    /**
     * The slot parameter is non-null, unlike the nullable time-slot lists handled by the other
     * observers.
     */
    override fun invoke(p1: PelraVanTimeSlotDomainModel) {
        (this.receiver as PelraVanMeetingFragment).onTimeSlotSelected(p1)
    }
}
