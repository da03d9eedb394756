package com.quaderel.app.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class MaskedImageView(context: Context, attrs: AttributeSet) :
    View(context, attrs) {

    private var maskedBitmap: Bitmap? = null
    private var bounds: RectF? = null

    private val maskPaintLazy: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // DST_IN keeps the destination pixels only where the mask is opaque, and scales them
            // by the mask's alpha.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        }
    }

    fun applyMask(source: Bitmap, mask: Bitmap) {

        // The result takes the mask's size. The source is drawn from the top-left corner, so a
        // larger source is cropped and a smaller one leaves transparent edges.
        maskedBitmap = Bitmap.createBitmap(
                mask.width,
                mask.height,
                Bitmap.Config.ARGB_8888)

        with(Canvas(maskedBitmap!!)) {
            drawBitmap(source, 0f, 0f, null)
            // The masking mode is set again each time: the reset below has cleared it after a first call.
            maskPaintLazy.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
            drawBitmap(mask, 0f, 0f, maskPaintLazy)
            // The shared paint is reset so that onDraw draws the result with plain source-over
            // instead of masking it again.
            maskPaintLazy.xfermode = null
        }
        // A view already drawn shows the new result only once it is drawn again.
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The bounds are fixed at the size seen on the first draw.
        if (bounds == null) {
            bounds = RectF().apply {
                set(0f, 0f, width.toFloat(), height.toFloat())
            }
        }

        // The masked bitmap is stretched to fill the whole view.
        maskedBitmap?.let { canvas.drawBitmap(it, null, bounds!!, maskPaintLazy) }
    }
}
