/*
 * Rebuilds the quiz completion dialog's arguments from a Bundle. The quiz id, quiz result and
 * event colors are all required, and the two models must also be non-null. Each key is checked in
 * that order, so the first missing or invalid one decides which exception is thrown.
 */
package dormeno

import android.os.Bundle
import android.os.Parcelable
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.quiz.model.QuizResultDomainModel
import d1.e_2
import java.io.Serializable

data class QuizCompletionDialogArgs(
    val quizId: Int,
    val quizResult: QuizResultDomainModel,
    val eventColors: EventColorsDomainModel
) : e_2 {

    @SuppressWarnings("unchecked")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QuizCompletionDialogArgs {
            // The class loader is set before any model is read so that the stored model classes
            // can be unmarshalled.
            bundle.classLoader = QuizCompletionDialogArgs::class.java.classLoader
            val __quizId : Int
            // The key must be present even though the value is an Int. Checking presence keeps a
            // missing id from being read silently as 0.
            if (bundle.containsKey("quiz_id")) {
                __quizId = bundle.getInt("quiz_id")
            } else {
                throw IllegalArgumentException("Required argument \"quiz_id\" is missing and " +
                        "does not have an android:defaultValue")
            }
            val __quizResult : QuizResultDomainModel?
            if (bundle.containsKey("quiz_result")) {
                // The check concerns the declared class only. The stored object is cast as it is,
                // so a value of another type fails with ClassCastException.
                if (Parcelable::class.java.isAssignableFrom(QuizResultDomainModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(QuizResultDomainModel::class.java)) {
                    __quizResult = bundle.get("quiz_result") as QuizResultDomainModel?
                } else {
                    throw UnsupportedOperationException(QuizResultDomainModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"quiz_result\" is missing and " +
                        "does not have an android:defaultValue")
            }
            // A key present with a null value passes the presence check, so null is rejected here
            // separately.
            if (__quizResult == null) {
                throw IllegalArgumentException("Argument \"quiz_result\" is marked as " +
                        "non-null but was passed a null value.")
            }
            // Read the same way as quiz_result: the key must be present, the class must be
            // Parcelable or Serializable, and the value must be non-null.
            val __eventColors : EventColorsDomainModel?
            if (bundle.containsKey("event_colors")) {
                if (Parcelable::class.java.isAssignableFrom(EventColorsDomainModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(EventColorsDomainModel::class.java)) {
                    __eventColors = bundle.get("event_colors") as EventColorsDomainModel?
                } else {
                    throw UnsupportedOperationException(EventColorsDomainModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"event_colors\" is missing and " +
                        "does not have an android:defaultValue")
            }
            if (__eventColors == null) {
                throw IllegalArgumentException("Argument \"event_colors\" is marked as non-null " +
                        "but was passed a null value.")
            }
            // Only values that passed every check above reach the constructor.
            return QuizCompletionDialogArgs(__quizId, __quizResult, __eventColors)
        }
    }
}
