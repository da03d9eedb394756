/*
 * Result of deleting a comment, reduced to a single success flag.
 */
package com.quaderel.data.rest.model.bralavo

import q8.b_2

data class BralaVoDeleteCommentResponse(
    @b_2("success") val isSuccess: Boolean
)
