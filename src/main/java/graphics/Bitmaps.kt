package graphics

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

/**
 * Decodes a drawable resource (a bitmap image) into a Bitmap.
 */
fun loadBitmap(context: Context, resId: Int): Bitmap = BitmapFactory.decodeResource(context.resources, resId)
