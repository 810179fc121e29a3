/*
 * Background and content text colors for the reply area, with a DEFAULT instance.
 */
package comment.ui


data class CommentReplyTheme(
    val backgroundColor: Int,
    val contentTextColor: Int
) {
    companion object {
        // Default color resources
        val DEFAULT = CommentReplyTheme(
            2131099696,
            2131100371
        )
    }
}
