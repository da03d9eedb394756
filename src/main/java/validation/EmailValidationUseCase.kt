package validation

import android.util.Patterns
import io.reactivex.Observable

/**
 * Checks an e-mail address as typed: [valid] when it has the form name@domain, [invalid] otherwise
 * (an empty field included; Valid and Invalid unless a form reads another pair); surrounding
 * spaces are not counted. validate hands each result to onValidationResult and emits whether it
 * passed.
 */
class EmailValidationUseCase(
    private val valid: CredentialsResult = CredentialsResult.Valid,
    private val invalid: CredentialsResult = CredentialsResult.Invalid
) {

    fun check(email: String): CredentialsResult =
        if (Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()) valid else invalid

    fun validate(emails: Observable<String>, onValidationResult: (CredentialsResult) -> Unit): Observable<Boolean> =
        emails.map(::check).map { onValidationResult(it); it == valid }
}
