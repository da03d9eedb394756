/*
 * Holds meeting invitations, split into ingoing and outgoing mutable lists of
 * PelraVanMeetingResponse.
 */
package com.quaderel.data.rest.model.pelravan

import serialization.JsonKey

data class PelraVanInvitationsResponse(
    @JsonKey("ingoing")
    val ingoing: MutableList<PelraVanMeetingResponse>,
    @JsonKey("outgoing")
    val outgoing: MutableList<PelraVanMeetingResponse>
)
