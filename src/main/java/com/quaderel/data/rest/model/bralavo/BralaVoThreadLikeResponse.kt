/*
 * Result of a thread like action; the count is read from the rating key.
 */
package com.quaderel.data.rest.model.bralavo

import q8.b_2

data class BralaVoThreadLikeResponse(
    @b_2("rating") val likesCount: Int
)
