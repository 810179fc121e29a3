/*
 * Formats like counts, returning an empty string for zero or negative counts.
 */
package comment.ui

/**
 * 不显示空标签
 */
fun Int.formatLikeCount(): String {
    return this.formatPositiveCount()
}

private fun Int.formatPositiveCount() = if (this > 0) "$this" else ""
