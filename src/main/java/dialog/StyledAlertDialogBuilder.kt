/*
 * Builds a Material alert. Applying a style adds an OK button that dismisses the dialog, and show
 * colours that button in the style's colour.
 */
package dialog

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dialogstyle.MaterialAlertDialogStyle

/** An alert with an OK button in the colour of its style. */
class StyledAlertDialogBuilder(context: Context) : MaterialAlertDialogBuilder(context) {
    private var style: MaterialAlertDialogStyle? = null

    fun applyStyle(style: MaterialAlertDialogStyle) = apply {
        this.style = style
        setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
    }

    /**
     * The button can only be looked up after super.show(), so its colour is set there; without a
     * style, nothing is changed.
     */
    override fun show(): AlertDialog = super.show().also { dialog ->
        style?.let { dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, it.buttonColor)) }
    }
}
