/*
 * Three selection modes, each a stateless singleton object.
 */
package map

sealed class MapSelection {
    object SingleSelection : MapSelection()
    object MultiSelection : MapSelection()
    object NoneSelection : MapSelection()
}
