package app.profile

import io.reactivex.Observable

/**
 * Checks a country as it is typed against [countryList]'s names. An empty field is valid (Empty),
 * and so is a name written as the list writes it; the same name in other letter case is completed
 * to the list's spelling (CountryAutoCompleted). Other text is refused (CountryError) with the
 * longest start of it that still begins a name, or "" when the whole text does.
 */
class CountryMatcher(private val countryList: CountryList) {

    fun validate(countries: Observable<String>): Observable<CountrySearchState> =
        countries.distinctUntilChanged().map { typed ->
            val names = countryList.getCountries()
            val name = names.firstOrNull { it.equals(typed, true) }
            when {
                typed.isBlank() || name == typed -> CountrySearchState.Empty
                name != null -> CountrySearchState.CountryAutoCompleted(name)
                else -> {
                    val start = (typed.length downTo 0).map { typed.substring(0, it) }
                        .first { prefix -> names.any { it.startsWith(prefix, true) } }
                    CountrySearchState.CountryError(if (start == typed) "" else start)
                }
            }
        }
}
