/*
 * Describes a file attached to an agenda session, where the content type and size may be missing.
 */
package com.quaderel.domain.agenda

import java.io.Serializable

data class AgendaSessionAttachmentDomainModel(
  val id: Int,
  val name: String,
  val fileUrl: String,
  val contentType: String?,
  val size: Double?,
) : Serializable
