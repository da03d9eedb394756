package com.quaderel.domain.videocall.model

/** The user to call, by the user's identity token. */
data class JoinVideoCallWithUserDomainBody(val userKey: String)
