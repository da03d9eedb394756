/*
 * Binds a PelraVanMeetingFragment so that each network-state model it receives goes to the
 * handleEvent extension on that fragment.
 */
package com.quaderel.app.ui.event.pelravan.meeting

import com.quaderel.app.extension.handleEvent
import com.quaderel.app.base.networkobserver.NetworkUIModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SemiMeetingNetworkStateObserver(
    fragment: PelraVanMeetingFragment,
) : FunctionReferenceImpl(
    1,
    fragment,
    PelraVanMeetingFragment::class.java,
    "updateNetworkState",
    "updateNetworkState(Lcom/quaderel/app/base/networkobserver/NetworkUIModel;)V",
), Function1<NetworkUIModel?, Unit> {
    /**
     * No null check happens here, and handleEvent gets null as is.
     */
    override fun invoke(p1: NetworkUIModel?) {
        (this.receiver as PelraVanMeetingFragment).handleEvent(p1)
    }
}
