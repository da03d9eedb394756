package com.quaderel.app.ui.global.authorize.forgot

/** What the forgotten-password screen shows: the e-mail field's check, and the reminder sent. */
sealed class ForgotPasswordUIModel {
    object EmailValid : ForgotPasswordUIModel()
    object EmailInvalid : ForgotPasswordUIModel()
    object ReminderSent : ForgotPasswordUIModel()
}
