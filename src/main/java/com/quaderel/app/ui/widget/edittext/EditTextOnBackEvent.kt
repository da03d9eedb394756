/*
 * A Material edit text that reports the back key to an optional listener before the input method
 * sees it, while still dispatching the event as usual.
 */
package com.quaderel.app.ui.widget.edittext

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import com.rengwuxian.materialedittext.MaterialEditText
import listener.BackEventListener

class EditTextOnBackEvent(context: Context, attrs: AttributeSet) : MaterialEditText(context, attrs) {
    private var backListener: BackEventListener? = null

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // Back key released before the input method handles it
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            backListener?.onBackPressed()
        }

        // Every pre-IME key, back included, goes on through normal dispatch, and that dispatch's
        // result is returned.
        return dispatchKeyEvent(event)
    }

    fun setEditTextOnBackListener(listener: BackEventListener) {
        backListener = listener
    }
}
