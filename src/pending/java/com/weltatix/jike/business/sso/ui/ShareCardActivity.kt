package com.weltatix.jike.business.sso.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.annotation.StringRes

import butterknife.BindView

import com.weltatix.jike.R
import com.weltatix.jike.analytics.Analytics
import com.weltatix.jike.business.personalupdate.create.PostCreator
import com.weltatix.jike.business.personalupdate.domain.SendingOriginalPost
import com.weltatix.jike.business.personalupdate.domain.SendingPicture
import com.weltatix.jike.business.sso.share.helper.card.CardHelper
import com.weltatix.jike.business.sso.shortcut.ShortcutSwitch
import com.weltatix.jike.core.AppContext
import com.weltatix.jike.core.night.NightModeSupport
import com.weltatix.jike.core.util.ToastUtil
import com.weltatix.jike.data.client.BaseDataModel
import com.weltatix.jike.global.event.EventBus
import com.weltatix.jike.ktx.common.color
import com.weltatix.jike.ktx.common.visibleWhen
import com.weltatix.jike.model.api.RxOther
import com.weltatix.jike.ui.activity.RgActivity
import com.weltatix.jike.util.FileUtil
import com.weltatix.jike.util.QrCodeGenerator
import com.weltatix.jike.util.ViewUtils
import com.weltatix.jike.util.bindLife
import com.weltatix.jike.util.rx.ErrorToastTransformer
import com.weltatix.jike.widget.util.BitmapUtils

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

import java.io.File

import kotlin.math.max

abstract class ShareCardActivity : RgActivity(), NightModeSupport {

    @BindView(R.id.iv_qr_code)
    lateinit var ivQRCode: ImageView
    @BindView(R.id.lay_bottom_container)
    lateinit var layBottomContainer: View
    @BindView(R.id.lay_share_item)
    lateinit var layShareItem: ViewGroup
    @BindView(R.id.lay_snapshot)
    lateinit var laySnapshot: View
    private lateinit var urlNeedQrEncode: String
    private var readyCount: Int = 0
    lateinit var shareHelper: CardHelper<out BaseDataModel>
    private var shortcutEnabled = false

    protected abstract val shareUrl: String

    protected abstract val qrSize: Int

    protected abstract fun onImagesSaved(@StringRes action: Int, compressedImagePath: String, normalSizeImagePath: String)

    protected open fun shouldShortenUrl() = true

    override fun isSwipeBackEnabled() = false

    override fun getStatusBarColor() = color(R.color.white)

    override fun initView() {
        super.initView()
        ViewUtils.fitStatusBar(findViewById(R.id.lay_container))
    }

    override fun initData() {
        setupShareHelper()
        loadQrCode()
        // Read after loadQrCode, so a QR built without shortening counts as ready before this flag
        // is set.
        shortcutEnabled = EventBus.get(ShortcutSwitch::class.java) != null
    }

    fun loadQrCode() {
        val longUrl = shareUrl
        // Stores the URL for later compressed captures, shows the QR code and counts one readiness
        // step.
        val buildQR: (String) -> Unit = {
            urlNeedQrEncode = it
            val size = qrSize
            ivQRCode.setImageBitmap(QrCodeGenerator.generate(urlNeedQrEncode, size, size, color(R.color.white)))
            onReadyForSave()
        }
        if (shouldShortenUrl()) {
            // fall back to the long url when shortening fails
            RxOther.shortenUrl(longUrl)
                    .compose(ErrorToastTransformer<String>(context(), true))
                    .onErrorReturn { longUrl }
                    .doOnNext { buildQR(it) }
                    .bindLife(this)
                    .subscribe()
        } else {
            buildQR(shareUrl)
        }
    }

    private fun setupShareHelper() {
        shareHelper = createShareHelper()
        shareHelper.attachTo(layShareItem)
        layoutBottomContainer()
        shareHelper.listenerObs()
                .flatMap { listenerObs(it) }
                .bindLife(this)
                .subscribe()
    }

    private fun layoutBottomContainer() {
        val container = layBottomContainer
        container.post {
            // slide the share panel in once its height is known
            container.translationY = container.height.toFloat()
            container.animate().translationY(0f).start()
        }
    }

