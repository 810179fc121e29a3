package theme

/** How a live room's chat lines look: the senders' names and the text, as colours. */
class LiveChatStyle(val nameColor: Int, val textColor: Int)
