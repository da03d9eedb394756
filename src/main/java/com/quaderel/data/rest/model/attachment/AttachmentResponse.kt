/*
 * Describes one attachment: an id, a required file URL, an optional file name and two optional
 * thumbnail URLs, plus a required AttachmentMetaResponse.
 */
package com.quaderel.data.rest.model.attachment

import q8.b_2

data class AttachmentResponse(
    @b_2("id") val id: Int,
    @b_2("file_url") val fileUrl: String,
    @b_2("file_name") val fileName: String?,
    @b_2("file_thumbnail_200_url") val thumbnail200Url: String?,
    @b_2("file_thumbnail_750_url") val thumbnail750Url: String?,
    @b_2("meta") val meta: AttachmentMetaResponse,
)
