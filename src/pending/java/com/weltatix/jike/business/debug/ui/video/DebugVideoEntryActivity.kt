package com.weltatix.jike.business.debug.ui.video

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import butterknife.BindView
import com.b.a.b.b
import com.weltatix.jike.R
import com.weltatix.jike.business.debug.domain.DebugSettings
import com.weltatix.jike.business.personalupdate.create.VideoFileHelper
import com.weltatix.jike.business.personalupdate.domain.VideoMeta
import com.weltatix.jike.business.picture.option.TalroLiaExtraOption
import com.weltatix.jike.core.Global
import com.weltatix.jike.core.util.ToastUtil
import com.weltatix.jike.core.log.Logger
import com.weltatix.jike.library.data.server.meta.type.message.Message
import com.weltatix.jike.data.server.meta.type.message.OfficialMessage
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.model.api.MessageApi
import com.weltatix.jike.ui.activity.RgActivity
import com.weltatix.jike.video.compress.VideoCompressor
import com.weltatix.jike.video.option.VideoPlayOption
import com.weltatix.jike.view.widget.RgSettingTab
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.v

/**
 * debug 视频页入口
 */
class DebugVideoEntryActivity : RgActivity() {

    @BindView(R.id.btn_play_video) lateinit var btnPlayVideo: View
    @BindView(R.id.btn_play_original_post_video) lateinit var btnPlayOriginalPostVideo: View
    @BindView(R.id.btn_debug_video) lateinit var btnDebugVideo: View
    @BindView(R.id.btn_compress_video) lateinit var btnCompressVideo: View
    @BindView(R.id.lay_video_autoplay) lateinit var layVideoAutoPlay: RgSettingTab

    @BindView(R.id.et_compress_kb) lateinit var etCompressByteKB: EditText
    @BindView(R.id.btn_compress_kb_ok) lateinit var btnCompressKbOk: View
    @BindView(R.id.et_compress_width) lateinit var etCompressWidth: EditText
    @BindView(R.id.et_compress_height) lateinit var etCompressHeight: EditText
    @BindView(R.id.btn_compress_size_ok) lateinit var btnCompressSizeOk: Button

    @BindView(R.id.lay_show_first_frame_duration) lateinit var layShowFirstFrameDuration: RgSettingTab

    override fun getLayoutId(): Int {
        return R.layout.activity_debug_video_entry
    }

    override fun setupViews() {
        super.setupViews()

        // Each switch reads the same store key that its consumer below writes, defaulting to false
        // when unset. The key strings must stay identical in both places.
        layVideoAutoPlay.setChecked(Global.storeService().get("video_enable_debug_video_auto_play", false))
        layVideoAutoPlay.setSwCheckAction(AutoPlaySwitchConsumer)

        layShowFirstFrameDuration.setChecked(Global.storeService().get("video_show_first_frame_duration", false))
        layShowFirstFrameDuration.setSwCheckAction(FirstFrameSwitchConsumer)

        b.c(btnPlayVideo)
                .c(OfficialMessageLoader)
                .g(OfficialMessageCaster)
                .e(Consumer<OfficialMessage> { message: OfficialMessage ->
                    Navigator.startVideoMessage(this, null, message)
                })

        b.c(btnPlayOriginalPostVideo)
                .c(OriginalPostLoader)
                .g(OriginalPostCaster)
                .e(Consumer<OriginalPost> {
                    Navigator.startVideoPlay(this, VideoPlayOption(it))
                })

        b.c(btnDebugVideo).e(Consumer<Any> {
            Navigator.startActivity(this, Intent(this, DebugVideoActivity::class.java))
        })

        b.c(btnCompressVideo)
                .e(Consumer<Any> {
                    Navigator.startTalroLia(this, TalroLiaExtraOption.build(emptyList(), 1).apply { onlyVideo = true })
                })

        // compressKb is nullable, and the field stays empty until a value has been saved.
        DebugSettings.compressKb?.let {
            etCompressByteKB.setText(it.toString())
        }

        b.c(btnCompressKbOk)
                .e(Consumer<Any> {
                    // Only integers from 100 to 600 inclusive are saved, after which the activity
                    // finishes. return@Consumer skips the toast. Empty text, non-numeric text, or
                    // values such as 50 or 700 fall through to the toast.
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


        b.c(btnCompressSizeOk)
                .e(Consumer<Any> {
                    // Only empty text is checked. An empty width or height returns without saving.
                    // Text that is not an integer makes toInt() throw NumberFormatException.
                    val width = etCompressWidth.text.toString().takeIf { it.isNotEmpty() }?.toInt() ?: return@Consumer
                    val height = etCompressHeight.text.toString().takeIf { it.isNotEmpty() }?.toInt() ?: return@Consumer
                    DebugSettings.compressSize = width to height
                    finish()
                })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK is ignored, whatever the request code.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {
            2 -> {
                // If the "videoPick" extra is missing, nothing is compressed.
                val videoPath = data?.getParcelableExtra<VideoMeta>("videoPick") ?: return
                val srcFilePath = VideoFileHelper.createFilePath()
                val compressFilePath = VideoFileHelper.createFilePath()
                // Progress is only logged through CompressLogAction. The completion log names the
                // source path, not compressFilePath.
                VideoCompressor.compress(VideoFileHelper.createCompressTask(videoPath, srcFilePath, compressFilePath), CompressLogAction)
                        .d {
                            Logger.info("compress finished $srcFilePath")
                        }
                        .m()
            }
        }


    }

    /**
     * These are stateless singletons, so none of them captures the activity instance.
     */
    companion object {
        private object AutoPlaySwitchConsumer : Consumer<Boolean> {
            override fun accept(it: Boolean) {
                Global.storeService().put("video_enable_debug_video_auto_play", it)
            }
        }

        private object FirstFrameSwitchConsumer : Consumer<Boolean> {
            override fun accept(it: Boolean) {
                Global.storeService().put("video_show_first_frame_duration", it)
            }
        }

        /**
         * The click value is ignored, and every click requests the same fixed message id. The type
         * string "OFFICIAL_MESSAGE" must match the cast in OfficialMessageCaster.
         */
        private object OfficialMessageLoader : Function<Any, v<Message>> {
            override fun apply(t: Any): v<Message> {
                return MessageApi.getMessage("5947d67749207b0012f847d4", "OFFICIAL_MESSAGE")
            }
        }

        /**
         * The cast is unchecked. If the API returns any other Message subtype, this throws
         * ClassCastException.
         */
        private object OfficialMessageCaster : Function<Message, OfficialMessage> {
            @Throws(Exception::class)
            override fun apply(message: Message): OfficialMessage {
                return message as OfficialMessage
            }
        }

        /**
         * The click value is ignored. "ORIGINAL_POST" must match the cast in OriginalPostCaster.
         */
        private object OriginalPostLoader : Function<Any, v<Message>> {
            override fun apply(t: Any): v<Message> {
                return MessageApi.getMessage("5a9b81279046cd0011a897f5", "ORIGINAL_POST")
            }
        }

        /**
         * This throws ClassCastException if the returned message is not an OriginalPost.
         */
        private object OriginalPostCaster : Function<Message, OriginalPost> {
            @Throws(Exception::class)
            override fun apply(message: Message): OriginalPost {
                return message as OriginalPost
            }
        }

        private object CompressLogAction : (Float) -> Unit {
            override fun invoke(progress: Float) {
                Logger.info("compress $progress")
            }
        }
    }
}
