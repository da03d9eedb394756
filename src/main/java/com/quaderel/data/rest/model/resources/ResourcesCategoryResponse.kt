package com.quaderel.data.rest.model.resources

import com.google.gson.annotations.SerializedName

/**
 * A category of a resources component, with its items.
 */
data class ResourcesCategoryResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("event_component_id") val eventComponentId: Int,
    @SerializedName("order") val order: Int,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("updated_at") val updatedAt: String,
    @SerializedName("items") val items: List<ResourceResponse>
)
