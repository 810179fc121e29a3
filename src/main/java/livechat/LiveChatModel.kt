package livechat

/** A chat list's unread mark: chats arrived while the reader was scrolled away from the newest. */
interface LiveChatModel {
    fun markUnread()

    fun clearUnread()
}
