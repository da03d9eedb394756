package validation

import io.reactivex.Observable

/**
 * Checks a password as typed: Correct when it is not empty, Invalid otherwise. validate hands each
 * result to onValidationResult and emits whether it passed.
 */
class PasswordValidationUseCase {

    fun check(password: String): CredentialsResult =
        if (password.isNotEmpty()) CredentialsResult.Correct else CredentialsResult.Invalid

    fun validate(passwords: Observable<String>, onValidationResult: (CredentialsResult) -> Unit): Observable<Boolean> =
        passwords.map(::check).map { onValidationResult(it); it is CredentialsResult.Correct }
}
