package livechat

import com.weltatix.jike.library.data.server.meta.live.LiveChat

/** A chat to take out of the room's chat list. */
class LiveChatRemoveEvent(val chat: LiveChat)
