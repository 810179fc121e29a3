/*
 * Process-wide click filter that remembers the time and hash of the last accepted click.
 */
package text.span

object ClickDebouncer {
    var intervalMillis: Long = 400L
    private var lastClickTime: Long = 0L
    private var lastClickHash: Int = 0

    fun isDuplicateClick(any: Any): Boolean {
        val currentClickTime = System.currentTimeMillis()
        val currentClickHash = any.hashCode()
        // Duplicate means same hash and a gap of 1 to 399 ms at the default interval. Duplicates
        // do not update the record, so clicks at 0, 300 and 500 ms accept the first and last.
        val isValidClick =
            (currentClickTime - lastClickTime) in 1 until intervalMillis && currentClickHash == lastClickHash
        if (isValidClick) {
            return true
        }
        lastClickTime = currentClickTime
        lastClickHash = currentClickHash
        return false
    }
}
