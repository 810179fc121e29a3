/*
 * Base activity for share-card screens. It encodes a share URL, shortened when the subclass
 * allows, into a QR code and attaches a subclass-made share helper to a panel. It turns the
 * snapshot view into image files whenever the helper emits an action. Setup runs in a fixed order:
 * setContentView binds the views, then initViews calls initData, which builds the helper, starts
 * the QR load and reads the shortcut flag. captureSnapshot reads urlNeedQrEncode, so a capture
 * before the QR code is built throws on the unset lateinit. In shortcut mode the screen saves and
 * hands the image to the post editor without user input.
 */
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
import com.weltatix.jike.data.message.PictureUrlsDto
import com.weltatix.jike.glide.request.GlideApp
import com.weltatix.jike.library.widget.view.CropImageView
import app.common.BusManager
import app.post.compose.SendingPostManager
import app.rxlifecycle.bindObservable
import app.theme.color
import app.uikit.BitmapConfigs
import app.util.ImageSaver
import app.qrcode.QrCodec
import butterknife.ButterKnife
import com.weltatix.jike.model.api.Analytics
import com.weltatix.jike.bu.personalupdate.domain.LocalSendingPicture
import com.weltatix.jike.bu.personalupdate.domain.SendingOriginalPost
import com.weltatix.jike.bu.personalupdate.domain.SendingPicture
import com.weltatix.jike.business.sso.share.helper.card.CardHelper
import com.weltatix.jike.business.sso.shortcut.ShortcutSwitch
import com.weltatix.jike.core.AppContext
import com.weltatix.jike.core.night.NightModeSupport
import com.weltatix.jike.core.toast.ToastUtil
import com.weltatix.jike.library.data.client.TrackableItem
import com.weltatix.jike.ktx.common.visibleIf
import com.weltatix.jike.model.api.RxOther
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity
import com.weltatix.jike.util.ViewUtils
import com.weltatix.jike.util.rx.ErrorToastTransformer

