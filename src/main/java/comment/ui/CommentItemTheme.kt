/*
 * Immutable color and display settings for a comment row, with a nested CommentReplyTheme for
 * replies. Variants can be made with the data-class copy on DEFAULT.
 */
package comment.ui


data class CommentItemTheme(
    val backgroundColor: Int,
    val dividerColor: Int,
    val lastDividerColor: Int,
    val usernameTextColor: Int,
    val contentTextColor: Int,
    val avatarBorderColor: Int,
    val replyTheme: CommentReplyTheme,
    val showStoryCircle: Boolean,
) {
    /**
     * DEFAULT turns showStoryCircle on and reuses CommentReplyTheme.DEFAULT.
     */
    companion object {
        // Default color resources
        val DEFAULT = CommentItemTheme(
            2131099683,
            2131100373,
            2131099696,
            2131100372,
            2131100371,
            2131100369,
            CommentReplyTheme.DEFAULT,
            true
        )
    }
}
