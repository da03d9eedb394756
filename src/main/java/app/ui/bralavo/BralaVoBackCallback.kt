/*
 * Created enabled, so it intercepts every system back press and hands it to the fragment's
 * handleBackPress instead of the default back behavior.
 */
package app.ui.bralavo

import androidx.activity.OnBackPressedCallback
import com.quaderel.app.ui.event.bralavo.post.PostBralaVoThreadFragment

class BralaVoBackCallback(
  private val fragment: PostBralaVoThreadFragment
): OnBackPressedCallback(true) {
  override fun handleOnBackPressed() {
    fragment.handleBackPress()
  }
}
