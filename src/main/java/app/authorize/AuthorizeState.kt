/*
 * Results of a login attempt that the authorize screen reacts to; the data classes carry the login
 * source or address needed to continue.
 */
package app.authorize

import com.quaderel.app.ui.global.authorize.gdpr.GdprSourceType

sealed class AuthorizeState {
    object LoginSuccess : AuthorizeState()
    object Loading : AuthorizeState()
    data class GdprNotAccepted(val gdprSourceType: GdprSourceType) : AuthorizeState()
    data class EmailNotConfirmed(val email: String) : AuthorizeState()
}
