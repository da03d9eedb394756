/*
 * Holds the credentials for one sign-up or sign-in route as a single Parcelable sealed value, so
 * callers can pass it along and branch over exactly four cases with an exhaustive when.
 */
package com.quaderel.app.ui.global.authorize.gdpr

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class GdprSourceType : Parcelable {

    /**
     * eventId is the only nullable field in any case, so registration can carry no event while
     * every other value must be present.
     */
    @Parcelize
    data class Registration(
        val firstName: String,
        val lastName: String,
        val email: String,
        val password: String,
        val eventId: Int?
    ) : GdprSourceType()

    @Parcelize
    data class EmailLogin(
        val email: String,
        val password: String,
    ) : GdprSourceType()

    @Parcelize
    data class LinkedInLogin(
        val linkedInToken: String
    ) : GdprSourceType()

    @Parcelize
    data class FacebookLogin(
        val facebookToken: String
    ) : GdprSourceType()

}
