/*
 * E-mail and password login request; the consent answer may be null.
 */
package login2

data class LoginWithEmailDomainBody(
    val email: String,
    val password: String,
    val gdprAccepted: Boolean?
){
    /**
     * Two-argument form sets gdprAccepted to null.
     */
    constructor(
        email: String,
        password: String
    ): this(
        email,
        password,
        null
    )
}
