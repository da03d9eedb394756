/*
 * Gson reads the attendance changes from the JSON key attendances.
 */
package com.quaderel.data.rest.model.agenda

import com.google.gson.annotations.SerializedName

data class AttendancesResponse(
    @SerializedName("attendances") val attendances: List<AttendanceResponse>
)
