/*
 * getMeetingSlots sends it to the remote source, and componentId picks the stored meetings that
 * are replaced and compared.
 */
package app.pelravan.model

import app.pelravan.PelraVanUiState

data class LoadPelraVanMeetingsBody(
    val eventId: Int,
    val componentId: Int,
    val pelraVanType: PelraVanUiState,
)
