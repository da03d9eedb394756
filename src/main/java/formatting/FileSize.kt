package formatting

import java.util.Locale

private val SIZE_UNITS = arrayOf("B", "KB", "MB", "GB", "TB")

/**
 * A file size in bytes as the lists show it: whole bytes below 1 KB, else one decimal in the
 * largest unit that keeps the number at 1 or above (1536.0 gives "1.5 KB").
 */
fun Double.formatSize(): String {
    var value = this
    var unit = 0
    while (value >= 1024 && unit < SIZE_UNITS.size - 1) {
        value /= 1024
        unit++
    }
    return if (unit == 0) String.format(Locale.US, "%.0f %s", value, SIZE_UNITS[0])
    else String.format(Locale.US, "%.1f %s", value, SIZE_UNITS[unit])
}
