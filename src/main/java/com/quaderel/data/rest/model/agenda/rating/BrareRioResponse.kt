/*
 * Gson maps one JSON rating object, with its nested answer options, into this value.
 */
package com.quaderel.data.rest.model.agenda.rating

import com.google.gson.annotations.SerializedName

/**
 * The rating type arrives as a raw string, and the answers list may be null.
 */
data class BrareRioResponse(
    @SerializedName("id")
    val id: Int,
    @SerializedName("agenda_component_id")
    val componentId: Int,
    @SerializedName("rating_type")
    val type: String,
    @SerializedName("order")
    val order: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("agenda_session_rating_answers")
    val answers: List<BrareRioAnswerResponse>?
)
