/*
 * Formats a 0–1 progress fraction as a whole-number percent, and formats a byte count using
 * 1024-based units.
 */
package app.util

import java.util.Locale

fun formatPercent(progress: Float): String {
    return String.format("%.0f%%", progress*100)
}

fun formatFileSize(size: Long): String {
    val kb = 1024L
    val mb = kb * 1024
    val gb = mb * 1024

    // For example, 1536 is below 1048576, so the result is 1536/1024 printed as "1.5 KB".
    return when {
        size < kb -> "$size B"
        size < mb -> String.format(Locale.getDefault(),"%.1f KB", size.toDouble() / kb)
        size < gb -> String.format(Locale.getDefault(),"%.1f MB", size.toDouble() / mb)
        else -> String.format(Locale.getDefault(),"%.1f GB", size.toDouble() / gb)
    }
}

object FormatUtils {
    fun formatPercent(progress: Float) = app.util.formatPercent(progress)

    fun formatFileSize(size: Long) = app.util.formatFileSize(size)
}
