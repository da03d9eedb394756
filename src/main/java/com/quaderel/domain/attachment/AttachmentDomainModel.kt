/*
 * Describes a stored file with its address, name, two thumbnail addresses, content type, pixel
 * height and width, and size.
 */
package com.quaderel.domain.attachment

import java.io.Serializable

data class AttachmentDomainModel(
  val id: Int,
  val fileUrl: String,
  val fileName: String,
  val thumbnail200Url: String,
  val thumbnail750Url: String,
  val contentType: String,
  val height: Int,
  val width: Int,
  val size: Double,
) : Serializable {
  /** The screens read the file's address as url. */
  val url: String get() = fileUrl

  /**
   * Lets callers leave out the file name; it passes an empty string for fileName and hands every
   * other argument through in the same order.
   */
  constructor(
    id: Int,
    fileUrl: String,
    thumbnail200Url: String,
    thumbnail750Url: String,
    contentType: String,
    height: Int,
    width: Int,
    size: Double,
  ) : this(id, fileUrl, "", thumbnail200Url, thumbnail750Url, contentType, height, width, size)
}
