package com.quaderel.app.ui.global.authorize.login

/**
 * What the log-in form shows: an error on a field or its clearing, and whether the log-in button
 * may be pressed.
 */
sealed class LoginUIModel {
    object EmailError : LoginUIModel()
    object PasswordError : LoginUIModel()
    object EmailErrorCleared : LoginUIModel()
    object PasswordErrorCleared : LoginUIModel()
    object LoginEnabled : LoginUIModel()
    object LoginDisabled : LoginUIModel()
}
