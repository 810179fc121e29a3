/*
 * Maps each push-notification toggle to a string key and to one PushSettings field, so callers can
 * write a new value into an immutable settings copy or check whether a value is already set. REPLY
 * and MAIL carry a ReplyOption, and the other five carry a Boolean.
 */
package app.setting.push

import com.weltatix.jike.bu.setting.domain.ReplyOption

enum class PushSettingType(val key: String) {
    REPLY("replyNotificationAllowGroup"),
    RESPECT("respectNotificationOn"),
    MENTION("mentionNotificationOn"),
    LIKE("likeNotificationOn"),
    FOLLOW("followedNotificationOn"),
    HOT("enableOperationPush"),
    MAIL("mailBoxNotificationAllowGroup");

    /**
     * Returns a new copy with only the matching field replaced. The cast is unchecked, so a value
     * of the wrong type, such as a Boolean for REPLY, throws ClassCastException.
     */
    fun withValue(current: PushSettings, value: Any): PushSettings {
        return when (this) {
            REPLY -> current.copy(replyOption = value as ReplyOption)
            MAIL -> current.copy(mailOption = value as ReplyOption)
            RESPECT -> current.copy(respect = value as Boolean)
            MENTION -> current.copy(mention = value as Boolean)
            LIKE -> current.copy(like = value as Boolean)
            FOLLOW -> current.copy(follow = value as Boolean)
            HOT -> current.copy(hot = value as Boolean)
        }
    }

    /**
     * Compares with equals instead of casting, so a value of the wrong type gives false rather
     * than throwing.
     */
    fun matchesValue(current: PushSettings, value: Any): Boolean {
        return when (this) {
            REPLY -> current.replyOption == value
            MAIL -> current.mailOption == value
            RESPECT -> current.respect == value
            MENTION -> current.mention == value
            LIKE -> current.like == value
            FOLLOW -> current.follow == value
            HOT -> current.hot == value
        }
    }
}
