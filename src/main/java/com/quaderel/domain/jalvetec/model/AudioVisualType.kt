/*
 * Names the two kinds of audiovisual source, each paired with its own string value.
 */
package com.quaderel.domain.jalvetec.model

enum class AudioVisualType(val value: String) {

  URL("url"),
  FILE("file");

  companion object
}
