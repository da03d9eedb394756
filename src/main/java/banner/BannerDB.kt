/*
 * Immutable banner record; the target component and image may be null, every other field is
 * required.
 */
package banner

import app.storage2.AttachmentDB
import bannerdomain.BannerPlacement

data class BannerDB(
  val id: Int,
  val componentId: Int,
  val eventId: Int,
  val targetComponentId: Int?,
  val order: Int,
  val title: String,
  val placement: BannerPlacement,
  val redirectUrl: String,
  val image: AttachmentDB?
)
