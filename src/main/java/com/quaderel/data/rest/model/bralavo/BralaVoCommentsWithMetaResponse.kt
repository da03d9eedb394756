/*
 * Pairs a list of comments with paging metadata; the comments are read from the feed_wall_comments
 * key.
 */
package com.quaderel.data.rest.model.bralavo

import com.quaderel.data.rest.model.notification.LastIdMetaResponse

import q8.b_2

data class BralaVoCommentsWithMetaResponse(
    @b_2("feed_wall_comments") val bralaVoComments: List<BralaVoCommentResponse>,
    @b_2("meta") val meta: LastIdMetaResponse
)
