/*
 * Handles share options that use Android system features instead of a social SDK: copying a link,
 * opening it in a browser, the system chooser for text or a loaded image, and pinning a
 * home-screen shortcut. isAppInstalled runs the action for the matched option type and returns
 * true, or returns false for any other type.
 */
package app.share8

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import app.util.ClipboardHelper
import app.share5.CopyLinkOption
import app.share5.OpenInBrowserOption
import app.share5.ShareAppChecker
import app.share5.ShareOption
import app.share5.ShortcutOption
import app.share5.SystemShareImageOption
import app.share5.SystemShareTextOption
import app.share7.bitmap
import app.share7.loadFileImage
import app.share7.loadThumbBitmapImage
import app.link.startUrlInBrowser
import route.Navigator

object SystemActionHandler : ShareAppChecker {

    /**
     * 处理系统操作类分享选项，已处理时返回 true
     */
    override suspend fun isAppInstalled(context: Context, option: ShareOption): Boolean {
        when (option) {
            is CopyLinkOption -> {
                ClipboardHelper.copy(context, option.link)
            }

            is OpenInBrowserOption -> {
                context.startUrlInBrowser(option.link)
            }

            is SystemShareTextOption -> {
                // ACTION_SEND with type text/plain lets any app that accepts plain text appear as
                // a target.
                val sendIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, option.text)
                }
                // createChooser shows the picker on every share, titled "分享到".
                val intent =
                    Intent.createChooser(sendIntent, "分享到")
                Navigator.startIntentSafely(context, intent)
            }

            is SystemShareImageOption -> {
                // The image is loaded first and then converted with toFile so ShareHelper can
                // build an intent around a file.
                val imageUrl = context.loadFileImage(option.downloadUrl)
                Navigator.startIntentSafely(
                    context,
                    ShareHelper.createShareIntent(imageUrl.toFile(context))
                )
            }

            is ShortcutOption -> {
                // The thumbnail becomes the launcher icon; the shortcut ID is derived from
                // option.id, so the same option always yields the same ID.
                val bitmap = context.loadThumbBitmapImage(option.thumbUrl)
                val schemeUrl = Intent(Intent.ACTION_VIEW, Uri.parse(option.link))
                val shortcutInfo = ShortcutInfoCompat.Builder(context, "shortcut-${option.id}")
                    .setShortLabel(option.label)
                    .setIcon(IconCompat.createWithBitmap(bitmap.bitmap))
                    .setIntent(schemeUrl)
                    .build()

                // The null callback means no confirmation is delivered, and true is returned below
                // whatever requestPinShortcut reports.
                ShortcutManagerCompat.requestPinShortcut(context, shortcutInfo, null)
            }

            else -> return false
        }

        return true
    }
}
