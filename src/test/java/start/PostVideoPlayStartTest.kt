package start

import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.view.MotionEvent
import android.widget.ImageView
import java.nio.ByteBuffer
import com.google.gson.JsonObject
import com.weltatix.jike.R
import com.weltatix.jike.bu.video.ui.activity.videolist.VideoListActivity
import com.weltatix.jike.bu.video.ui.widget.VideoListController
import org.junit.Assert.assertTrue
import org.junit.Assert.assertEquals
import android.graphics.SurfaceTexture
import android.view.TextureView
import android.view.View
import android.Manifest
import com.weltatix.jike.bu.main.ui.MainActivity
import android.provider.MediaStore
import androidx.recyclerview.widget.RecyclerView
import com.weltatix.jike.bu.personalupdate.create.ui.CreatePostActivity
import com.weltatix.jike.bu.personalupdate.create.ui.widget.VideoPickerLayout
import com.weltatix.jike.business.picture.ui.TalroLiaActivity
import org.robolectric.Robolectric
import com.weltatix.jike.bu.video.ui.activity.VideoPickPreviewActivity
import org.junit.Test
import app.util.ScreenMetrics
import com.weltatix.jike.video.ui.widget.FullVideoLayout
import com.weltatix.jike.video.ui.widget.VideoProgressController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodecList
import stubserver.PostingMediaRoutes

/**
 * Video playback: a video post opened in the video list plays its MP4, which the server keeps, through app/mp4's
 * ExoPlayer; once the player is ready and playing, the list's play/pause toggle shows pause; a tap pauses it, a double
 * tap on the video plays it on or pauses it, and a seek to the middle of the bar moves the player there, as its reported
 * time shows; turned to full screen, a drag along the video seeks it.
 */
class PostVideoPlayStartTest : PostingMediaFlow() {
    @Test
    fun videoPostPlaysInTheVideoList() {
        addH263Decoder()
        val post = videoPost(server, "13800001931", "一分钟的小视频", 60_000)
        signIn("13800001932")
        val list = openLink("jike://page.jk/videoflow?id=${post.get("id").asString}&type=ORIGINAL_POST", VideoListActivity::class.java)

        val toggle = find<VideoListController>(list.window.decorView)!!.findViewById<ImageView>(R.id.ivToggle)
        // The list shows the post before the window gains focus, and the screen is left and returned to (as a phone does).
        until { views(list.window.decorView).any { it is androidx.recyclerview.widget.RecyclerView && it.childCount > 0 } }
        org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowViewRootImpl>(list.window.decorView.viewRootImpl).callWindowFocusChanged(true)
        var n = 0; until { ++n > 30 }
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(list); callActivityOnResume(list) }
        assertTrue(until { toggle.drawable?.let { shadowOf(it).createdFromResId } == R.drawable.ic_media_pause_filled_t })
        // A tap pauses: the player reports it, and the toggle shows play.
        toggle.performClick()
        assertTrue(until { toggle.drawable?.let { shadowOf(it).createdFromResId } == R.drawable.ic_media_play_filled_t })
        // A double tap on the video plays it on, and another pauses it again.
        val controls = find<VideoListController>(list.window.decorView)!!
        fun doubleTap() = repeat(2) { for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            controls.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, controls.width / 2f, controls.height / 2f, 0)) }
        doubleTap()
        assertTrue(until { toggle.drawable?.let { shadowOf(it).createdFromResId } == R.drawable.ic_media_pause_filled_t })
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300)); Thread.sleep(300)
        doubleTap()
        assertTrue(until { toggle.drawable?.let { shadowOf(it).createdFromResId } == R.drawable.ic_media_play_filled_t })
        // The seek bar dragged to its middle moves the player there: played on, it reports half a minute in.
        // The system hands the shown TextureView its surface (Robolectric draws no hardware layer): with a frame the
        // player tells the video's size, and from then on the controller follows the player's time. The seek waits for
        // that frame (a frame rendered late, under load, would leave the time unfollowed past the half).
        find<TextureView>(list.window.decorView)!!.run { surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(false), 176, 144) }
        val layout = find<com.weltatix.jike.video.ui.widget.VideoPlayLayout>(list.window.decorView)!!
        assertTrue(until { layout.w2hRatio == 176f / 144f })
        val seek = controls.findViewById<android.widget.SeekBar>(R.id.seek_bar)
        val sought = android.os.SystemClock.uptimeMillis()
        shadowOf(seek).onSeekBarChangeListener.run { onStartTrackingTouch(seek); seek.progress = 500; onStopTrackingTouch(seek) }
        val time = controls.findViewById<android.widget.TextView>(R.id.tv_play_time)
        val paused = time.text.toString()
        toggle.performClick()
        // Played on from there, the first time it reports is half a minute in, or later by no more than the time that
        // has passed since the seek (the looper's clock runs on while the player waits for its next frame, so that time
        // is not fixed; and the player counts its time played from its last report before the play, the seek or later).
        assertTrue(until { time.text.toString() != paused })
        val (minutes, seconds) = time.text.split("/")[0].split(":").map { it.toInt() }
        val passed = (android.os.SystemClock.uptimeMillis() - sought) / 1000
        assertTrue(time.text.toString(), minutes * 60 + seconds in 30..30 + passed + 1)
        // Turned to full screen (the row's rotate button), the video lies across the screen. Played to its end, a finger
        // dragged back along it by half the screen's length (up the upright screen) seeks it back half a minute: the
        // player plays on from there, and its bar follows it again.
        controls.findViewById<View>(R.id.iv_switch_orientation).performClick()
        val full = find<FullVideoLayout>(list.window.decorView)!!
        val fullTime = full.findViewById<VideoProgressController>(R.id.lay_progress_controller).findViewById<android.widget.TextView>(R.id.tv_play_time)
        assertTrue(fullTime.text.toString(), until { fullTime.text.toString() == "01:00/01:00" })
        val touched = android.os.SystemClock.uptimeMillis()
        drag(full, -ScreenMetrics.contentHeight / 2)
        val dragged = fullTime.text.toString()
        assertTrue(dragged, until { fullTime.text.toString() != dragged })
        val (m, s) = fullTime.text.split("/")[0].split(":").map { it.toInt() }
        assertTrue(fullTime.text.toString(), m * 60 + s in 30..30 + (android.os.SystemClock.uptimeMillis() - touched) / 1000 + 1)
    }
}

