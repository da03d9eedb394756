/*
 * A titled link of an agenda session, as listed in AgendaSessionResponse's sessionExternalLinks.
 */
package com.quaderel.data.rest.model.agenda

import com.google.gson.annotations.SerializedName

data class SessionExternalLinkResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("url") val url: String
)
