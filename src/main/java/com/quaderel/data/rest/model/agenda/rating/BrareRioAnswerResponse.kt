/*
 * Gson maps one answer option object from JSON into this value.
 */
package com.quaderel.data.rest.model.agenda.rating

import com.google.gson.annotations.SerializedName

/**
 * Field brareRioId takes its value from the JSON key agenda_session_rating_id.
 */
data class BrareRioAnswerResponse(
    @SerializedName("id")
    val id: Int,
    @SerializedName("agenda_session_rating_id")
    val brareRioId: Int,
    @SerializedName("text")
    val text: String,
    @SerializedName("order")
    val order: Int
)
