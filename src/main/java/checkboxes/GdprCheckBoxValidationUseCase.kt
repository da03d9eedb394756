package checkboxes

import io.reactivex.Observable
import validation.CredentialsResult

/**
 * The consent (GDPR) box: Confirmed when ticked, Invalid otherwise; emits whether it passed.
 */
class GdprCheckBoxValidationUseCase {

    fun validate(checked: Observable<Boolean>, onValidationResult: (CredentialsResult) -> Unit): Observable<Boolean> =
        checked.map { if (it) CredentialsResult.Confirmed else CredentialsResult.Invalid }
            .map { onValidationResult(it); it is CredentialsResult.Confirmed }
}
