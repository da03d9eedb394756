/*
 * Loading, empty and error screen states, each a stateless singleton object.
 */
package app.pelravan

sealed class PelraVanUiState {

    object Loading : PelraVanUiState()

    object Empty : PelraVanUiState()

    object Error : PelraVanUiState()

}
