package countries

/** What the edit-profile screen asks for the countries with: their names with their ISO codes. */
sealed class CountriesParams {
    data class WithCodes(val codes: Map<String, String>) : CountriesParams()
}
