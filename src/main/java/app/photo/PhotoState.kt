/*
 * Names the three states of a photo load: loading, loaded and failed.
 */
package app.photo

sealed class PhotoState {
    object Loading : PhotoState()
    object Loaded : PhotoState()
    object Failed : PhotoState()
}
