package com.quaderel.domain.agenda

import java.io.Serializable

/**
 * Data class equality includes eventId, so tags with equal id but different events differ.
 */
data class AgendaTagDomainModel(
  val id: Int, // Tag ID
  val value: String, // Tag name
  val hex: String, // Hex color value
  val eventId: Int,
) : Serializable
