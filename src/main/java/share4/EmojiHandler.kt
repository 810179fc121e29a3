package share4

import android.content.Context
import app.share.content.MessageContent
import app.share.content.WeChatSessionShare
import app.share5.ShareAppChecker
import app.share5.ShareOption
import app.share7.ShareAwaiter
import app.share7.file
import app.share7.loadFileImage
import app.share7.loadThumbBitmapImage

internal object EmojiHandler : ShareAppChecker {
    override suspend fun isAppInstalled(context: Context, option: ShareOption): Boolean {
        if (option !is WechatMessageEmojiOption) return false
        // load emoji url to file
        val emoji = context.loadFileImage(option.url)
        // check image size
        checkImageSize(emoji.file)
        // load thumb url to bitmap
        val thumb = context.loadThumbBitmapImage(url = option.thumbUrl)
        // start real share and await share result
        ShareAwaiter.shareAndAwait(context, WeChatSessionShare, MessageContent.Emoji(
                image = emoji,
                thumb = thumb,
        ))
        return true
    }
}
