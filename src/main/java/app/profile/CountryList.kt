/*
 * Builds a sorted list of country display names without duplicates from the JVM's available
 * locales, and checks a name against that list ignoring case.
 */
package app.profile

import java.util.Locale

class CountryList {
    @JvmField
    var countries: ArrayList<String>? = null

    fun getCountries(): List<String> {
        // displayCountry is rendered in the default locale, so the names depend on the device
        // language.
        val locales = Locale.getAvailableLocales()
        val unSortedList: ArrayList<String> = ArrayList()
        for (locale in locales) {
            // Blank names are skipped, the others are kept untrimmed
            val iso: String = locale.displayCountry
            if (iso.trim().isNotEmpty()) {
                if (!unSortedList.contains(iso)) unSortedList.add(iso)
            }
        }
        // Natural String order is used, so leading spaces kept on a name change where it sorts.
        unSortedList.sort()
        return unSortedList
    }

    /**
     * The whole list is rebuilt on each call, and a null name never matches.
     */
    fun containsCountry(countryName: String?): Boolean {
        getCountries().forEach {
            if (it.equals(countryName, true)) {
                return true
            }
        }
        return false
    }

    val matcher = CountryMatcher(this)
}
