package com.quaderel.data.rest.model.bralavo

import q8.b_2

/**
 * Same single success flag as BralaVoDeleteCommentResponse, kept as a separate type.
 */
data class BralaVoDeletePostResponse(
    @b_2("success") val isSuccess: Boolean
)
