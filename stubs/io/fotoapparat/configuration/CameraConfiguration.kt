// Fotoapparat's CameraConfiguration under its readable name; the stand-in is vp.a_2.
package io.fotoapparat.configuration

typealias CameraConfiguration = vp.a_2
