/*
 * Wraps a PelraVanMeetingFragment as a one-argument function that delivers the list of other time
 * slots to that fragment.
 */
package com.quaderel.app.ui.event.pelravan.meeting

import app.pelravan.PelraVanTimeSlotDomainModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SemiMeetingOtherTimeSlotsObserver(
    fragment: PelraVanMeetingFragment,
) : FunctionReferenceImpl(
    1,
    fragment,
    PelraVanMeetingFragment::class.java,
    "onOtherTimeSlotsUpdate",
    "onOtherTimeSlotsUpdate(Ljava/util/List;)V",
), Function1<List<PelraVanTimeSlotDomainModel>?, Unit> {
    /**
     * The receiver is the fragment bound in the constructor, and a null list reaches
     * updateOtherTimeSlots unchanged.
     */
    override fun invoke(p1: List<PelraVanTimeSlotDomainModel>?) {
        (this.receiver as PelraVanMeetingFragment).updateOtherTimeSlots(p1)
    }
}