    protected fun listenerObs(action: Int): Observable<List<String>> {
        // The compressed path always comes first in the list and the full-size path second,
        // matching onImagesSaved's parameter order.
        return FileUtil.saveBitmapAsFile(captureSnapshot(true))
                .zipWith(FileUtil.saveBitmapAsFile(captureSnapshot(false)),
                        BiFunction<File, File, List<String>> { compressedImg, originalImg -> listOf(compressedImg.absolutePath, originalImg.absolutePath) })
                .filter { it.size == 2 }
                .doOnNext {
                    // A save action also writes a separate full-size copy through saveSnapshot, on
                    // top of the two files above.
                    if (action == R.string.save) {
                        saveSnapshot(false)
                    }
                    onImagesSaved(action, it[0], it[1])
                }
    }

    fun captureSnapshot(needCompress: Boolean): Bitmap {
        val width = laySnapshot.width
        val height = laySnapshot.height
        val snapshot = BitmapUtils.createBitmap(width, height) as Bitmap
        val canvas = Canvas(snapshot)
        // Full-size captures and views whose longer side is at most 960px are drawn as they are;
        // only larger compressed captures are scaled.
        if (!needCompress || max(width, height) <= 960) {
            laySnapshot.draw(canvas)
            return snapshot
        }
        // draw without the QR code, scale down to at most 960px, then redraw the QR code at the scaled size
        ivQRCode.visibleWhen { false }
        laySnapshot.draw(canvas)
        ivQRCode.visibleWhen { true }
        val scale: Float
        val finalWidth: Int
        val finalHeight: Int
        // The longer side becomes 960 and the other keeps the ratio, e.g. 1080x1920 gives scale
        // 0.5 and a 540x960 bitmap.
        if (width > height) {
            scale = 960f / width
            finalWidth = 960
            finalHeight = (height * scale).toInt()
        } else {
            scale = 960f / height
            finalWidth = (width * scale).toInt()
            finalHeight = 960
        }
        // The QR code is regenerated at the scaled size rather than shrunk with the bitmap, e.g.
        // qrSize 300 at scale 0.5 gives 150px.
        val scaledQrSize = qrSize * scale
        val compressed = BitmapUtils.scaleBitmap(snapshot, finalWidth, finalHeight) as Bitmap
        // The unscaled bitmap is no longer drawn to once it has been scaled, so its memory is
        // released here.
        snapshot.recycle()
        canvas.setBitmap(compressed)
        // Needs urlNeedQrEncode set by loadQrCode first, or the lateinit access throws; a null
        // result leaves the card without a QR code.
        val qrBitmap = QrCodeGenerator.generate(urlNeedQrEncode, scaledQrSize.toInt(), scaledQrSize.toInt(), color(R.color.white))
        if (qrBitmap != null) {
            val paint = Paint()
            paint.isAntiAlias = true
            val containerViewLoc = IntArray(2)
            val qrLoc = IntArray(2)
            laySnapshot.getLocationOnScreen(containerViewLoc)
            ivQRCode.getLocationOnScreen(qrLoc)
            // The QR position is its screen offset inside laySnapshot times the scale, truncated
            // to whole pixels so it lines up with the scaled content.
            val qrCodeX = ((qrLoc[0] - containerViewLoc[0]) * scale).toInt().toFloat()
            val qrCodeY = ((qrLoc[1] - containerViewLoc[1]) * scale).toInt().toFloat()
            canvas.drawBitmap(qrBitmap, qrCodeX, qrCodeY, paint)
            qrBitmap.recycle()
        }
        return compressed
    }

    private fun saveSnapshot(needCompress: Boolean) {
        // The capture is always full size; needCompress only controls compressFile.
        FileUtil.saveBitmapAsFile(captureSnapshot(false))
                .flatMap { file -> FileUtil.compressFile(file, needCompress) }
                .doOnNext { file -> onSaveSuccess(file.absolutePath) }
                .bindLife(this)
                .subscribe()
    }

    /**
     * In shortcut mode the saved image goes straight into a new post and the card closes;
     * otherwise only a toast is shown.
     */
    private fun onSaveSuccess(filePath: String) {
        if (shortcutEnabled) {
            Analytics.track(BaseDataModel(), "shortcut_share_card")
            val shareImg = SendingPicture(1)
            shareImg.add(listOf(filePath))
            PostCreator.create(AppContext.get(), SendingOriginalPost(null, null, shareImg))
            finish()
            return
        }

        ToastUtil.show("保存成功")
    }

    protected abstract fun createShareHelper(): CardHelper<out BaseDataModel>

    /**
     * The shortcut save runs once the count reaches 2; loadQrCode's QR build is one of these
     * calls.
     */
    protected fun onReadyForSave() {
        readyCount++
        if (shortcutEnabled && readyCount >= 2) {
            saveAndShare(true)
        }
    }

    protected open fun saveAndShare(needCompress: Boolean) {
        saveSnapshot(needCompress)
    }

    companion object
}
