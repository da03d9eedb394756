package com.quaderel.data.rest.model.jalvetec

import com.google.gson.annotations.SerializedName

/**
 * A category of an audio-visual component with its items.
 */
data class JalveTecCategoryResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("component_id") val componentId: Int,
    @SerializedName("name") val name: String,
    @SerializedName("audio_visuals") val jalveTec: List<AudioVisualResponse>
)
