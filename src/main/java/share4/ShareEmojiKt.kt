/*
 * Sends an emoji to WeChat through ShareHelper, with EmojiHandler as the checker. checkImageSize
 * reads only the image bounds on the IO dispatcher and throws ShareException when the image is too
 * large.
 */
package share4

import android.content.Context
import android.graphics.BitmapFactory
import app.share7.ShareException
import app.share8.ShareHelper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Share emoji in wechat.
 */
suspend fun Context.shareEmoji(
    url: String,
    thumbUrl: String,
) {
    ShareHelper.awaitShare(
        context = this,
        option = WechatMessageEmojiOption(url, thumbUrl),
        checker = EmojiHandler,
    )
}

suspend fun checkImageSize(file: File) = withContext(Dispatchers.IO) {
    // inJustDecodeBounds fills in only outWidth and outHeight and allocates no pixels.
    val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactory.decodeFile(file.absolutePath, options)
    // The limits are 10 MiB (10,485,760 bytes) or more than 1024 px on either side; a 1025×800
    // image fails. If decoding fails, both sizes are -1, so only the length check applies.
    if (file.length() > 10 * 1024 * 1024 || options.outWidth > 1024 || options.outHeight > 1024) {
        // 图片大小限制 10M
        throw ShareException("图片大小超过限制无法发送")
    }
}
