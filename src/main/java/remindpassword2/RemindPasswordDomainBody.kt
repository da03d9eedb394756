/*
 * Input value holding the email address for a password reminder.
 */
package remindpassword2

data class RemindPasswordDomainBody(
    val email: String,
)
