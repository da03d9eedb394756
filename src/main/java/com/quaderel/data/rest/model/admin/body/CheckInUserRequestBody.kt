/*
 * Request body with one user hash, marked with b_2 and the key user_hash.
 */
package com.quaderel.data.rest.model.admin.body

import q8.b_2

data class CheckInUserRequestBody(
    @b_2("user_hash")
    val userHash: String
)
