/*
 * Bundles a component id, a completion flag and a list of mode filter strings.
 */
package domain.quiz

data class ObserveQuizzesDomainBody(
    val componentId: Int,
    val areCompleted: Boolean,
    val modeFilters: List<String>
)
