/*
 * Lists change-email screen states; the single Completed object signals success.
 */
package app.changeemail

sealed class ChangeEmailState {
    object Completed : ChangeEmailState()
}
