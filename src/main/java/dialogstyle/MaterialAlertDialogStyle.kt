package dialogstyle

import androidx.annotation.ColorRes
import com.quaderel.numeractive.R

/** How an alert reads: the colour of its button. */
enum class MaterialAlertDialogStyle(@ColorRes val buttonColor: Int) {
    DANGER(R.color.button_text_red)
}
