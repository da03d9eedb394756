// Stand-in for Fotoapparat's resolution transformers (see io.fotoapparat.Fotoapparat): originalResolution keeps
// a photo's size; a is its name for the Java callers.
package io.fotoapparat.result.transformer

fun originalResolution(): (bq.f_2) -> bq.f_2 = { it }

fun a(): (bq.f_2) -> bq.f_2 = originalResolution()
