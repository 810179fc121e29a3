/*
 * Shares a ShareHolder's content to QQ or QZone through the Tencent SDK from a screen that shows
 * no UI. parseIntent reads the holder and the QZone flag. setupContent then builds the SDK
 * parameter Bundle for one of four cases: QZone audio, QZone link, QQ link or QQ local image. When
 * the thumbnail has to be made from a resource, an Rx chain finishes the bundle before calling
 * shareToQQ. The SDK reports back through onActivityResult to shareListener, which posts a
 * ShareEvents entry, shows a toast and finishes.
 */
package com.weltatix.jike.bu.sso.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.weltatix.jike.R
import com.weltatix.jike.bu.sso.share.helper.AbsHelper
import com.weltatix.jike.core.toast.ToastUtils
import com.weltatix.jike.core.util.DimenUtils
import com.weltatix.jike.core.util.PermissionUtils
import com.weltatix.jike.library.data.server.meta.Audio
import com.weltatix.jike.global.GlobalEventBus
import com.weltatix.jike.module.sso.share.ShareHolder
import com.weltatix.jike.module.sso.share.platform.AbsShare
import com.weltatix.jike.module.stat.event.ShareEvents
import com.weltatix.jike.network.api.UploadApi
import com.weltatix.jike.network.api.UploadResponseKey
import com.weltatix.jike.thirdparty.ThirdPartySdk
import com.weltatix.jike.ui.activity.RgActivity
import com.weltatix.jike.util.FileUtil
import com.weltatix.jike.util.RxUtils
import com.weltatix.jike.util.SceneToast
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import io.belvinor.android.permission.PermissionRequester

class QQShareActivity : RgActivity() {
    private var translucent: Boolean = false
    /**
     * Filled by parseIntent, where !! throws if the extra is absent; setupContent reads it, so
     * parseIntent has to run first.
     */
    private lateinit var shareHolder: ShareHolder
    private var isQZone: Boolean = false
    /**
     * Assigned in setupContent and handed to the SDK by both onActivityResult and shareToQQ, so it
     * must be set before either runs.
     */
    private var shareListener: IUiListener? = null

    override fun getLayoutRes() = R.layout.activity_no_ui

