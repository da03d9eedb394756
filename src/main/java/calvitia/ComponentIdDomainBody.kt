/*
 * Data class carrying a single Int component id; equal when ids match.
 */
package calvitia

data class ComponentIdDomainBody(val componentId: Int)
