/*
 * Holds the state of the consent form. The screen passes in two streams of checkbox ticks, each
 * stream is checked by its own use case, and the two results are combined into one verdict on
 * whether the form may go on. The per-box results and the combined verdict go either to observer
 * objects built on this view model or to the box's live data. The combined subscription is kept in
 * disposables until the view model is cleared.
 */
package app.di.repositories

import androidx.lifecycle.ViewModel
import checkboxes.GdprCheckBoxValidationUseCase
import checkboxes.TermsCheckBoxValidationUseCase
import credentials.CredentialsValidationUseCase
import io.reactivex.disposables.CompositeDisposable
import app.ui.events.SingleEventLiveData
import app.repository3.EventSettingsRepository
import com.quaderel.app.ui.global.authorize.gdpr.GdprViewModelObserveGDPRCredentials1
import com.quaderel.app.ui.global.authorize.gdpr.GdprViewModelObserveGDPRCredentials2
import io.reactivex.Observable
import validation.CredentialsResult

class GdprViewModel(
  private val _storageRepository: EventSettingsRepository,
  private val _credentialsValidationUseCase: CredentialsValidationUseCase,
  private val _termsCheckBoxValidationUseCase: TermsCheckBoxValidationUseCase,
  private val _gdprCheckBoxValidationUseCase: GdprCheckBoxValidationUseCase
) : ViewModel() {
  
  /**
   * Holds the combined subscription from each call to observeGDPRCredentials, so calling that
   * method again adds a second subscription rather than replacing the first.
   */
  private val disposables = CompositeDisposable()

  init {
    // Instance is created but not kept
    SingleEventLiveData<Any>()
  }

  val credentialsValidationState = SingleEventLiveData<ValidationResult>()

  val termsValidationState = SingleEventLiveData<ValidationResult>()

  val gdprValidationState = SingleEventLiveData<ValidationResult>()

  val storageRepository get() = _storageRepository

  /**
   * Checks each tick of the two boxes: the terms box and the consent box each report their state,
   * and the form may be sent (Empty: nothing is missing) only while both are ticked.
   */
  fun observeGDPRCredentials(termsChecked: Observable<Boolean>, gdprChecked: Observable<Boolean>) {
    val termsObserver = GdprViewModelObserveGDPRCredentials2(this)
    val credentialsObserver = GdprViewModelObserveGDPRCredentials1(this)
    val terms = _termsCheckBoxValidationUseCase.validate(termsChecked) {
      termsObserver(if (it is CredentialsResult.Accepted) CredentialsResult.GdprSuccess else CredentialsResult.GdprError)
    }
    val gdpr = _gdprCheckBoxValidationUseCase.validate(gdprChecked) {
      gdprValidationState.j(if (it is CredentialsResult.Confirmed) ValidationResult.Success else ValidationResult.Error)
    }
    disposables.add(_credentialsValidationUseCase.validate(terms, gdpr).subscribe { allTicked ->
      credentialsObserver(if (allTicked) CredentialsResult.GdprEmpty else CredentialsResult.GdprError)
    })
  }

  override fun onCleared() {
    // Ends every subscription still held, so no result reaches the screen after the view model is
    // cleared.
    disposables.dispose()
  }
}
