/*
 * Holds one immutable snapshot of push preferences whose Boolean toggles default to off. The
 * notification and live fields have no PushSettingType entry.
 */
package app.setting.push

import com.weltatix.jike.bu.setting.domain.ReplyOption

data class PushSettings(
    val notification: Boolean = false,
    val replyOption: ReplyOption = ReplyOption.ALL,
    val mailOption: ReplyOption = ReplyOption.FOLLOWING,
    val respect: Boolean = false,
    val mention: Boolean = false,
    val like: Boolean = false,
    val follow: Boolean = false,
    val live: Boolean = false,
    val hot: Boolean = false,
)
