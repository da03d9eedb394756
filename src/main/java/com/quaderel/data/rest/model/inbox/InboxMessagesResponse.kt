/*
 * Wraps the message list from the JSON key inbox_messages with the meta object sent alongside it.
 */
package com.quaderel.data.rest.model.inbox

import com.quaderel.data.rest.model.notification.LastIdMetaResponse
import serialization.Json

data class InboxMessagesResponse(
    @field:Json("inbox_messages") val messages: List<InboxMessageResponse>,
    @field:Json("meta") val meta: LastIdMetaResponse
)
