/*
 * Carries out a chosen share option for a card. It loads the card file from the generator and
 * dispatches on the option's type to a share channel, image saving, a clipboard copy or a system
 * share intent. Channel shares go through ShareAwaiter.shareAndAwait, which suspends until the
 * share finishes. Only the Weibo branch builds a text caption, from the loaded content and the
 * full link tagged with that option's key.
 */
package share3

import android.content.Context
import app.image4.FileSource
import app.init.ServiceRegistry
import com.weltatix.jike.core.util.ResourceUtils
import app.share.content.MessageContent
import app.share.content.PlaceholderContent
import app.share.content.WeChatSessionShare
import app.share.weibo.WeiboShareChannel
import app.share.weibo.WeiboShareContent
import app.share10.ShareHost
import app.share5.ShareAppChecker
import app.share5.ShareOption
import app.share7.ShareAwaiter
import app.share7.ShareLinks
import app.share8.ShareHelper
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.data.server.meta.type.message.Comment
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.data.server.meta.user.User
import route.Navigator
import share2.QqShareChannel
import share2.ShareMessage

class ShareCardHandler(private val generator: CacheCardGenerator) : ShareAppChecker {

    /**
     * A comment adds its content in 「」 brackets when that content is non-empty. A topic adds its
     * content, and a message or user gets a fixed phrase. Any other type throws
     * IllegalArgumentException, which propagates out of isAppInstalled.
     */
    private suspend fun shareContent(shareAction: ShareOptionQrCode): String {
        val shareContent = generator.loadContent()
        val shareUrl = generator.shareUrl().let { ShareLinks.withSource(it, shareAction.key) }
        return when (shareContent) {
            is Comment -> "分享一条即刻上的评论:${shareContent.content.takeIf { it.isNotEmpty() }?.let { "「${it}」" } ?: ""}$shareUrl"
            is UgcMessage -> "详情点击:$shareUrl (via 即刻)"
            is Topic -> "推荐一个即刻上的圈子:「${shareContent.content}」$shareUrl"
            is User -> "分享图片:$shareUrl (via 即刻)"
            else -> throw IllegalArgumentException("unsupported share type: ${shareContent.type()} ${shareContent.id()}")
        }
    }

    override suspend fun isAppInstalled(context: Context, shareAction: ShareOption): Boolean {
        // Loaded before dispatch for every option, including CopyLinkAction, which never uses the
        // file.
        val shareFile = generator.loadFile()
        when (shareAction) {
            is ShareOptionText -> {
                ShareAwaiter.shareAndAwait(context, WeChatSessionShare, MessageContent.Image(FileSource(shareFile)))
                return true
            }
            is ShareActionItem -> {
                ShareAwaiter.shareAndAwait(context, QqShareChannel, ShareMessage.Image(FileSource(shareFile)))
                return true
            }
            is ShareOptionLink -> {
                ShareAwaiter.shareAndAwait(context, PlaceholderContent, MessageContent.Image(FileSource(shareFile)))
                return true
            }
            is ShareOptionQrCode -> {
                val content = shareContent(shareAction)
                val chooser = listOf(FileSource(shareFile))
                ShareAwaiter.shareAndAwait(context, WeiboShareChannel, WeiboShareContent.MultiImageContent(content, chooser))
                return true
            }
            is SaveImageAction -> {
                ServiceRegistry.getService<ShareHost>().saveImage2(context, shareFile)
                return true
            }
            is CopyLinkAction -> {
                // Awaits build()'s result and falls back to the full link if shortening failed.
                val link = generator.shortShareUrl()
                ResourceUtils.copyToClipboard(link)
                return true
            }
            is MoreShareOption -> {
                // The only branch that starts a share without waiting for it to finish.
                Navigator.startIntentSafely(context, ShareHelper.createShareIntent(shareFile))
            }
        }
        return true
    }
}
