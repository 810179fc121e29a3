/*
 * Debug screen for trying video features. Two switches persist booleans in ServiceLocator.store
 * under string keys, and initViews reads the same keys back to set their starting state. Two
 * buttons fetch one fixed message each, cast it to its concrete type and open it in a player. A
 * third button starts the debug video screen. Another button picks a video with request code 2,
 * and onActivityResult transcodes the result into temporary files while logging progress. Two
 * small forms validate input, save a compression size in KB or a width and height into
 * DebugSettings, and close the screen.
 */
package com.weltatix.jike.business.debug.ui.video

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import butterknife.BindView
import butterknife.ButterKnife
import com.jakewharton.rxbinding2.view.RxView
import com.weltatix.jike.R
import app.debug.DebugSettings
import app.post.compose.VideoCompressor
import com.weltatix.jike.library.data.client.VideoMeta
import app.media2.MediaFormatType
import app.media2.TalroLiaOption
import app.services.ServiceLocator
import com.weltatix.jike.core.toast.ToastUtil
import com.weltatix.jike.core.log.Logger
import com.weltatix.jike.library.data.server.meta.type.message.Message
import com.weltatix.jike.data.server.meta.type.message.OfficialMessage
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost
import com.weltatix.jike.global.Navigator
import app.api.ResourceApi
import app.core.JikeRouter
import com.weltatix.jike.business.picture.ui.TalroLiaActivity
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity
import compress.Transcoder
import com.weltatix.jike.library.widget.view.RgSettingTab
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.Observable

/**
 * debug 视频页入口
 */
class DebugVideoEntryActivity : RgActivity() {

    @BindView(R.id.btn_play_video) lateinit var btnPlayVideo: View
    @BindView(R.id.btn_play_original_post_video) lateinit var btnPlayOriginalPostVideo: View
    @BindView(R.id.btn_debug_video) lateinit var btnDebugVideo: View
    @BindView(R.id.btn_compress_video) lateinit var btnCompressVideo: View
    @BindView(R.id.lay_video_autoplay) lateinit var layVideoAutoPlay: RgSettingTab

    /**
     * Prefilled from DebugSettings.compressKb in initViews when that value is non-null.
     */
    @BindView(R.id.et_compress_kb) lateinit var etCompressByteKB: EditText
    @BindView(R.id.btn_compress_kb_ok) lateinit var btnCompressKbOk: View
    @BindView(R.id.et_compress_width) lateinit var etCompressWidth: EditText
    @BindView(R.id.et_compress_height) lateinit var etCompressHeight: EditText
    @BindView(R.id.btn_compress_size_ok) lateinit var btnCompressSizeOk: Button

    @BindView(R.id.lay_show_first_frame_duration) lateinit var layShowFirstFrameDuration: RgSettingTab

    override fun getLayoutResId(): Int {
        return R.layout.activity_debug_video_entry
    }

