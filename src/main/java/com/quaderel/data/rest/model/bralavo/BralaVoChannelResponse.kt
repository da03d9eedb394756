/*
 * Response model for one channel, holding its numeric id, its display name and whether it is the
 * default.
 */
package com.quaderel.data.rest.model.bralavo

import q8.b_2

data class BralaVoChannelResponse(
    @b_2("id") val id: Int,
    @b_2("name") val name: String,
    @b_2("default") val isDefault: Boolean
)
