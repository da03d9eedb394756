/*
 * Three singleton events carried by the password-reminder view model's event live data.
 */
package remindpassword

sealed class RemindPasswordEvent {
    object SendReminder : RemindPasswordEvent()
    object EmailValidated : RemindPasswordEvent()
    object EmailInvalid : RemindPasswordEvent()
}
