package credentials

import io.reactivex.Observable

/**
 * Joins the checks of a form's fields: emits true while every field passes, false as soon as one
 * fails. Nothing is emitted until each field has been checked once.
 */
class CredentialsValidationUseCase {

    fun validate(vararg fieldChecks: Observable<Boolean>): Observable<Boolean> = combine(fieldChecks)

    /** The same for checks held in an array, whose items are the fields' pass flags. */
    fun combine(fieldChecks: Array<out Observable<*>>): Observable<Boolean> =
        Observable.combineLatest(fieldChecks.map { it.cast(Any::class.java) }) { checks -> checks.all { it == true } }
            .distinctUntilChanged()
}
