/*
 * Shares a ShareHolder to QQ or QZone through the Tencent SDK. setupContent creates the result
 * listener, then builds a Bundle whose keys depend on four things: QZone or QQ, local or remote
 * image, audio media, and whether a compression quality is set. Some branches wait for
 * asynchronous image compression, upload or media processing before calling shareToTencent. The
 * listener is kept in a field, so onActivityResult can pass the SDK result back to it. Each
 * listener outcome posts a tracker event and finishes the activity.
 */
package com.weltatix.jike.business.sso.ui

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import com.weltatix.jike.R
import com.weltatix.jike.business.media.domain.MediaParam
import com.weltatix.jike.business.media.domain.MediaProcessionResponse
import com.weltatix.jike.business.sso.share.ShareHolder
import com.weltatix.jike.business.sso.share.helper.AbsHelper
import com.weltatix.jike.business.sso.share.image.ShareImageHelper
import com.weltatix.jike.business.web.hybrid.HybridShareTracker
import com.weltatix.jike.core.ui.DialogUtils
import com.weltatix.jike.core.ui.ToastUtil
import com.weltatix.jike.core.util.ResourceUtils
import com.weltatix.jike.data.client.ability.MediaAbility
import com.weltatix.jike.global.event.EventBus
import com.weltatix.jike.model.api.FileUploader
import com.weltatix.jike.model.api.MediaProcessApi
import com.weltatix.jike.thirdparty.TencentManager
import com.weltatix.jike.ui.activity.RgActivity
import com.weltatix.jike.util.ActivityUtils
import com.weltatix.jike.util.BitmapFileSaver
import com.weltatix.jike.util.ToastUtils
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.v
import java.io.File

class QQShareActivity : RgActivity() {
    private var shareHolder: ShareHolder? = null
    private var isQZone: Boolean = false
    /**
     * This field is shared by setupContent, shareToTencent and onActivityResult, and stays null
     * until setupContent runs.
     */
    private var listener: IUiListener? = null

    public override fun parseIntent(intent: Intent): Boolean {
        shareHolder = intent.getParcelableExtra("shareHolder")
        isQZone = intent.getBooleanExtra("isQZone", false)
        // The activity proceeds only when a holder was passed and TencentManager.isAvailable()
        // returns false.
        return shareHolder != null && !TencentManager.isAvailable()
    }

