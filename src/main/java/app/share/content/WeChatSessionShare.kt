package app.share.content

/**
 * Sends to a WeChat chat (scene WXSceneSession = 0); PlaceholderContent is the timeline (1).
 */
object WeChatSessionShare : WeChatShareHandler(0)
