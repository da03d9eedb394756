/*
 * Pairs of error and cleared states, one pair per field; RegisterViewModel routes each pair to
 * that field's own live data, the enabled or disabled verdict to credentialsValidation, and
 * GoToGdpr to registerResults.
 */
package com.quaderel.app.ui.global.authorize.register

import com.quaderel.app.ui.global.authorize.gdpr.GdprSourceType

/** What the register screen shows: each field's check, and the filled-in form once all pass. */
sealed class RegisterUIModel {
    object FirstNameError : RegisterUIModel()
    object FirstNameErrorCleared : RegisterUIModel()
    object LastNameError : RegisterUIModel()
    object LastNameErrorCleared : RegisterUIModel()
    object EmailError : RegisterUIModel()
    object EmailErrorCleared : RegisterUIModel()
    object PasswordError : RegisterUIModel()
    object PasswordErrorCleared : RegisterUIModel()
    object RepeatPasswordError : RegisterUIModel()
    object RepeatPasswordErrorCleared : RegisterUIModel()
    object RegisterEnabled : RegisterUIModel()
    object RegisterDisabled : RegisterUIModel()
    /**
     * Carries the trimmed names, the e-mail with every whitespace character removed, the password
     * as typed and the event id, which may be null.
     */
    data class GoToGdpr(val registration: GdprSourceType.Registration) : RegisterUIModel()
}
