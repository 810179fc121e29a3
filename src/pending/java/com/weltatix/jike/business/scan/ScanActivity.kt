/*
 * Runs a QR-code scan screen in which a CodeScanner reads codes from the camera and the toolbar
 * action lets the user pick an image from the album instead. The "tag" extra decides what happens
 * to decoded text. With no tag, the text goes to ScanResultHandler, or, for a WeChat link found in
 * a picked image, the user is offered to send that image to WeChat. With a tag, the text is
 * returned to the caller through setResult. The isReadingQRCode flag, set in readQRCode and
 * checked in onResume, keeps the camera stopped while a picked image is being decoded.
 */
package com.weltatix.jike.business.scan

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import butterknife.BindView
import com.jakewharton.rxbinding2.view.RxView
import com.weltatix.jike.R
import com.weltatix.jike.analytics.Analytics
import com.weltatix.jike.business.sso.share.action.SsoShareActions
import com.weltatix.jike.core.callback.ArgsCallback
import com.weltatix.jike.core.util.ScreenUtil
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.ktx.common.color
import com.weltatix.jike.ui.activity.RgActivity
import com.weltatix.jike.util.QRUtil
import com.weltatix.jike.util.ViewUtils
import com.weltatix.jike.util.bindLifecycle
import com.weltatix.jike.util.showConfirmDialog
import com.weltatix.jike.util.showMessageDialog
import com.weltatix.jike.util.withProgress
import com.weltatix.jike.zxing.scanner.CodeScanner

class ScanActivity : RgActivity() {

    @BindView(R.id.tv_toolbar_action)
    lateinit var tvToolbarAction: TextView


    private var scanner: CodeScanner? = null
    /**
     * True from the moment a picked image starts decoding; cleared at the end of the decode chain
     * in readQRCode.
     */
    private var isReadingQRCode: Boolean = false

    override fun pageName(): String {
        return "SCAN_CODE"
    }

    override fun layoutId(): Int {
        return R.layout.activity_scan
    }

    override fun initViews() {
        super.initViews()

        // prepare() is called only here, while starting and stopping the scan happen in onResume,
        // onPause and readQRCode.
        scanner = CodeScanner(this, ViewUtils.statusBarHeight(), ScreenUtil.screenWidth())
        scanner?.prepare()

        // The camera result callback is installed only when no tag is given, and finish is passed
        // to the handler as its completion callback.
        if (isTagEmpty) {
            scanner?.setResultCallback(ArgsCallback<String> { s ->
                ScanResultHandler.handle(s, activity(), currentPageName()) { finish() }
            })
        }

        tvToolbarAction.setText(R.string.album)
        RxView.clicks(tvToolbarAction)
                .bindLifecycle(activity())
                .subscribe {
                    // The chosen image comes back through onActivityResult.
                    Navigator.openMediaPicker(this)
                    Analytics.track(Analytics.createEvent("scan_code_from_album", currentPageName()))
                }

    }


    override fun onResume() {
        super.onResume()

        // onResume also runs when the picker closes, so the camera is left stopped while a picked
        // image is being read; rePickPhoto restarts it once the resulting dialog closes.
        if (!isReadingQRCode) {
            scanner?.startScan()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only successful results with request code 2 are used, and only the first path in the
        // "talroLiaList" list is read; a missing or empty list does nothing.
        if (resultCode == Activity.RESULT_OK && 2 == requestCode) {
            data?.getStringArrayListExtra("talroLiaList")?.firstOrNull()?.apply { readQRCode(this) }
        }
    }

    private fun readQRCode(path: String) {
        // The camera stops and the flag is set before decoding starts, so a following onResume
        // will not restart scanning.
        scanner?.stopScan()
        isReadingQRCode = true
        // restarts camera scanning once the picked image has been handled
        val rePickPhoto: () -> Unit = { scanner?.startScan() }
        // If decoding fails, a message dialog is shown, and confirming or dismissing it restarts
        // camera scanning.
        QRUtil.downloadAndReadQR(this, path)
                .withProgress(this)
                .b { string ->
                    if (isTagEmpty) {
                        // A WeChat link is tracked together with its content, and the user is
                        // asked whether to share the image to WeChat; cancelling or dismissing the
                        // dialog resumes camera scanning.
                        if (ScanContentChecker.isWechatLink(string)) {
                            Analytics.track(Analytics.createEvent("camera_scan_code", currentPageName())
                                    .put("content", string))

                            showConfirmDialog("识别出是微信链接，发送到微信去识别？", onConfirm = {
                                SsoShareActions.shareImageToWechat(this, path, "scan")
                                finish()
                            }, onCancel = rePickPhoto, onDismiss = rePickPhoto)
                        } else {
                            ScanResultHandler.handle(string, this, currentPageName()) { finish() }
                        }
                    } else {
                        // With a tag set, the raw decoded text goes back to the caller without any
                        // handling.
                        setResultAndFinish(string)
                    }
                }
                .doOnError { showMessageDialog("未识别二维码", onConfirm = rePickPhoto, onDismiss = rePickPhoto) }
                .e { isReadingQRCode = false }
                .bindLifecycle(this)
                .subscribe()
    }

    /**
     * A missing "tag" extra counts as empty as well, because TextUtils.isEmpty returns true for
     * null.
     */
    private val isTagEmpty: Boolean
        get() = TextUtils.isEmpty(intent.getStringExtra("tag"))

    /**
     * The caller reads the decoded text from the "result" extra together with RESULT_OK.
     */
    private fun setResultAndFinish(qrCodeResult: String) {
        val intent = Intent()
        intent.putExtra("result", qrCodeResult)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onPause() {
        super.onPause()
        // Scanning stops whenever the screen leaves the foreground, including while the album
        // picker is open.
        scanner?.stopScan()
    }

    override fun onDestroy() {
        super.onDestroy()
        scanner?.release()
    }

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        toolbar.setBackgroundColor(activity().color(R.color.black_ar30))//透明黑色
    }

    override fun hasToolbarDivider(): Boolean {
        return false
    }

    override fun isImmersive(): Boolean {
        return true
    }

    override fun toolbarTintColor(): Int {
        return color(R.color.white)
    }
}
