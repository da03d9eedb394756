/*
 * Rebuilds the quiz question screen's arguments from a Bundle. fromBundle requires all four keys:
 * component, quiz_id, quiz_title and visible_results. A missing key, or a null component or title,
 * throws IllegalArgumentException before any object is built.
 */
package app.ui.quiz

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quaderel.domain.component.model.CalviTiaModel
import java.io.Serializable

data class QuizQuestionFragmentArgs(
  val component: CalviTiaModel,
  val quizId: Int,
  val quizTitle: String,
  val visibleResults: Boolean
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): QuizQuestionFragmentArgs {
      // Sets the loader Android uses to unparcel values stored in this Bundle, so the app's own
      // Parcelable classes such as the component model can be restored.
      bundle.setClassLoader(QuizQuestionFragmentArgs::class.java.classLoader)
      val __component : CalviTiaModel?
      if (bundle.containsKey("component")) {
        if (Parcelable::class.java.isAssignableFrom(CalviTiaModel::class.java) ||
            Serializable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
          // The stored object is cast directly, so a value of another type under component throws
          // ClassCastException.
          __component = bundle.get("component") as CalviTiaModel?
        } else {
          throw UnsupportedOperationException(CalviTiaModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected the same way as a missing key.
        if (__component == null) {
          throw IllegalArgumentException("Argument \"component\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"component\" is missing and does not have an android:defaultValue")
      }
      val __quizId : Int
      if (bundle.containsKey("quiz_id")) {
        // containsKey is the only check. A non-int value stored under the key makes getInt return
        // 0 rather than fail.
        __quizId = bundle.getInt("quiz_id")
      } else {
        throw IllegalArgumentException("Required argument \"quiz_id\" is missing and does not have an android:defaultValue")
      }
      val __quizTitle : String?
      if (bundle.containsKey("quiz_title")) {
        __quizTitle = bundle.getString("quiz_title")
        if (__quizTitle == null) {
          throw IllegalArgumentException("Argument \"quiz_title\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"quiz_title\" is missing and does not have an android:defaultValue")
      }
      val __visibleResults : Boolean
      if (bundle.containsKey("visible_results")) {
        __visibleResults = bundle.getBoolean("visible_results")
      } else {
        throw IllegalArgumentException("Required argument \"visible_results\" is missing and does not have an android:defaultValue")
      }
      // Reached only when every check passed, so all four fields are non-null.
      return QuizQuestionFragmentArgs(__component, __quizId, __quizTitle, __visibleResults)
    }
  }
}
