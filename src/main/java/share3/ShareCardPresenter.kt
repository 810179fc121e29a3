/*
 * Sets up a share panel for a content card. It binds the option list and wraps the card source in
 * a cache tied to the current account's user. Each option click goes to analytics and then to the
 * share helper. Building also starts two jobs: one builds the card, and one turns the short share
 * URL into a QR bitmap for the registered callback.
 */
package share3

import android.content.Context
import android.graphics.Bitmap
import app.account2.AccountService
import app.init.ServiceRegistry
import app.page.buildContentInfo
import app.qrcode.QrCodec
import app.share5.ShareExtra
import app.share6.ShareAnalytics
import app.share6.ShareLogHolder
import app.share8.ShareHelper
import com.weltatix.jike.business.share.widget.ShareOptionsPanel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShareCardPresenter(
    val context: Context,
    val coroutineScope: CoroutineScope,
    generator: CardSource,
    panel: ShareOptionsPanel,
    val qrCodeSize: Int
) {
    /**
     * Starts as a no-op, so a bitmap that is ready before onBitmapReady is called is dropped.
     */
    private var bitmapCallback: (Bitmap) -> Unit = {}

    init {
        val options = listOf(
            ShareOptionLink(),
            ShareOptionText(),
            ShareActionItem(),
            ShareOptionQrCode(),
            SaveImageAction(),
            CopyLinkAction(),
            MoreShareOption()
        )

        // The click handler, the build job and the QR job all use this one cache.
        val cacheGenerator = CacheCardGenerator(
            ServiceRegistry.getService<AccountService>().userResponse.user,
            generator
        )
        val handler = ShareCardHandler(cacheGenerator)

        panel.bindOptions("分享到", options)
        panel.setOnOptionClickListener { option ->
            coroutineScope.launch {
                // The card loads first so the analytics log carries its content info, and the
                // share runs after that in the same coroutine.
                val card = cacheGenerator.loadContent()
                ShareAnalytics.logShareOption(
                    context,
                    option,
                    ShareExtra(contentInfo = card.buildContentInfo())
                )
                ShareHelper.awaitShare(context, option, handler)
            }
        }

        coroutineScope.launch {
            cacheGenerator.build()
        }

        coroutineScope.launch {
            runCatching {
                val card = cacheGenerator.shortShareUrl()
                // Encoding runs on Dispatchers.Default; the callback then runs back on the scope's
                // dispatcher.
                val bitmap = withContext(Dispatchers.Default) {
                    // The !! turns a null encode result into an exception, which runCatching logs
                    // and the callback is skipped.
                    QrCodec.encodeBitmap(card, qrCodeSize, qrCodeSize)!!
                }
                bitmapCallback(bitmap)
            }.onFailure { e ->
                ShareLogHolder.shareLogger.error(e) { "generate share qr code failed" }
            }
        }
    }

    /**
     * Replaces any earlier callback, so only the last one set gets the bitmap.
     */
    fun onBitmapReady(action: (Bitmap) -> Unit) {
        bitmapCallback = action
    }
}
