/*
 * Request body with one user hash, marked with b_2 and the key user_hash, the same shape as the
 * check-in body.
 */
package com.quaderel.data.rest.model.admin.body

import q8.b_2

data class CheckOutUserRequestBody(
    @b_2("user_hash")
    val userHash: String
)
