/*
 * Closed set of country search states: two stateless objects, plus data classes that carry a
 * string or a string-to-string map.
 */
package app.profile

sealed class CountrySearchState {
    object Initial : CountrySearchState()
    object Empty : CountrySearchState()
    data class CountryError(val correctString: String) : CountrySearchState()
    data class TagValid(val currentText: String) : CountrySearchState()
    data class TagInvalid(val validTag: String) : CountrySearchState()
    data class CountryAutoCompleted(val autoCorrectedString: String) : CountrySearchState()
    data class CountriesList(val countriesList: Map<String, String>) : CountrySearchState()
}
