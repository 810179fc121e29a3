package start

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.graphics.Bitmap
import android.graphics.Color
import android.hardware.Camera
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.weltatix.jike.R
import com.weltatix.jike.bu.comment.ui.MessageActivity
import com.weltatix.jike.bu.scan.ScanActivity
import com.weltatix.jike.bu.scan.ScanTextResultFragment
import com.weltatix.jike.bu.scan.SelectImageDecodeActivity
import com.weltatix.jike.business.picture.ui.TalroLiaActivity
import com.weltatix.jike.business.scan.ScanTextResultActivity
import com.weltatix.jike.component.navigator.RgFragHubActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Scan: in the scanner the gallery action picks a picture holding a QR code; the code is decoded (ZXing); its link
 * opens the post's page, a plain text shows on the scan result page.
 */
class ScanImageStartTest : PostingMediaFlow() {
    @Test
    fun qrCodeInAPickedPictureOpensItsLink() {
        val author = server.state().phoneAccount("86", "13800001911")
        val post = server.state().addPost(author, "山里的枫叶红了", 39.9, 116.4).get("id").asString
        signIn("13800001912")
        scanPictureOf("jike://page.jk/originalPost/$post")
        val page = follow(MessageActivity::class.java)
        assertTrue(textsShowing(page, "山里的枫叶红了").contains("山里的枫叶红了"))
    }

    @Test
    fun qrCodeOfPlainTextShowsTheText() {
        signIn("13800001913")
        scanPictureOf("周末去爬山")
        // The result page (ScanResultActivity, a page) opens in the fragment hub.
        val result = follow(RgFragHubActivity::class.java)
        assertTrue(textsShowing(result, "周末去爬山").contains("周末去爬山"))
    }

