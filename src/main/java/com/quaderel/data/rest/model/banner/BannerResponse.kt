/*
 * Describes a banner tied to an event and component, with a nested image, redirect URL, placement
 * and order.
 */
package com.quaderel.data.rest.model.banner

import com.quaderel.data.rest.model.attachment.AttachmentResponse
import q8.b_2

/**
 * Only title and targetComponentId may be null; every other field is non-null.
 */
data class BannerResponse (
    @field:b_2("id")
    val id: Int,
    @field:b_2("event_component_id")
    val componentId: Int,
    @field:b_2("event_id")
    val eventId: Int,
    @field:b_2("target_component_id")
    val targetComponentId: Int?,
    @field:b_2("order")
    val order: Int,
    @field:b_2("title")
    val title: String?,
    @field:b_2("placement")
    val placement: String,
    @field:b_2("image")
    val image: AttachmentResponse,
    @field:b_2("redirect_url")
    val redirectUrl: String
)
