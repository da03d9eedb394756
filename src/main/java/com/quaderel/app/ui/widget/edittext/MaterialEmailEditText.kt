/*
 * A Material edit text that hides its cursor when focus changes, on Android 8.0 and later, and
 * only for email input types on the listed device brands.
 */
package com.quaderel.app.ui.widget.edittext

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import com.rengwuxian.materialedittext.MaterialEditText
import java.util.Locale

class MaterialEmailEditText(context: Context, attrs: AttributeSet): MaterialEditText(context, attrs) {
    val brandsNeedingWorkaround = arrayOf("redmi", "xiaomi", "poco", "pocophone")

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        // 33 and 209 are the email address text input types
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && (inputType == 33 || inputType == 209) && brandsNeedingWorkaround.contains(android.os.Build.BRAND.lowercase(
                Locale.ROOT))) {
            setCursorVisible(false)
        }

        super.onFocusChanged(focused, direction, previouslyFocusedRect)
    }
}
