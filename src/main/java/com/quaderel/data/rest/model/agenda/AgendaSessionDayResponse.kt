package com.quaderel.data.rest.model.agenda

import com.google.gson.annotations.SerializedName

/**
 * A day of an event; date is the day as yyyy-MM-dd.
 */
data class AgendaSessionDayResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("date") val date: String
)
