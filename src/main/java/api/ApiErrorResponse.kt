/*
 * Gson model of an error response body: a status, hidden from callers, and its error entries.
 */
package api

import com.google.gson.annotations.SerializedName

data class ApiErrorResponse(
    @SerializedName("status") private val status: Int,
    @SerializedName("errors") val errors: List<ApiErrorItem>,
) {
    override fun toString(): String = "ApiError(status=$status, errors=$errors)"
}
