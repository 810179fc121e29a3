/*
 * Shares a link or image to WeChat timeline, WeChat chat, QQ or Weibo, depending on the concrete
 * option type. isAppInstalled matches the option, builds content for that channel with one of the
 * private builders, and suspends in ShareAwaiter.shareAndAwait until the share call returns. Link
 * content adds option.key to the target URL through ShareLinks.buildUrl and loads a thumbnail
 * bitmap, while image branches resolve the option URL through loadFileImage first. Any other
 * option type returns false without doing anything.
 */
package app.share8

import android.content.Context
import app.share.content.MessageContent
import app.share.content.PlaceholderContent
import app.share.content.WeChatSessionShare
import app.share.weibo.WeiboShareChannel
import app.share.weibo.WeiboShareContent
import app.share5.QqImageOption
import app.share5.QqLinkOption
import app.share5.ShareAppChecker
import app.share5.ShareLinkData
import app.share5.ShareOption
import app.share5.WechatMessageImageOption
import app.share5.WechatMessageLinkOption
import app.share5.WechatTimelineImageOption
import app.share5.WechatTimelineLinkOption
import app.share5.WeiboLinkImageOption
import app.share5.WeiboTextImageOption
import app.share7.ShareAwaiter
import app.share7.ShareLinks
import app.share7.loadFileImage
import app.share7.loadLinkBitmapImage
import share2.QqShareChannel
import share2.ShareMessage

object SocialShareHandler : ShareAppChecker {

    /**
     * 处理社交平台分享选项，已处理时返回 true
     */
    override suspend fun isAppInstalled(context: Context, option: ShareOption): Boolean {
        // The true at the end is reached only after the matched branch's shareAndAwait returns; if
        // loading or sharing throws, the exception propagates instead of a result being returned.
        when (option) {
            is WechatTimelineLinkOption -> {
                // The timeline and chat link branches build the same content; only the channel
                // object passed to shareAndAwait differs (PlaceholderContent here,
                // WeChatSessionShare below).
                val content = toWxLink(option.linkData, context, option.key)
                ShareAwaiter.shareAndAwait(context, PlaceholderContent, content)
            }

            is WechatTimelineImageOption -> {
                // The image is resolved through loadFileImage before sharing starts, so the share
                // call waits on that load.
                val imageUrl = context.loadFileImage(option.url)
                ShareAwaiter.shareAndAwait(
                    context,
                    PlaceholderContent,
                    MessageContent.Image(imageUrl)
                )
            }

            is WechatMessageLinkOption -> {
                val content = toWxLink(option.linkData, context, option.key)
                ShareAwaiter.shareAndAwait(context, WeChatSessionShare, content)
            }

            is WechatMessageImageOption -> {
                val imageUrl = context.loadFileImage(option.url)
                ShareAwaiter.shareAndAwait(
                    context,
                    WeChatSessionShare,
                    MessageContent.Image(imageUrl)
                )
            }

            is QqLinkOption -> {
                // QQ uses ShareMessage types rather than MessageContent, and toQQLink does not
                // truncate title or summary as toWxLink does.
                val message = toQQLink(option.linkData, context, option.key)
                ShareAwaiter.shareAndAwait(context, QqShareChannel, message)
            }

            is QqImageOption -> {
                val imageUrl = context.loadFileImage(option.url)
                ShareAwaiter.shareAndAwait(
                    context,
                    QqShareChannel,
                    ShareMessage.Image(imageUrl)
                )
            }

            is WeiboLinkImageOption -> {
                // The link branch adds the keyed URL to the post text; the text-image branch below
                // posts option.content unchanged.
                val content = toWeiboMessage(option, context)
                ShareAwaiter.shareAndAwait(
                    context, WeiboShareChannel, content
                )
            }

            is WeiboTextImageOption -> {
                val content = toWeiboMessageWithImages(option, context)
                ShareAwaiter.shareAndAwait(
                    context, WeiboShareChannel, content
                )
            }

            else -> return false
        }

        return true
    }

    /**
     * 构建发给「QQ」的消息体
     */
    private suspend fun toQQLink(
        linkData: ShareLinkData, context: Context, key: String
    ): ShareMessage.Link {
        return ShareMessage.Link(
            title = linkData.title,
            summary = linkData.summary,
            url = ShareLinks.buildUrl(linkData.targetUrl, key),
            thumb = context.loadLinkBitmapImage(linkData)
        )
    }

    /**
     * 构造新浪微博分享内容。
     */
    private suspend fun toWeiboMessage(
        option: WeiboLinkImageOption, context: Context
    ): WeiboShareContent {
        // The text is content, a space, the keyed link, and an optional suffix, e.g. content "Hi"
        // with via true gives "Hi <url> (via 示例)".
        val text = buildString {
            append("${option.content}")
            append(" ")
            append(ShareLinks.buildUrl(option.link, option.key))

            if (option.via) {
                append(" (via 示例)")
            }
        }
        // map awaits each suspending load in list order, so images are fetched one after another;
        // an empty imageUrls gives an empty image list.
        return WeiboShareContent.MultiImageContent(
            text,
            imageList = option.imageUrls.map { context.loadFileImage(it) }
        )
    }

    private suspend fun toWeiboMessageWithImages(
        option: WeiboTextImageOption, context: Context
    ): WeiboShareContent {
        // No link or via suffix is added here.
        return WeiboShareContent.MultiImageContent(
            option.content,
            option.imageUrls.map { context.loadFileImage(it) }
        )
    }

    /**
     * 构建发给「微信」的消息体
     */
    private suspend fun toWxLink(linkData: ShareLinkData, context: Context, key: String): MessageContent.Link {
        // Title and summary are passed through ShareLinks.truncate with limits of 512 and 1024;
        // the URL and thumbnail are built the same way as in toQQLink.
        return MessageContent.Link(
            title = ShareLinks.truncate(linkData.title, 512),
            summary = ShareLinks.truncate(linkData.summary, 1024),
            url = ShareLinks.buildUrl(linkData.targetUrl, key),
            thumb = context.loadLinkBitmapImage(linkData)
        )
    }
}
