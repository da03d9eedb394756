/*
 * Declares read-only string id, name and color for a filter entry.
 */
package app.components

interface FilterItem2 {
    val filterId: String

    val filterName: String

    val filterColor: String
}