/** The mini video window (a fresh process: the app's one player outlives a test). */
class PostVideoSmallWindowStartTest : PostingMediaFlow() {
    /** The list's small-window button (with the overlay permission granted) plays the video in the floating window. */
    @Test
    fun smallWindowButtonShowsTheVideoInTheFloatingWindow() {
        addH263Decoder()
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true)
        // Ten minutes long: an ended video closes the small window, and the looper's clock may run on by many seconds while
        // the player waits for a frame (a short one could end before the check).
        val post = videoPost(server, "13800001934", "小窗看视频", 600_000)
        signIn("13800001935")
        val list = openLink("jike://page.jk/videoflow?id=${post.get("id").asString}&type=ORIGINAL_POST", VideoListActivity::class.java)
        assertTrue(until { views(list.window.decorView).any { it is androidx.recyclerview.widget.RecyclerView && it.childCount > 0 } })
        // The button acts once its row has bound the post (before that a tap finds no item): tapped until it has.
        val open = find<VideoListController>(list.window.decorView)!!.findViewById<View>(R.id.iv_open_small)
        // Other services the app starts meanwhile are passed over: the small window's is the one that carries the video.
        fun smallWindowStart() = shadowOf(app).allStartedServices.lastOrNull { it.hasExtra("videoListParam") }
        assertTrue(until { open.performClick(); smallWindowStart() != null })
        org.robolectric.Robolectric.buildService(com.weltatix.jike.video.ui.VideoService::class.java, smallWindowStart()).create().startCommand(0, 1)
        val windows = org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowWindowManagerImpl>(app.getSystemService(android.view.WindowManager::class.java))
        assertTrue("windows ${windows.views}", until { windows.views.any { it is com.weltatix.jike.video.ui.widget.SmallVideoLayout } })
    }
}

