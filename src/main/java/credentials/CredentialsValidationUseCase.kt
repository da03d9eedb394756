package credentials

import io.reactivex.Observable

/**
 * Joins the checks of a form's fields: emits true while every field passes, false as soon as one
 * fails. Nothing is emitted until each field has been checked once.
 */
class CredentialsValidationUseCase {

    fun validate(vararg fieldChecks: Observable<Boolean>): Observable<Boolean> =
        Observable.combineLatest(fieldChecks.toList()) { checks -> checks.all { it == true } }
            .distinctUntilChanged()
}
