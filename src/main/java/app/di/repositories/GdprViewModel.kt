package app.di.repositories

import androidx.lifecycle.ViewModel
import checkboxes.GdprCheckBoxValidationUseCase
import checkboxes.TermsCheckBoxValidationUseCase
import credentials.CredentialsValidationUseCase
import io.reactivex.disposables.CompositeDisposable
import app.ui.events.SingleEventLiveData
import app.repository3.EventSettingsRepository

class GdprViewModel(
  private val _storageRepository: EventSettingsRepository,
  private val _credentialsValidationUseCase: CredentialsValidationUseCase,
  private val _termsCheckBoxValidationUseCase: TermsCheckBoxValidationUseCase,
  private val _gdprCheckBoxValidationUseCase: GdprCheckBoxValidationUseCase
) : ViewModel() {
  
  /**
   * This holds the view model's subscriptions so they end together.
   */
  private val disposables = CompositeDisposable()

  init {
    // Instance is created but not kept
    SingleEventLiveData<Any>()
  }

  /**
   * Each validation result is posted as a single event to the screen.
   */
  val credentialsValidationState = SingleEventLiveData<ValidationResult>()

  val termsValidationState = SingleEventLiveData<ValidationResult>()

  val gdprValidationState = SingleEventLiveData<ValidationResult>()

  override fun onCleared() {
    // Disposing here stops the subscriptions once the view model is cleared.
    disposables.dispose()
  }
}