    /** The scanner on the phone's camera: a preview frame that shows the QR code of a post's link is decoded, and the post's page opens. */
    @Test
    fun cameraFrameWithAQrCodeOpensItsLink() {
        val author = server.state().phoneAccount("86", "13800001920")
        val post = server.state().addPost(author, "江边的晚霞", 39.9, 116.4).get("id").asString
        signIn("13800001921")
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The phone's back camera reports its zoom steps (Robolectric's camera has none).
        Camera.open(0).run { parameters = parameters.apply { set("zoom-ratios", "100,200"); set("max-zoom", "1") }; release() }
        val scanner = open(Intent(app, ScanActivity::class.java), ScanActivity::class.java)
        // The system hands the shown TextureView its surface (Robolectric draws no hardware layer), and the camera starts.
        val texture = find<android.view.TextureView>(scanner.window.decorView)!!
        assertTrue(until { texture.surfaceTextureListener != null && texture.width > 0 })
        texture.surfaceTextureListener!!.onSurfaceTextureAvailable(android.graphics.SurfaceTexture(false), texture.width, texture.height)
        val fragment = scanner.supportFragmentManager.findFragmentById(R.id.fragment_scan)!!
        val controller = fragment.javaClass.getDeclaredField("cameraManager").apply { isAccessible = true }.get(fragment)
        val camera = controller.javaClass.declaredFields.first { it.type == Camera::class.java }.apply { isAccessible = true }.get(controller) as Camera
        // The phone is held so that the code sits in the scan mask: the part of the camera's frames (NV21, 640 x 480, turned
        // upright for decoding) that the mask frames on screen, known once a first frame is in.
        val area = fragment.javaClass.getDeclaredField("framingRect").apply { isAccessible = true }.get(fragment) as android.graphics.Rect
        assertTrue(until { shadowOf(camera).invokePreviewCallback(ByteArray(640 * 480 * 3 / 2)); !area.isEmpty })
        val side = minOf(area.width(), area.height()) - 8
        val code = QRCodeWriter().encode("jike://page.jk/originalPost/$post", BarcodeFormat.QR_CODE, side, side)
        val frame = ByteArray(640 * 480 * 3 / 2) { if (it < 640 * 480) -1 else -128 }
        // Upright (x, y) is the camera's row 479 - x, column y.
        for (x in 0 until side) for (y in 0 until side) if (code[x, y]) frame[(479 - (area.left + 4 + x)) * 640 + area.top + 4 + y] = 0
        val page = driver.follow(20_000) { shadowOf(camera).invokePreviewCallback(frame.copyOf()); it is MessageActivity }
        assertTrue("${driver.trail}", page is MessageActivity && textsShowing(page, "江边的晚霞").contains("江边的晚霞"))
    }

    /** The older scan result screen shows the text passed under "data"; it closes on an empty one. */
    @Test
    fun olderScanResultScreenShowsItsText() {
        signIn("13800001919")
        val open = { text: String -> StartDriver.buildActivity(ScanTextResultActivity::class.java, Intent(app, ScanTextResultActivity::class.java).putExtra("data", text)).setup().get() }
        assertEquals("周末去爬山", (open("周末去爬山").findViewById<View>(R.id.tv_result) as TextView).text.toString())
        assertTrue(open("").isFinishing)
    }

    /** The older scan result page (bu/scan ScanTextResultFragment) in the fragment hub shows the text passed under "data". */
    @Test
    fun olderScanResultPageShowsItsText() {
        signIn("13800001922")
        val hub = open(Intent(app, RgFragHubActivity::class.java).putExtra("fragment_hub", ScanTextResultFragment::class.java).putExtra("data", "山顶的日出"), RgFragHubActivity::class.java)
        assertTrue(until { (hub.findViewById<View>(R.id.tvResult) as? TextView)?.text?.toString() == "山顶的日出" })
    }

    /** A picture without a QR code: the decoder says so, and its failed read reaches no RxJava global handler (none is set). */
    @Test
    fun pictureWithoutQrCodeIsToldSo() {
        signIn("13800001918")
        val unhandled = mutableListOf<Throwable>()
        if (io.reactivex.plugins.RxJavaPlugins.getErrorHandler() == null) io.reactivex.plugins.RxJavaPlugins.setErrorHandler { unhandled += it }
        pickInScanner(picture(Color.GRAY, "plain.png", 64, 64))
        val told = { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { d -> find<TextView>(d.window!!.decorView) { it.text.toString() == "未识别二维码" } } }
        assertTrue(until { told() != null })
        assertTrue(unhandled.toString(), unhandled.isEmpty())
    }

    private var decoder: SelectImageDecodeActivity? = null

    /** Opens the scanner, picks the picture of the QR code of [text] from the gallery, and hands its decoding back. */
    private fun scanPictureOf(text: String) {
        val (scanner, decoderRequest) = pickInScanner(qrCode(text, "qr.png"))
        // The decoder closes once the picture is in, while the decode (Glide, then ZXing) hands back the code's text.
        assertTrue(until { shadowOf(decoder!!).resultIntent?.getStringExtra("data") != null })
        shadowOf(scanner).receiveResult(decoderRequest, shadowOf(decoder!!).resultCode, shadowOf(decoder!!).resultIntent)
    }

    /** Opens the scanner and picks [file] from the gallery for its decoder; gives the scanner and its decoder request. */
    private fun pickInScanner(file: File): Pair<ScanActivity, android.content.Intent> {
        PhoneMediaStore.files = listOf(file)
        Robolectric.setupContentProvider(PhoneMediaStore::class.java, MediaStore.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

        val scanner = open(android.content.Intent(app, ScanActivity::class.java), ScanActivity::class.java)
        app.registerActivityLifecycleCallbacks(object : ActivityCreated() {
            override fun onActivityCreated(a: Activity, state: Bundle?) {
                if (a is SelectImageDecodeActivity) decoder = a
            }
        })
        find<TextView>(scanner.window.decorView) { it.id == R.id.tvToolbarAction }!!.performClick()
        // The decoder opens the picker at once: both wait for their results, the picker's (the latest) first.
        val picker = follow(TalroLiaActivity::class.java)
        val pickerRequest = shadowOf(app).nextStartedActivityForResult?.intent ?: error("no picker request")
        val decoderRequest = shadowOf(app).nextStartedActivityForResult?.intent ?: error("no decoder request")
        val grid = find<RecyclerView>(picker.window.decorView)!!
        assertTrue(until { grid.adapter!!.itemCount >= 1 && grid.childCount >= 1 })
        views(grid.getChildAt(grid.childCount - 1)).first { it.id == R.id.ivCheck }.performClick()
        find<TextView>(picker.window.decorView) { it.id == R.id.tvSend }!!.let { (it.parent as View).performClick() }
        shadowOf(decoder!!).receiveResult(pickerRequest, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        return scanner to decoderRequest
    }

    private abstract class ActivityCreated : android.app.Application.ActivityLifecycleCallbacks {
        override fun onActivityStarted(a: Activity) {}
        override fun onActivityResumed(a: Activity) {}
        override fun onActivityPaused(a: Activity) {}
        override fun onActivityStopped(a: Activity) {}
        override fun onActivitySaveInstanceState(a: Activity, state: Bundle) {}
        override fun onActivityDestroyed(a: Activity) {}
    }

    /** A picture of the QR code of [text], as a phone's gallery holds it. */
    private fun qrCode(text: String, name: String): File {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240, mapOf(com.google.zxing.EncodeHintType.CHARACTER_SET to "UTF-8"))
        val bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888)
        for (x in 0 until 240) for (y in 0 until 240) bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        return File(app.cacheDir, name).apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }
}
