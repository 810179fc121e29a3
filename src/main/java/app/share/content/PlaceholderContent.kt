/*
 * Exposes one shared WeChatShareHandler instance, constructed with the argument 1.
 */
package app.share.content

object PlaceholderContent : WeChatShareHandler(1)
