/*
 * Wraps a PelraVanMeetingFragment as a one-argument function that passes the common time-slot list
 * on to that fragment.
 */
package com.quaderel.app.ui.event.pelravan.meeting

import app.pelravan.PelraVanTimeSlotDomainModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class FreeMeetingCommonTimeSlotsObserver(
    fragment: PelraVanMeetingFragment,
) : FunctionReferenceImpl(
    1,
    fragment,
    PelraVanMeetingFragment::class.java,
    "onCommonTimeSlotsUpdate",
    "onCommonTimeSlotsUpdate(Ljava/util/List;)V",
), Function1<List<PelraVanTimeSlotDomainModel>?, Unit> {
    /**
     * The receiver is the fragment bound in the constructor, and a null list goes straight to
     * updateSuggestedTimeSlots.
     */
    override fun invoke(p1: List<PelraVanTimeSlotDomainModel>?) {
        (this.receiver as PelraVanMeetingFragment).updateSuggestedTimeSlots(p1)
    }
}
