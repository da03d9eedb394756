/*
 * One error entry parsed by Gson from the JSON "errors" array, printed as its code and message.
 */
package api

import com.google.gson.annotations.SerializedName

data class ApiErrorItem(
    @SerializedName("code") val code: String,
    @SerializedName("message") val message: String,
) {
    override fun toString(): String = "Error(code=$code, message=$message)"
}
