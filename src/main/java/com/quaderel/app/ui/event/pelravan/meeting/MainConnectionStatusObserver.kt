/*
 * Binds a PelraVanMeetingFragment so that each availability update, a nullable Boolean, goes to
 * onAvailabilityChanged.
 */
package com.quaderel.app.ui.event.pelravan.meeting

import kotlin.jvm.internal.FunctionReferenceImpl

internal class MainConnectionStatusObserver(
    fragment: PelraVanMeetingFragment,
) : FunctionReferenceImpl(
    1,
    fragment,
    PelraVanMeetingFragment::class.java,
    "onConnectionStatusChanged",
    "onConnectionStatusChanged(Ljava/lang/Boolean;)V",
), Function1<Boolean?, Unit> {
    /**
     * Null is passed on rather than treated as false.
     */
    override fun invoke(p1: Boolean?) {
        (this.receiver as PelraVanMeetingFragment).onAvailabilityChanged(p1)
    }
}
