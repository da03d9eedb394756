/*
 * Binds a PelraVanMeetingFragment so that each MeetingUiEvent given to this function reaches its
 * handleViewState.
 */
package com.quaderel.app.ui.event.pelravan.meeting

import app.schedule2.MeetingUiEvent
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The name and signature strings given to the base class only describe the reference, and invoke
 * does not read them.
 */
internal class SemiMeetingFragmentStateObserver(
    fragment: PelraVanMeetingFragment,
) : FunctionReferenceImpl(
    1,
    fragment,
    PelraVanMeetingFragment::class.java,
    "updateFragmentState",
    "updateFragmentState(Lcom/quaderel/app/ui/event/pelravan/meeting/PelraVanMeetingUIModel;)V",
), Function1<MeetingUiEvent?, Unit> {
    override fun invoke(p1: MeetingUiEvent?) {
        (this.receiver as PelraVanMeetingFragment).handleViewState(p1)
    }
}
