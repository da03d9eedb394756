/*
 * Holds a LinkedIn access token with its expires_in value as a Long.
 */
package com.quaderel.data.rest.model.authorization

import q8.b_2

data class LinkedInAccessTokenResponse (
    @field:b_2("access_token")
    val accessToken: String,
    @field:b_2("expires_in")
    val expiresIn: Long
)
