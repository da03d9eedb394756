package util

/** dpToPx under the object name that the popups call it by. */
object DimensionUtils {
    fun dpToPx(dp: Int): Int = util.dpToPx(dp)
}
