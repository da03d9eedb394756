/*
 * Pairs the thread list read from the JSON key feed_wall_threads with the meta object sent
 * alongside it.
 */
package com.quaderel.data.rest.model.bralavo

import com.quaderel.data.rest.model.notification.LastIdMetaResponse
import serialization.Json

data class BralaVoThreadsWithMetaResponse(
    @field:Json("feed_wall_threads") val bralaVoThreads: List<BralaVoThreadResponse>,
    @field:Json("meta") val meta: LastIdMetaResponse
)
