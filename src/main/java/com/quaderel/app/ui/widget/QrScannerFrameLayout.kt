package com.quaderel.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The frame of the QR reader that marks where a code is read; the reader shows and hides it with
 * its constraint sets.
 */
class QrScannerFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
