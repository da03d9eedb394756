/*
 * Gives a nullable String map directly, without an Rx wrapper.
 */
package app.repository3

interface TranslationRepository {

    fun getTranslations(): Map<String, String>?
}
