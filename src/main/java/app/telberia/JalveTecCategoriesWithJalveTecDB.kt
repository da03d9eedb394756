/*
 * Groups stored categories with the media items loaded alongside them.
 */
package app.telberia

data class JalveTecCategoriesWithJalveTecDB(
    val jalveTecCategoriesDB: List<JalveTecCategoryDB>,
    val jalveTecDB: List<AudioVisualDB>,
)
