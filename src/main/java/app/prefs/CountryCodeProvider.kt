/*
 * Builds a map from each ISO country's display name in the default locale to its country code.
 */
package app.prefs

import app.repository3.TranslationRepository
import java.util.Locale

class CountryCodeProvider : TranslationRepository {

    override fun getTranslations(): Map<String, String> {
        val countries = Locale.getISOCountries()
        return countries.associateBy { Locale("", it).displayCountry }
    }

}
