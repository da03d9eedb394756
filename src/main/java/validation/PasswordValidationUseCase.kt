package validation

import io.reactivex.Observable

/**
 * Checks a password as typed: [valid] when it is not empty, [invalid] otherwise (Correct and
 * Invalid unless a form reads another pair). validate hands each result to onValidationResult and
 * emits whether it passed.
 */
class PasswordValidationUseCase(
    private val valid: CredentialsResult = CredentialsResult.Correct,
    private val invalid: CredentialsResult = CredentialsResult.Invalid
) {

    fun check(password: String): CredentialsResult = if (password.isNotEmpty()) valid else invalid

    fun validate(passwords: Observable<String>, onValidationResult: (CredentialsResult) -> Unit): Observable<Boolean> =
        passwords.map(::check).map { onValidationResult(it); it == valid }
}
