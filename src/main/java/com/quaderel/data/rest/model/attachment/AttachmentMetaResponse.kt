/*
 * Holds an attachment's content type, height, width and a size typed as Double.
 */
package com.quaderel.data.rest.model.attachment

import q8.b_2

data class AttachmentMetaResponse(
    @b_2("content_type") val contentType: String,
    @b_2("height") val height: Int,
    @b_2("width") val width: Int,
    @b_2("size") val size: Double,
)