    public override fun setupContent() {
        ActivityUtils.hideKeyboard(this)
        // The non-null assertion relies on parseIntent having found the holder.
        shareHolder!!.let { shareHolder ->
            listener = object : IUiListener {
                override fun onCancel() {
                    // Cancel and error post a tracker event with no platform, while completion
                    // passes "qq".
                    EventBus.post(HybridShareTracker.create())
                    finish()
                }

                override fun onComplete(o: Any) {
                    EventBus.post(HybridShareTracker.create("qq"))
                    // The success toast appears only for the "APP" share type; other types finish
                    // without it.
                    if ("APP" == shareHolder.shareType) {
                        ToastUtil.show(R.layout.toast_share_success)
                    }
                    finish()
                }

                // Called with a null error when no Tencent instance is available
                override fun onError(e: UiError?) {
                    EventBus.post(HybridShareTracker.create())
                    ToastUtils.show(R.string.action_share)
                    finish()
                }
            }
            // Official messages swap roles: the content becomes the title and the summary is
            // via_topic formatted with the holder's title. For example, title "T" and content "Hi"
            // give title "Hi" and summary via_topic("T").
            val isOfficialMessage = "OFFICIAL_MESSAGE" == shareHolder.shareType
            val bundle = Bundle()
            if (isQZone) {
                bundle.putString("appName", ResourceUtils.getString(R.string.app_name))
                bundle.putInt("req_type", 1)
                // The UTM source is "QZone" here and "QQ" in the QQ branch, so the two targets
                // stay distinguishable.
                bundle.putString("targetUrl", AbsHelper.appendUtmSource(shareHolder.shareUrl!!, "QZone"))
                if ("MEDIA_TYPE_AUDIO" == shareHolder.mediaType) {
                    val audioMessage = shareHolder.audio!!
                    bundle.putString("title", audioMessage.title)
                    bundle.putString("summary", audioMessage.author)
                    // QZone takes imageUrl as a string list, while the QQ branch sets it as a
                    // single string.
                    bundle.putStringArrayList("imageUrl", arrayListOf(audioMessage.thumbnailPicUrl()))
                    shareToTencent(bundle)
                } else {
                    bundle.putString("title", if (isOfficialMessage) shareHolder.content else shareHolder.title)
                    val summary = if (isOfficialMessage)
                        ResourceUtils.getString(R.string.via_topic, shareHolder.title!!)
                    else shareHolder.content
                    bundle.putString("summary", summary)

                    val quality = shareHolder.compressQuality
                    if (quality != null) {
                        // For QZone, the compressed bitmap is saved to a file, uploaded, and the
                        // resulting URL string becomes the image. The share fires only after the
                        // upload succeeds.
                        ShareImageHelper.ShareImageCompressor.compress(shareHolder.imageUrl, quality)
                                .c(BitmapFileConverter)
                                .c(FileUploadMapper)
                                .b(Consumer<String> { imageUrl ->
                                    bundle.putStringArrayList("imageUrl", arrayListOf(imageUrl))
                                    shareToTencent(bundle)
                                })
                                .a(ShareUploadErrorConsumer)
                                .m()
                    } else {
                        // With no compression quality, the original image URL is passed unchanged.
                        bundle.putStringArrayList("imageUrl", arrayListOf(shareHolder.imageUrl))
                        shareToTencent(bundle)
                    }
                }
            } else {
                bundle.putString("appName", ResourceUtils.getString(R.string.app_name))
                if (!shareHolder.isLocalImage) {
                    bundle.putString("targetUrl", AbsHelper.appendUtmSource(shareHolder.shareUrl!!, "QQ"))
                    // Audio is sent through the QQ path only for official messages; other audio
                    // falls through to the regular title and summary layout.
                    if (isOfficialMessage && "MEDIA_TYPE_AUDIO" == shareHolder.mediaType) {
                        val audioMessage = shareHolder.audio!!
                        // The media source must be a MediaAbility, or the cast throws.
                        MediaProcessApi.process(MediaParam(shareHolder.mediaSource as MediaAbility))
                                .b(Consumer<MediaProcessionResponse> {
                                    bundle.putInt("req_type", 2)
                                    // The audio URL comes from the processing response, not from
                                    // the holder.
                                    bundle.putString("audio_url", it.url)
                                    bundle.putString("imageUrl", audioMessage.thumbnailPicUrl())
                                    bundle.putString("title", audioMessage.title)
                                    bundle.putString("summary", audioMessage.author)
                                    shareToTencent(bundle)
                                })
                                .a(ShareAudioErrorConsumer)
                                .m()
                    } else {
                        bundle.putString("title", if (isOfficialMessage) {
                            // An official message with null or empty content gets the fixed "分享消息"
                            // title.
                            if (shareHolder.content.isNullOrEmpty()) "分享消息"
                            else shareHolder.content
                        } else shareHolder.title)
                        val summary = if (isOfficialMessage)
                            ResourceUtils.getString(R.string.via_topic, shareHolder.title!!)
                        else shareHolder.content
                        bundle.putString("summary", summary)

                        bundle.putInt("req_type", 1)
                        val quality = shareHolder.compressQuality
                        if (quality != null) {
                            // For QQ, the compressed bitmap is only saved locally, and its
                            // absolute path is passed as imageLocalUrl; nothing is uploaded.
                            ShareImageHelper.ShareImageCompressor.compress(shareHolder.imageUrl, quality)
                                    .c(BitmapToFileMapper)
                                    .b(Consumer<File> { imageFile ->
                                        bundle.putString("imageLocalUrl", imageFile.absolutePath)
                                        shareToTencent(bundle)
                                    })
                                    .a(ShareErrorToastConsumer)
                                    .m()
                        } else {
                            bundle.putString("imageUrl", shareHolder.imageUrl)
                            shareToTencent(bundle)
                        }
                    }
                } else {
                    // A local image is sent with just the app name, this req_type and the local
                    // path, without a title, summary or target URL.
                    bundle.putInt("req_type", 5)
                    bundle.putString("imageLocalUrl", shareHolder.imageUrl)
                    shareToTencent(bundle)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The SDK result goes to the listener built in setupContent, which finishes the activity.
        Tencent.onActivityResultData(requestCode, resultCode, data, listener)
    }

    override val layoutId: Int
        get() = R.layout.activity_qq_share

    override fun usesToolbar(): Boolean {
        return false
    }

    private fun shareToTencent(bundle: Bundle) {
        // Any open dialogs are dismissed before the SDK takes over the screen.
        DialogUtils.dismissAll(this)
        val tencent = TencentManager.getTencent()
        if (tencent != null) {
            if (isQZone) {
                tencent.shareToQzone(activity(), bundle, listener)
            } else {
                tencent.shareToQQ(activity(), bundle, listener)
            }
            val thirdPlatform = if (isQZone) "QZone" else "QQ"
            // The share is reported as soon as the SDK call is made, before the listener learns
            // the outcome.
            AbsHelper.reportShare(thirdPlatform, shareHolder!!)
        } else {
            // With no Tencent instance, the error path runs directly and finishes the activity.
            listener?.onError(null)
        }
    }

    /**
     * Failures of the local QQ image save show the same toast as onError, but post no tracker
     * event and do not finish.
     */
    private object ShareErrorToastConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            ToastUtils.show(R.string.action_share)
        }

    }

    /**
     * Used by the QQ branch, which needs only a local file.
     */
    private object BitmapToFileMapper : Function<Bitmap, v<File>> {
        override fun apply(t: Bitmap): v<File> {
            return BitmapFileSaver.save(t)
        }

    }

    /**
     * Handles failure of media processing in the official audio branch.
     */
    private object ShareAudioErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            ToastUtils.show(R.string.action_share)
        }

    }

    /**
     * Handles a failure anywhere in the QZone compress, save and upload chain.
     */
    private object ShareUploadErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            ToastUtils.show(R.string.action_share)
        }

    }

    private object FileUploadMapper : Function<File, v<String>> {
        override fun apply(t: File): v<String> {
            // Turns the saved file into the remote URL string that the QZone consumer puts in
            // imageUrl.
            return FileUploader.upload(t)
        }

    }

    /**
     * Used by the QZone branch, whose file is then passed to FileUploadMapper.
     */
    private object BitmapFileConverter : Function<Bitmap, v<File>> {
        override fun apply(t: Bitmap): v<File> {
            return BitmapFileSaver.save(t)
        }

    }
}