    override fun initViews() {
        super.initViews()
        // Must run before any @BindView field is read. Until then the lateinit fields throw
        // UninitializedPropertyAccessException.
        ButterKnife.bind(this)

        // Reads the same key that AutoPlaySwitchConsumer writes and defaults to false when nothing
        // is stored yet.
        layVideoAutoPlay.setChecked(ServiceLocator.store.get("video_enable_debug_video_auto_play", false))
        layVideoAutoPlay.setSwCheckAction(AutoPlaySwitchConsumer)

        layShowFirstFrameDuration.setChecked(ServiceLocator.store.get("video_show_first_frame_duration", false))
        layShowFirstFrameDuration.setSwCheckAction(FirstFrameSwitchConsumer)

        // Each click starts a new request through flatMap. Any error, from the load or from the
        // cast, goes to the second consumer and ends this stream, following RxJava's
        // terminal-error rule.
        RxView.clicks(btnPlayVideo)
                .flatMap(OfficialMessageLoader)
                .map(OfficialMessageCaster)
                .subscribe(Consumer<OfficialMessage> { message: OfficialMessage ->
                    JikeRouter.openVideoMessage(this, message)
                }, Consumer<Throwable> {
                    ToastUtil.show("Load failed: ${it.message}")
                })

        RxView.clicks(btnPlayOriginalPostVideo)
                .flatMap(OriginalPostLoader)
                .map(OriginalPostCaster)
                .subscribe(Consumer<OriginalPost> {
                    JikeRouter.openVideoPlayer(this, null, it)
                }, Consumer<Throwable> {
                    ToastUtil.show("Load failed: ${it.message}")
                })

        RxView.clicks(btnDebugVideo).subscribe(Consumer<Any> {
            Navigator.startActivity(this, Intent(this, DebugVideoActivity::class.java))
        })

        RxView.clicks(btnCompressVideo)
                .subscribe(Consumer<Any> {
                    // Request code 2 must match the branch in onActivityResult. The option
                    // restricts the picker to the video media type.
                    startActivityForResult(TalroLiaActivity.createIntent(this, TalroLiaOption(1, MediaFormatType.getVideoType())), 2)
                })

        DebugSettings.compressKb?.let {
            etCompressByteKB.setText(it.toString())
        }

        RxView.clicks(btnCompressKbOk)
                .subscribe(Consumer<Any> {
                    // Example: "250" parses and lies within 100..600, so it is saved, the screen
                    // closes and return@Consumer skips the toast. "50", "abc" or empty text falls
                    // through to the toast.
                    etCompressByteKB.text?.toString()?.let {
                        it.toIntOrNull()
                                ?.takeIf {
                                    it in 100..600
                                }?.let {
                                    DebugSettings.compressKb = it
                                    finish()
                                    return@Consumer
                                }
                    }
                    ToastUtil.show("Please input 100 ~ 600")
                })


        RxView.clicks(btnCompressSizeOk)
                .subscribe(Consumer<Any> {
                    // An empty width or height, or text that is not an integer, returns without
                    // saving.
                    val width = etCompressWidth.text.toString().toIntOrNull() ?: return@Consumer
                    val height = etCompressHeight.text.toString().toIntOrNull() ?: return@Consumer
                    // Unlike the KB field, no range is enforced here. Entering 720 and 1280 stores
                    // Pair(720, 1280).
                    DebugSettings.compressSize = width to height
                    finish()
                })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed pick returns here before any request code is examined.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {
            2 -> {
                // If the picker's video extra is missing, nothing is compressed.
                val videoPath: VideoMeta = data?.extras?.let { TalroLiaActivity.readVideoMeta(it) } ?: return
                // Each call creates two fresh temporary paths. Both are handed to buildTranscoder
                // along with the picked video's meta.
                val srcFilePath = VideoCompressor.createTempVideoPath()
                val compressFilePath = VideoCompressor.createTempVideoPath()
                // CompressLogAction receives progress values. Completion and errors are only
                // logged, and nothing on this screen reacts to the outcome.
                Transcoder.transcode(VideoCompressor.buildTranscoder(videoPath, srcFilePath, compressFilePath), CompressLogAction)
                        .doOnComplete {
                            Logger.info("compress finished $srcFilePath")
                        }
                        .subscribe({}, { Logger.info("compress failed $it") })
            }
        }


    }

    /**
     * These listeners and mappers are singleton objects without state. Being in the companion,
     * they hold no reference to the activity instance.
     */
    companion object {
        private object AutoPlaySwitchConsumer : Consumer<Boolean> {
            override fun accept(it: Boolean) {
                ServiceLocator.store.put("video_enable_debug_video_auto_play", it)
            }
        }

        private object FirstFrameSwitchConsumer : Consumer<Boolean> {
            override fun accept(it: Boolean) {
                ServiceLocator.store.put("video_show_first_frame_duration", it)
            }
        }

        /**
         * Every click requests the same message, identified by a fixed id and type string. The
         * returned Observable is flattened into the click stream.
         */
        private object OfficialMessageLoader : Function<Any, Observable<out Message>> {
            override fun apply(t: Any): Observable<out Message> {
                return ResourceApi.getMessage("5947d67749207b0012f847d4", "OFFICIAL_MESSAGE")
            }
        }

        private object OfficialMessageCaster : Function<Message, OfficialMessage> {
            @Throws(Exception::class)
            override fun apply(message: Message): OfficialMessage {
                return message as OfficialMessage
            }
        }

        /**
         * Same pattern as OfficialMessageLoader, with a different fixed id and type.
         * OriginalPostCaster narrows the result.
         */
        private object OriginalPostLoader : Function<Any, Observable<out Message>> {
            override fun apply(t: Any): Observable<out Message> {
                return ResourceApi.getMessage("5a9b81279046cd0011a897f5", "ORIGINAL_POST")
            }
        }

        private object OriginalPostCaster : Function<Message, OriginalPost> {
            @Throws(Exception::class)
            override fun apply(message: Message): OriginalPost {
                return message as OriginalPost
            }
        }

        /**
         * Transcoder passes progress as a Float, and it is logged without scaling.
         */
        private object CompressLogAction : (Float) -> Unit {
            override fun invoke(progress: Float) {
                Logger.info("compress $progress")
            }
        }
    }
}