class PostVideoPreviewStartTest : PostingMediaFlow() {
    /**
     * A video picked in the editor's picker over the phone's media store is previewed as the picker opens it: once its
     * first frame is shown, the player tells the preview the video's size, and OK hands the video through the picker back
     * to the editor, which shows it with its size and length.
     */
    @Test
    fun videoPickedInThePickerReachesTheEditor() {
        addH263Decoder()
        server.state().phoneAccount("86", "13800001933").enabledFeatures.add("upload-video")
        signIn("13800001933")
        val clip = java.io.File(app.cacheDir, "clip.mp4").apply { writeBytes(smallMp4(4000)) }
        PhoneMediaStore.files = listOf(clip)
        Robolectric.setupContentProvider(PhoneMediaStore::class.java, MediaStore.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        // The app's start readies the signed-in account, whose features allow a video.
        driver.launch()
        follow(MainActivity::class.java)
        val editor = openLink("jike://page.jk/post", CreatePostActivity::class.java)

        editor.findViewById<View>(R.id.layout_picture_option).performClick()
        val picker = follow(TalroLiaActivity::class.java)
        val grid = find<RecyclerView>(picker.window.decorView)!!
        assertTrue(until { grid.childCount >= 2 })
        assertEquals("00:04", find<android.widget.TextView>(grid.getChildAt(1))!!.text.toString())
        grid.getChildAt(1).performClick()
        val preview = follow(VideoPickPreviewActivity::class.java)
        val texture = find<TextureView>(preview.window.decorView)!!
        // The system hands a shown TextureView its surface when the window's hardware layer draws, which Robolectric never does.
        assertTrue(until { texture.surfaceTextureListener != null })
        texture.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(false), 176, 144)
        val ok = preview.findViewById<View>(com.weltatix.jike.video.R.id.tvOk)
        assertTrue(until { ok.performClick(); picker.isFinishing })
        shadowOf(editor).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        val video = editor.findViewById<VideoPickerLayout>(R.id.layVideoPicker)
        assertTrue(until { video.isShown })
        assertEquals(listOf(clip.path, 176, 144, 4_000_000L), video.videoMeta!!.run { listOf(path, width, height, durationUs) })
    }
}

/** A post with a video (1 second unless told; the MP4 kept by the server) by the account of the phone number. */
internal fun videoPost(server: stubserver.StubServer, phone: String, text: String, millis: Int = 1000) = server.state().addPost(server.state().phoneAccount("86", phone), text, 39.9, 116.4).apply {
    val key = server.part(PostingMediaRoutes::class.java).addFile(smallMp4(millis))
    add("video", JsonObject().apply { addProperty("duration", millis); addProperty("width", 176); addProperty("height", 144); addProperty("key", key) })
}

/** The phone's H.263 decoder (Robolectric's codec list is empty). */
internal fun addH263Decoder() = ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("c2.android.h263.decoder")
        .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
            .setMediaFormat(MediaFormat.createVideoFormat("video/3gpp", 176, 144))
            .setColorFormats(intArrayOf(MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible)).build()).build())

/** An MP4 (1 second unless told) of ten H.263 (QCIF) samples, as a phone records it; the video list decodes none. */
private fun smallMp4(millis: Int = 1000): ByteArray {
        fun i32(vararg v: Int) = ByteBuffer.allocate(4 * v.size).apply { v.forEach { putInt(it) } }.array()
        fun box(type: String, vararg parts: ByteArray): ByteArray {
            val body = parts.fold(ByteArray(0)) { a, b -> a + b }
            return i32(8 + body.size) + type.toByteArray() + body
        }
        val matrix = i32(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000)
        val sample = ByteArray(16) { 1 }
        val entry = box("H263", ByteArray(6), byteArrayOf(0, 1), ByteArray(16), byteArrayOf(0, 176.toByte(), 0, 144.toByte()),
            i32(0x480000, 0x480000, 0), byteArrayOf(0, 1), ByteArray(32), byteArrayOf(0, 24, -1, -1))
        val stbl = { offset: Int -> box("stbl", box("stsd", i32(0, 1), entry), box("stts", i32(0, 1, 10, millis / 10)),
            box("stsc", i32(0, 1, 1, 10, 1)), box("stsz", i32(0, 16, 10)), box("stco", i32(0, 1, offset))) }
        val moov = { offset: Int -> box("moov", box("mvhd", i32(0, 0, 0, 1000, millis, 0x10000), byteArrayOf(1, 0), ByteArray(10), matrix, ByteArray(24), i32(2)),
            box("trak", box("tkhd", i32(3, 0, 0, 1, 0, millis), ByteArray(16), matrix, i32(176 shl 16, 144 shl 16)),
                box("mdia", box("mdhd", i32(0, 0, 0, 1000, millis), byteArrayOf(0x55, -60, 0, 0)),
                    box("hdlr", i32(0, 0), "vide".toByteArray(), ByteArray(13)), box("minf", box("vmhd", i32(1, 0, 0)), stbl(offset))))) }
        val ftyp = box("ftyp", "isom".toByteArray(), i32(512), "isommp41".toByteArray())
        val head = ftyp + moov(0)
        return ftyp + moov(head.size + 8) + box("mdat", *Array(10) { sample })
    }
