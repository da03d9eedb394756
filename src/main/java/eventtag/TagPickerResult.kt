package eventtag

/**
 * Picker outcomes; one shared Cancelled instance serves every cancellation.
 */
sealed class TagPickerResult {
    class Cancelled: TagPickerResult() {
        companion object {
            val instance = Cancelled()
        }
    }
}
