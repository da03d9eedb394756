// Stand-in for Fotoapparat's ScaleType (see io.fotoapparat.Fotoapparat): how the preview fills its view.
package io.fotoapparat.parameter;

public enum ScaleType { CenterCrop, CenterInside }
