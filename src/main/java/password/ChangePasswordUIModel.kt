package password

/** What the change of password comes to, for the screen. */
sealed class ChangePasswordUIModel {
    /** The backend took the new password. */
    object Success : ChangePasswordUIModel()
}
