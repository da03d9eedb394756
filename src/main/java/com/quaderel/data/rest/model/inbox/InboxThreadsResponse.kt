/*
 * Wraps the thread list from the JSON key inbox_threads with a LastIdMetaResponse, the same meta
 * type the message and feed lists use.
 */
package com.quaderel.data.rest.model.inbox

import com.quaderel.data.rest.model.notification.LastIdMetaResponse
import serialization.Json

data class InboxThreadsResponse(
    @field:Json("inbox_threads") val threads: List<InboxThreadResponse>,
    @field:Json("meta") val meta: LastIdMetaResponse
)
