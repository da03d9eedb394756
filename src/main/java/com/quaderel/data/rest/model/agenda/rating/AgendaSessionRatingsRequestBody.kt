/*
 * Wraps a list of BrareRioRequestBody entries under the JSON key responses.
 */
package com.quaderel.data.rest.model.agenda.rating

import com.google.gson.annotations.SerializedName

data class AgendaSessionRatingsRequestBody(
    @SerializedName("responses")
    val responses: List<BrareRioRequestBody>
)
