/*
 * Lets the user pick an image through ShareOptionsProvider, decodes a QR code from it with
 * QrCodeReader and returns the text as a "data" result. When the "tag" extra is false and the text
 * is a Weixin link, a dialog first offers to share the image as a draft instead. Picker errors or
 * completion, decode failures and every dialog choice end by finishing the activity.
 */
package com.weltatix.jike.bu.scan

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.init.ServiceRegistry
import app.rxlifecycle.bindObservable
import app.share3.ShareOptionsProvider
import app.share5.ShareActions
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity
import com.weltatix.jike.util.QrCodeReader
import com.weltatix.jike.util.showAlert
import com.weltatix.jike.util.showConfirmDialog
import kotlinx.coroutines.launch
import scan2.isWeixinLink

class SelectImageDecodeActivity : RgActivity() {
    /**
     * True returns any decoded text directly, skipping the Weixin prompt.
     */
    private var fromTag = false

    override fun initViews() {
        super.initViews()
        val pickedPaths = ServiceRegistry.requireService(ShareOptionsProvider::class)
            .selectImage(this)
            .toObservable()
            .doOnNext { path -> onReceiveImage(path) }
            .doOnError(::onPictureError)
            .doOnComplete(::onPictureComplete)
        // Errors are handled in doOnError above; the empty handler keeps them from RxJava's global one.
        pickedPaths
            .bindObservable(this)
            .subscribe({}, {})
    }

    private fun onReceiveImage(path: String) {
        // A shared close action for the dialogs below, so declining, cancelling or dismissing each
        // ends the activity.
        val resumeCaptureBlock = {
            finish()
        }
        // Decoded strings go to onImageDecoded and failures to the alert, both inside the doOn
        // operators.
        QrCodeReader.decodeQrCodeFromUrl(this, path)
            .doOnNext { s -> onImageDecoded(resumeCaptureBlock, path, s) }
            .doOnError { e -> onDecodeError(resumeCaptureBlock, e) }
            .bindObservable(this).subscribe({}, {})
    }

    private fun returnResult(data: String) {
        setResult(Activity.RESULT_OK, Intent().putExtra("data", data))
        finish()
    }

    override fun isValidIntent(intent: Intent): Boolean {
        fromTag = intent.getBooleanExtra("tag", false)
        return super.isValidIntent(intent)
    }

    private fun onImageDecoded(resumeCaptureBlock: () -> Unit, path: String, result: String) {
        // Example: with tag false and a Weixin link, the confirm dialog appears; with tag true, or
        // any other text, the text is returned at once.
        if (fromTag || !result.isWeixinLink()) {
            returnResult(result)
        } else {
            showConfirmDialog("识别出是微信链接，发送到微信去识别？", onPositive = {
                lifecycleScope.launch {
                    val option = ServiceRegistry.requireService(ShareOptionsProvider::class)
                        .createUrlImageOption(this@SelectImageDecodeActivity, path)
                    // finally closes the activity whether shareDraft returns or throws.
                    try {
                        ServiceRegistry.requireService(ShareActions::class)
                            .shareDraft(this@SelectImageDecodeActivity, option)
                    } finally {
                        finish()
                    }
                }
            }, onNegative = resumeCaptureBlock, onCancel = resumeCaptureBlock)
        }
    }

    private fun onDecodeError(resumeCaptureBlock: () -> Unit, e: Throwable) {
        showAlert("未识别二维码", onConfirm = resumeCaptureBlock, onDismiss = resumeCaptureBlock)
    }

    /**
     * The picker's error and completion both close the activity.
     */
    private fun onPictureError(e: Throwable) {
        finish()
    }

    private fun onPictureComplete() {
        finish()
    }
}
