/*
 * Maps a notification's action type and link type to a button label; the checks run in order and
 * the first match returns.
 */
package app.notification2

import com.weltatix.jike.library.data.server.meta.type.notification.Notification

fun Notification.getActionLabel(): String {
    // This check comes first, so a COMMENT on a REPOST link returns here even though the next
    // check also matches.
    if ("COMMENT" == actionItem.type() &&
            ("REPOST" == linkType || "ORIGINAL_POST" == linkType)) {
        return "查看评论"
    }

    if ("COMMENT_AND_REPOST" == actionItem.type() ||
            "REPOST" == linkType) {
        return "查看详情"
    }

    // The label is this prefix plus a suffix chosen by linkType; for example, "STORY" gives
    // "查看原日记", and unknown or null types fall to the same suffix as ORIGINAL_POST.
    val builder = StringBuilder("查看原")
    when (linkType) {
        "COMMENT" ->
            builder.append(if ("STORY" == actionItem.targetType) "留言" else "评论")
        "ORIGINAL_POST" -> builder.append("动态")
        "STORY" -> builder.append("日记")
        else -> builder.append("动态")
    }

    return builder.toString()
}
