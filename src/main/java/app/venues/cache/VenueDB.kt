/*
 * Holds one stored venue: its category id, name, website, address and coordinates as text,
 * description, colors and icon, optional header image and optional deep link.
 */
package app.venues.cache

import app.storage2.AttachmentDB
import entity.ComponentIcon

data class VenueDB(
    val id: Int,
    val venuesCategoryId: Int,
    val name: String,
    val websiteUrl: String,
    val address: String,
    val latitude: String,
    val longitude: String,
    val description: String,
    val headerImage: AttachmentDB?,
    val pinHex: String,
    val iconHex: String,
    val icon: ComponentIcon,
    val iconBackgroundHex: String,
    val deepLink: String?
)