    override fun setupContent() {
        shareListener = object : IUiListener {
            override fun onCancel() {
                GlobalEventBus.post(ShareEvents.cancel("qq"))
                if ("APP" == shareHolder.type) {
                    ToastUtils.showCustom(R.layout.save_screenshot_uri_share)
                } else {
                    SceneToast.showDone(R.string.action_share)
                }
                finish()
            }

            // Success is handled exactly like cancel, with the same cancel event and the same
            // toast.
            override fun onComplete(any: Any) {
                onCancel()
            }

            override fun onError(error: UiError) {
                GlobalEventBus.post(ShareEvents.error())
                SceneToast.showFail(R.string.action_share)
                finish()
            }

            override fun onWarning(code: Int) {}
        }

        val params = Bundle()

        if (isQZone) {
            params.putString("appName", DimenUtils.getString(R.string.app_name))
            params.putInt("req_type", 1)
            // shareUrl!! throws on a null URL. appendUtmSource tags the link with the destination,
            // "QZone" here and "QQ" in the other branch.
            params.putString("targetUrl", AbsHelper.appendUtmSource(shareHolder.shareUrl!!, "QZone"))

            if ("MEDIA_TYPE_AUDIO" == shareHolder.mediaType) {
                val audio: Audio = shareHolder.audio!!
                params.putString("title", audio.title)
                params.putString("summary", audio.author)
                // QZone takes imageUrl as a list of strings, while the QQ branch puts a single
                // string.
                params.putStringArrayList("imageUrl", arrayListOf(audio.thumbnailPicUrl()))

                shareToQQ(params)
            } else {
                params.putString("title", shareHolder.title)
                params.putString("summary", shareHolder.summary)
                val res = shareHolder.thumbRes
                if (null != res) {
                    // The resource is turned into a bitmap, saved to a file and uploaded, and the
                    // returned URL becomes the image. A failure at any step shows the fail toast
                    // and finishes, and the empty error consumer in subscribe absorbs the error
                    // that doOnError has already handled.
                    val observable = AbsShare.loadImageBmpObs(shareHolder.thumbUrl, res)
                            .flatMap { FileUtil.saveBitmapAsFile(it) }
                            .flatMapSingle { UploadApi.uploadImage(it, responseKey = UploadResponseKey.Url) }
                            .doOnNext { url ->
                                params.putStringArrayList("imageUrl", arrayListOf(url))
                                shareToQQ(params)
                            }
                            .doOnError {
                                SceneToast.showFail(R.string.action_share)
                                finish()
                            }
                    RxUtils.bindLifecycle(observable, activity()).subscribe({}, {})
                } else {
                    params.putStringArrayList("imageUrl", arrayListOf(shareHolder.thumbUrl))
                    shareToQQ(params)
                }
            }
        } else {
            params.putString("appName", DimenUtils.getString(R.string.app_name))

            if (!shareHolder.isLocal) {
                params.putString("targetUrl", AbsHelper.appendUtmSource(shareHolder.shareUrl!!, "QQ"))
                params.putString("title", shareHolder.title)
                params.putString("summary", shareHolder.summary)
                params.putInt("req_type", 1)

                val res = shareHolder.thumbRes
                if (null != res) {
                    // Unlike QZone, this path does not upload: the saved file's absolute path goes
                    // straight into imageUrl.
                    val observable = AbsShare.loadImageBmpObs(shareHolder.thumbUrl, res)
                            .flatMap { FileUtil.saveBitmapAsFile(it) }
                            .doOnNext {
                                params.putString("imageUrl", it.absolutePath)
                                shareToQQ(params)
                            }
                            .doOnError {
                                SceneToast.showFail(R.string.action_share)
                                finish()
                            }
                    RxUtils.bindLifecycle(observable, activity()).subscribe({}, {})
                } else {
                    params.putString("imageUrl", shareHolder.thumbUrl)
                    shareToQQ(params)
                }
            } else {
                // A local share skips the link fields; PermissionCallback adds the image fields
                // once the permission result is known.
                requestStoragePermission(PermissionCallback(params, this))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only these two request codes reach shareListener; any other code goes to the superclass
        // alone.
        if (10103 == requestCode || 10104 == requestCode) {
            Tencent.handleResultData(data, shareListener)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun isSwipeEnabled() = translucent

    override fun parseIntent(intent: Intent): Boolean {
        shareHolder = intent.getParcelableExtra("shareHolder")!!
        isQZone = intent.getBooleanExtra("isQZone", false)
        return !ThirdPartySdk.checkQqAvailable()
    }

    private fun shareToQQ(params: Bundle) {
        if (isQZone) {
            ThirdPartySdk.tencent.shareToQzone(activity(), params, shareListener)
        } else {
            ThirdPartySdk.tencent.shareToQQ(activity(), params, shareListener)
        }
        val desName = if (isQZone) "QZone" else "QQ"
        // Runs right after the SDK share call, whatever result later reaches shareListener.
        AbsHelper.shareMessage(desName, shareHolder)
    }


    /**
     * Function object for requestStoragePermission. It keeps the bundle and the activity so that
     * it can either complete the share or close the screen when the result arrives.
     */
    private class PermissionCallback(private val params: Bundle, private val activity: QQShareActivity) : (Boolean) -> Unit {
        override fun invoke(result: Boolean) {
            if (result) {
                // 使用分享纯图
                params.putInt("req_type", 5)
                // thumbUrl is used here as a local image path rather than as a link.
                params.putString("imageLocalUrl", activity.shareHolder.thumbUrl)
                activity.shareToQQ(params)
            } else {
                activity.finish()
            }
        }
    }

    private fun requestStoragePermission(callback: (Boolean) -> Unit) {
        // Below Android R (API 30) no runtime request is made and the callback gets true at once.
        // From R on, the storage permissions are requested and result.granted is passed through,
        // so a denial finishes the activity via PermissionCallback.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            callback(true)
            return
        }
        val requester = PermissionRequester.with(this)
        RxUtils.bindLifecycle(requester.request(*PermissionUtils.storagePermissions()), activity())
                .subscribe { result ->
                    if (result.granted) {
                        callback(true)
                    } else {
                        callback(false)
                    }
                }
    }
}
