/*
 * Splits suggested meeting slots into the common_part_list and mismatched_list JSON arrays, with
 * each element parsed as one single-slot suggestion.
 */
package com.quaderel.data.rest.model.pelravan

import com.google.gson.annotations.SerializedName

data class PelraVanMeetingSuggestionsResponse(
    @field:SerializedName("common_part_list")
    val commonPart: List<PelraVanMeetingSuggestionResponse>,
    @field:SerializedName("mismatched_list")
    val mismatchedList: List<PelraVanMeetingSuggestionResponse>
)
