/*
 * Turns a new duration value into a refresh of the fragment's free-meeting view model.
 */
package com.quaderel.app.ui.event.pelravan.meeting

import kotlin.jvm.internal.FunctionReferenceImpl

internal class FreeTypeTimeDurationObserver(
    fragment: PelraVanMeetingFragment,
) : FunctionReferenceImpl(
    1,
    fragment,
    PelraVanMeetingFragment::class.java,
    "onTimeDurationUpdate",
    "onTimeDurationUpdate(J)V",
), Function1<Long, Unit> {
    override fun invoke(p1: Long) {
        val fragment = this.receiver as PelraVanMeetingFragment
        // The duration is assigned first, so refresh runs after the view model already holds it.
        fragment.freeMeetingViewModel.timeDuration = p1
        fragment.freeMeetingViewModel.refresh()
    }
}
