/*
 * The closed set of states a form check can report to the screen.
 */
package app.di.repositories

sealed class ValidationResult {
  object Empty: ValidationResult()
  object Success: ValidationResult()
  object Error: ValidationResult()
  object Idle: ValidationResult()
  object Loading: ValidationResult()
}
