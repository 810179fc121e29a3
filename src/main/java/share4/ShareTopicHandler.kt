/*
 * Acts as the app check for the Weibo topic option and performs that share itself. For a
 * WeiboTopicOption it builds the post text, waits for a topic card image, shares both to Weibo and
 * returns true. Any other option returns false at once.
 */
package share4

import android.content.Context
import app.image4.FileSource
import app.init.ServiceRegistry
import app.share.weibo.WeiboShareChannel
import app.share.weibo.WeiboShareContent
import app.share10.ShareHost
import app.share5.ShareAppChecker
import app.share5.ShareOption
import app.share7.ShareAwaiter
import app.share7.ShareLinks
import kotlinx.coroutines.rx2.await

internal object ShareTopicHandler : ShareAppChecker {
    override suspend fun isAppInstalled(context: Context, option: ShareOption): Boolean {
        if (option !is WeiboTopicOption) return false
        val text = buildString {
            if (option.isMyCreated) {
                append("我在即刻创建了一个圈子:「${option.topic.content}」")
            } else {
                append("推荐一个即刻上的圈子:「${option.topic.content}」")
            }
            // The space separates the quoted topic name from the link suffix built from the
            // option's URL and key.
            append(" ")
            append(ShareLinks.linkSuffix(option.url, option.key))
        }
        // Suspends until the topic card image is made; it goes into the Weibo post as its picture.
        val icon = ServiceRegistry.getService<ShareHost>().shareTopicCard(context, option.topic).await()
        // If no card image comes back, the Weibo post is sent with its text only.
        val content = WeiboShareContent.MultiImageContent(text, listOfNotNull(icon?.let { FileSource(it) }))
        ShareAwaiter.shareAndAwait(context, WeiboShareChannel, content)
        // True is returned once the share call finishes, whatever its outcome.
        return true
    }
}
