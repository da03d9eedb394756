package validation

import android.util.Patterns
import io.reactivex.Observable

/**
 * Checks an e-mail address as typed: Valid when it has the form name@domain, Invalid otherwise
 * (an empty field included); surrounding spaces are not counted. validate hands each result to
 * onValidationResult and emits whether it passed.
 */
class EmailValidationUseCase {

    fun check(email: String): CredentialsResult =
        if (Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()) CredentialsResult.Valid
        else CredentialsResult.Invalid

    fun validate(emails: Observable<String>, onValidationResult: (CredentialsResult) -> Unit): Observable<Boolean> =
        emails.map(::check).map { onValidationResult(it); it is CredentialsResult.Valid }
}
