// Stand-in for Fotoapparat's anti-banding modes (see io.fotoapparat.Fotoapparat).
package io.fotoapparat.parameter;

public enum AntiBandingMode { Auto, HZ50, HZ60, None }
