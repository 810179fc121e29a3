/*
 * Builds and handles the action menu shown for a picture. showImageActionDialog shows an option
 * list. Its first item shares the picture directly, and every later item is shifted down by one
 * and passed to onImageActionClick together with share options made for the picture. Those actions
 * save the image after a storage permission request, share or open the image url, show its EXIF
 * text with a copy button, or share draft content. While the menu is open, the picture is scanned
 * for a QR code, and any decoded text is shown on the same dialog.
 */
package picture

import io.reactivex.schedulers.Schedulers

import io.reactivex.android.schedulers.AndroidSchedulers

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.account2.AccountHelper
import app.dialog.DialogManager
import app.dialog5.OptionListBuilder
import app.init.ServiceRegistry
import app.permission3.Permission
import app.permission3.PermissionRequester
import app.util.ClipboardHelper
import envhost.ApiEnvs
import app.share3.ShareContent
import app.share3.ShareOptionsProvider
import app.share5.ShareActions
import app.toast.ToastAlert
import app.util.AndroidUtil
import app.util.ContextUtils
import com.weltatix.jike.core.R
import com.weltatix.jike.library.data.server.meta.Picture
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgGenericActivity
import com.weltatix.jike.util.ImageUtils
import com.weltatix.jike.util.QrCodeReader
import java.io.File
import kotlinx.coroutines.launch
import route.Navigator

object PictureDialog {

    /**
     * index is the menu position minus one, so list item 2 arrives here as 1 (save) and list item
     * 1 arrives as 0.
     */
    fun onImageActionClick(activity: AppCompatActivity, index: Int, sc: ShareContent) {
        when (index) {
            1 -> {
                PermissionRequester.forActivity(ContextUtils.compatActivity(activity))
                    .requestAllGranted(arrayOf(Permission.STORAGE), "保存图片到相册")
                    .subscribe {
                        // Runs for each emission of the permission request and passes along its
                        // result flag.
                        saveImage(sc, it)
                    }
            }
            2 -> {
                handleOption(sc)
            }
            3 -> {
                // The query string is cut off at the first '?': a url ending in "a.jpg?w=100"
                // becomes one ending in "a.jpg". A url with no '?' is kept whole.
                val pureUrl = sc.url.split("\\?".toRegex()).first()
                // The file is downloaded, its EXIF is read on the io scheduler, and the dialog is
                // shown on the main thread. A failure anywhere in the chain ends it without
                // showing a dialog.
                ImageUtils.downloadImage(pureUrl, true)
                    .observeOn(Schedulers.io())
                    .map(this::readExifText)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        showCopyLinkDialog(activity, pureUrl, it)
                    }
                    .subscribe({}, {})
            }
            0 -> {
                // lifecycleScope ties the share coroutine to the activity, so it is cancelled when
                // the activity is destroyed.
                activity.lifecycleScope.launch {
                    ServiceRegistry.get(ShareActions::class).shareDraftContent(activity, sc)
                }
            }
        }
    }

    private fun saveImage(sc: ShareContent, granted: Boolean) {
        ImageUtils.saveImageWithOption(sc)
    }

    private fun readExifText(it: File) = readExifInfo(it)

    /**
     * link holds the EXIF text, which is the dialog message. The copy button copies that text,
     * then a newline, then the url without its query string.
     */
    private fun showCopyLinkDialog(activity: AppCompatActivity, pureUrl: String, link: String) {
        DialogManager
            .createBuilder(activity)
            .setMessage(link)
            .setPositiveButton("知道了", null)
            .setNegativeButton("复制") { _, _ -> ClipboardHelper.copyText(activity, "$link \n $pureUrl") }
            .show()
    }

    private fun handleOption(sc: ShareContent) {
        // Only urls on the app's own hosts are shared as a draft. Any Throwable from that share
        // shows the link-problem toast.
        if (ApiEnvs.isOwnUrl(sc.imageUrl)) {
            val sourceActivity = sc.activity
            sourceActivity.lifecycleScope.launch {
                try {
                    ServiceRegistry.get(ShareActions::class).shareDraft(sourceActivity, sc)
                } catch (e: Throwable) {
                    ToastAlert.showAppResource(R.string.link_has_problem)
                }
            }
        } else {
            // Other urls are opened through Navigator, and the lambda passed with them finishes
            // the source activity without animation.
            Navigator.openUrl(sc.activity, sc.imageUrl) {
                sc.activity.finishWithoutAnimation()
            }
        }
    }

    private fun shareOption(dialog: OptionListBuilder, shareDraft: ShareContent, result: String) {

        dialog.showQrCodeResult(result, shareDraft)
    }

    fun showImageActionDialog(activity: RgGenericActivity<*>, picture: Picture, drawable: Drawable?) {
        val dialog = OptionListBuilder(activity)
            .addItems(R.array.actions_picture)
            .build()
        // This is the picture url string, not a ShareContent. It is used only to decode a QR code
        // from the url.
        val sc = picture.picUrl
        // A single options object serves both the menu actions and the QR result display.
        val options = ServiceRegistry.get(ShareOptionsProvider::class).createPictureOption(activity, picture)
        dialog.setOnItemClickListener { index ->
            if (index == 0) {
                activity.lifecycleScope.launch {
                    ServiceRegistry.get(ShareActions::class).sharePicture(activity, picture)
                }
            } else {
                onImageActionClick(activity, index - 1, options)
            }
        }
        // The item at lastItemIndex - 1 is always hidden. The one at lastItemIndex is shown only to beta
        // users or in debuggable builds.
        dialog.setItemVisible(dialog.lastItemIndex - 1, false)
        dialog.setItemVisible(dialog.lastItemIndex, AccountHelper.instance.me.isBetaUser || AndroidUtil.isDebuggable())

        // Decode from the already loaded bitmap when usable, otherwise load the picture by url
        val flow = if (drawable is BitmapDrawable) {
            // A null or recycled bitmap is not decoded, so the code falls back to loading the
            // picture by its url.
            val bd = drawable.bitmap?.takeIf { !it.isRecycled }
                ?.let { QrCodeReader.readQRCodeObs(it) }
            bd ?: QrCodeReader.decodeQrCodeFromUrl(activity, sc)
        } else {
            QrCodeReader.decodeQrCodeFromUrl(activity, sc)
        }
        // The decoded text is shown on the same dialog, with the picture's share options; a picture
        // with no QR code leaves the dialog as it is.
        flow.subscribe({ result -> shareOption(dialog, options, result) }, {})
    }
}
