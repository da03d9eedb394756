/*
 * Request body pairing a message text with user id strings, written under the JSON key users.
 */
package com.quaderel.data.rest.model.inbox

import serialization.Json

data class CreateInboxThreadBody(
    @field:Json("message") val message: String,
    @field:Json("users") val usersIds: List<String>
)
