// Stand-in for Fotoapparat's focus modes (see io.fotoapparat.Fotoapparat).
package io.fotoapparat.parameter;

public enum FocusMode { ContinuousFocusPicture, Auto, Fixed }
