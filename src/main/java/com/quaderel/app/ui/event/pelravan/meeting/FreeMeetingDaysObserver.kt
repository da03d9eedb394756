/*
 * Wraps a PelraVanMeetingFragment as a function that takes a nullable list of EventDay values and
 * hands it on.
 */
package com.quaderel.app.ui.event.pelravan.meeting

import app.agenda5.EventDay
import kotlin.jvm.internal.FunctionReferenceImpl

internal class FreeMeetingDaysObserver(
    fragment: PelraVanMeetingFragment,
) : FunctionReferenceImpl(
    1,
    fragment,
    PelraVanMeetingFragment::class.java,
    "onDaysUpdate",
    "onDaysUpdate(Ljava/util/List;)V",
), Function1<List<EventDay>?, Unit> {
    /**
     * Null is forwarded as is to updateDays, with no check here.
     */
    override fun invoke(p1: List<EventDay>?) {
        (this.receiver as PelraVanMeetingFragment).updateDays(p1)
    }
}