import android.graphics.Bitmap.createScaledBitmap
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
    /**
     * The URL actually encoded, short or long, set in buildQR; captureSnapshot encodes it again at
     * the scaled size.
     */
    private lateinit var urlNeedQrEncode: String
    /**
     * Counts onReadyForSave calls; building the QR code is one of them, and shortcut auto-save
     * needs at least two.
     */
    private var readyCount: Int = 0
    lateinit var shareHelper: CardHelper<out TrackableItem>
    /**
     * True when a ShortcutSwitch sticky event was on the bus during initData; it turns on
     * auto-save and routes a finished save to the post editor instead of a toast.
     */
    private var shortcutEnabled = false

    protected abstract val shareUrl: String

    protected abstract val qrSize: Int

    protected abstract fun onImagesSaved(@StringRes action: Int, compressedImagePath: String, normalSizeImagePath: String)

    protected open fun shouldShortenUrl() = true

    override fun isEnabledByDefault() = false

    fun getStatusBarColor() = color(R.color.white)

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        // Binding must follow super.setContentView so the @BindView fields resolve against the
        // inflated layout.
        ButterKnife.bind(this)
    }

    override fun initViews() {
        super.initViews()
        ViewUtils.fitStatusBar(findViewById(R.id.lay_container))
        initData()
    }

    open fun initData() {
        setupShareHelper()
        loadQrCode()
        shortcutEnabled = (BusManager.getStickyEvent(ShortcutSwitch::class.java) as ShortcutSwitch?) != null
    }

    fun loadQrCode() {
        val longUrl = shareUrl
        // Stores the URL, encodes a qrSize-by-qrSize bitmap into the QR view, then reports one
        // step of readiness.
        val buildQR: (String) -> Unit = {
            urlNeedQrEncode = it
            val size = qrSize
            ivQRCode.setImageBitmap(QrCodec.encodeBitmap(urlNeedQrEncode, size, size))
            onReadyForSave()
        }
        // Because onErrorReturn replaces a failure with longUrl, buildQR still runs after a
        // shortening error.
        if (shouldShortenUrl()) {
            // fall back to the long url when shortening fails
            RxOther.shortenUrl(longUrl)
                    .compose(ErrorToastTransformer<String>(activity, true))
                    .onErrorReturn { longUrl }
                    .doOnNext { buildQR(it) }
                    .bindObservable(this)
                    .subscribe()
        } else {
            buildQR(shareUrl)
        }
    }

    private fun setupShareHelper() {
        shareHelper = createShareHelper()
        shareHelper.attachTo(layShareItem)
        layoutBottomContainer()
        // Each emitted action runs listenerObs; a failure there is passed to the error toast
        // transformer and then replaced with an empty stream, so the outer listener subscription
        // keeps running.
        shareHelper.listenerObs()
                .flatMap { listenerObs(it).compose(ErrorToastTransformer<List<String>>(activity, true)).onErrorResumeNext(Observable.empty<List<String>>()) }
                .bindObservable(this)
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
        // Saves a compressed and a full-size snapshot and zips them into a list of [compressed
        // path, full path], the order onImagesSaved receives them in.
        return ImageSaver.saveBitmapAsFile(captureSnapshot(true))
                .zipWith(ImageSaver.saveBitmapAsFile(captureSnapshot(false)),
                        BiFunction<File, File, List<String>> { compressedImg, originalImg -> listOf(compressedImg.absolutePath, originalImg.absolutePath) })
                .filter { it.size == 2 }
                .doOnNext {
                    // The save action also writes a separate uncompressed copy, whose success goes
                    // through onSaveSuccess.
                    if (action == R.string.save) {
                        saveSnapshot(false)
                    }
                    onImagesSaved(action, it[0], it[1])
                }
    }

    fun captureSnapshot(needCompress: Boolean): Bitmap {
        val width = laySnapshot.width
        val height = laySnapshot.height
        val snapshot = BitmapConfigs.createBitmap(width, height)
        val canvas = Canvas(snapshot)
        // A 720x960 view is drawn as is, since its longest side is not over 960; a 1080x1920 view
        // takes the scaling path.
        if (!needCompress || max(width, height) <= 960) {
            laySnapshot.draw(canvas)
            return snapshot
        }
        // draw without the QR code, scale down to at most 960px, then redraw the QR code at the scaled size
        ivQRCode.visibleIf { false }
        laySnapshot.draw(canvas)
        ivQRCode.visibleIf { true }
        val scale: Float
        val finalWidth: Int
        val finalHeight: Int
        // The longer side becomes 960; a square view takes the else branch. Example: 1080x1920
        // gives scale 0.5 and a 540x960 bitmap, and a qrSize of 400 becomes 200.
        if (width > height) {
            scale = 960f / width
            finalWidth = 960
            finalHeight = (height * scale).toInt()
        } else {
            scale = 960f / height
            finalWidth = (width * scale).toInt()
            finalHeight = 960
        }
        val scaledQrSize = qrSize * scale
        val compressed = createScaledBitmap(snapshot, finalWidth, finalHeight, true)
        // The full-size bitmap is freed once scaled, and the canvas now draws onto the compressed
        // copy.
        snapshot.recycle()
        canvas.setBitmap(compressed)
        val qrBitmap = QrCodec.encodeBitmap(urlNeedQrEncode, scaledQrSize.toInt(), scaledQrSize.toInt())
        // If encoding returns null, the compressed image is returned without any QR code.
        if (qrBitmap != null) {
            val paint = Paint()
            paint.isAntiAlias = true
            val containerViewLoc = IntArray(2)
            val qrLoc = IntArray(2)
            laySnapshot.getLocationOnScreen(containerViewLoc)
            ivQRCode.getLocationOnScreen(qrLoc)
            // The QR view's offset inside the snapshot view, from screen positions, scaled and
            // truncated to whole pixels.
            val qrCodeX = ((qrLoc[0] - containerViewLoc[0]) * scale).toInt().toFloat()
            val qrCodeY = ((qrLoc[1] - containerViewLoc[1]) * scale).toInt().toFloat()
            canvas.drawBitmap(qrBitmap, qrCodeX, qrCodeY, paint)
            qrBitmap.recycle()
        }
        return compressed
    }

    private fun saveSnapshot(needCompress: Boolean) {
        // The capture is always full-size; needCompress only reaches compressImageFile.
        ImageSaver.saveBitmapAsFile(captureSnapshot(false))
                .flatMap { file -> ImageSaver.compressImageFile(file, needCompress) }
                .doOnNext { file -> onSaveSuccess(file.absolutePath) }
                .bindObservable(this)
                .subscribe()
    }

    private fun onSaveSuccess(filePath: String) {
        // In shortcut mode the saved file opens the post editor as a one-picture post, and this
        // screen closes.
        if (shortcutEnabled) {
            Analytics.track(Analytics.event("shortcut_share_card", null))
            val shareImg = SendingPicture(1)
            shareImg.add(listOf(LocalSendingPicture(filePath)))
            SendingPostManager.openEditor(AppContext.context(), SendingOriginalPost(null, null, shareImg))
            finish()
            return
        }

        ToastUtil.show("保存成功")
    }

    /** The older cards' picture view (none unless a card has one) and its picture, else the cover, loaded into it. */
    protected open fun getImageView(): CropImageView? = null

    /**
     * Does nothing when no picture view exists; the crop offset applies only with a picture, and
     * the URL falls back to coverUrl.
     */
    protected fun loadPicture(picture: PictureUrlsDto?, coverUrl: String?) {
        val view = getImageView() ?: return
        picture?.let { view.setCropOffset(it.cropperPosX, it.cropperPosY) }
        GlideApp.with(this).load(picture?.picUrl ?: coverUrl).placeholder(R.color.image_placeholder).into(view)
    }

    protected abstract fun createShareHelper(): CardHelper<out TrackableItem>

    protected fun onReadyForSave() {
        // Example: with the shortcut flag on, the second call triggers a compressed save, and so
        // does every later call.
        readyCount++
        if (shortcutEnabled && readyCount >= 2) {
            saveAndShare(true)
        }
    }

    /**
     * Override point for the auto-save step; by default it just saves the snapshot.
     */
    protected open fun saveAndShare(needCompress: Boolean) {
        saveSnapshot(needCompress)
    }

    companion object
}
