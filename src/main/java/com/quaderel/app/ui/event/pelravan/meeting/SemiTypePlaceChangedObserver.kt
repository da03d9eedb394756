/*
 * Binds a PelraVanMeetingFragment so that each selected place tag, or null, is passed to
 * onPlaceTagSelected.
 */
package com.quaderel.app.ui.event.pelravan.meeting

import com.quaderel.domain.pelravan.model.PelraVanPlaceTagDomainModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SemiTypePlaceChangedObserver(
    fragment: PelraVanMeetingFragment,
) : FunctionReferenceImpl(
    1,
    fragment,
    PelraVanMeetingFragment::class.java,
    "onPlaceChanged",
    "onPlaceChanged(Lcom/quaderel/domain/pelravan/model/PelraVanPlaceTagDomainModel;)V",
), Function1<PelraVanPlaceTagDomainModel?, Unit> {
    /**
     * Null reaches onPlaceTagSelected unchanged, so that method also sees the case where no tag is
     * given.
     */
    override fun invoke(p1: PelraVanPlaceTagDomainModel?) {
        (this.receiver as PelraVanMeetingFragment).onPlaceTagSelected(p1)
    }
}
