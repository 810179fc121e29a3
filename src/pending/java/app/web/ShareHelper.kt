/*
 * Builds a share option list for an image given either by url or by base64 data. Item clicks go to
 * the share host along with a share option created from that input. Each method then starts a
 * chain around a QR decode call, whose result is passed to the list's showQrCodeResult with the
 * same share option.
 */
package app.web

import app.dialog5.OptionListBuilder
import app.init.ServiceRegistry
import app.share10.ShareHost
import app.share3.ShareOptionsProvider
import com.weltatix.jike.R
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgGenericActivity
import com.weltatix.jike.util.ImageUtils
import com.weltatix.jike.util.QrCodeReader

object ShareHelper {
    fun showUrlQrCode(activity: RgGenericActivity<*>, url: String) {
        val opt = OptionListBuilder(activity).addItems(R.array.dialog_images_share).build()
        val shareOption =
            ServiceRegistry.requireService(ShareOptionsProvider::class)
                .createUrlImageOption(activity, url)
        opt.setItemVisible(opt.itemCount, false)
        // The clicked position is passed unchanged to the share host, so the order of the
        // dialog_images_share array decides what each row shares.
        opt.setOnItemClickListener { pos ->
            ServiceRegistry.requireService(ShareHost::class).share(activity, pos, shareOption)
        }

        // The url itself is given to the decoder here, unlike the base64 path.
        QrCodeReader.decodeQrCodeFromUrl(activity, url)
            .J { opt.showQrCodeResult(it, shareOption) }
            .a()
    }

    fun showBase64QrCode(
        activity: RgGenericActivity<*>,
        base64ImgData: String
    ) {
        val opt = OptionListBuilder(activity).addItems(R.array.dialog_images_share).build()
        val shareOption =
            ServiceRegistry.requireService(ShareOptionsProvider::class)
                .createUrlOption(activity, base64ImgData)
        opt.setItemVisible(opt.itemCount, false)
        opt.setOnItemClickListener { pos ->
            ServiceRegistry.requireService(ShareHost::class).share(activity, pos, shareOption)
        }

        // In the base64 path, the decoder receives the absolute path of the file obtained from the
        // share option, not the input string.
        ImageUtils.obtainImageFile(shareOption, true)
            .U { QrCodeReader.decodeQrCodeFromUrl(activity, it.absolutePath) }
            .J { opt.showQrCodeResult(it, shareOption) }
            .a()
    }
}
