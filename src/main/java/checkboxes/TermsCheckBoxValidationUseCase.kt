package checkboxes

import io.reactivex.Observable
import validation.CredentialsResult

/**
 * The terms of service box: Accepted when ticked, Invalid otherwise; emits whether it passed.
 */
class TermsCheckBoxValidationUseCase {

    fun validate(checked: Observable<Boolean>, onValidationResult: (CredentialsResult) -> Unit): Observable<Boolean> =
        checked.map { if (it) CredentialsResult.Accepted else CredentialsResult.Invalid }
            .map { onValidationResult(it); it is CredentialsResult.Accepted }
}
