/*
 * Shares a ShareHolder's text, and any images it lists, to Weibo. setupContent builds the text
 * part, and sendMessage either shares at once or first downloads every image as a content URI. The
 * SDK reports back through onActivityResult, which passes the result to this class's
 * WbShareCallback methods and then finishes the activity.
 */
package com.weltatix.jike.bu.sso.ui

import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.text.TextUtils
import com.weltatix.jike.R
import com.weltatix.jike.business.share.event.ShareSuccessEvent
import com.weltatix.jike.business.sns.share.ShareHolder
import com.weltatix.jike.core.util.AndroidUtil
import com.weltatix.jike.core.toast.ToastUtils
import com.weltatix.jike.data.model.BaseDataItem
import com.weltatix.jike.global.GlobalEventBus
import com.weltatix.jike.thirdparty.WeiboSdkHelper
import com.weltatix.jike.ui.activity.RgGenericActivity
import com.weltatix.jike.util.DownloadUtils
import com.weltatix.jike.util.RxUtils
import com.weltatix.jike.util.SceneToast
import com.sina.weibo.sdk.api.MultiImageObject
import com.sina.weibo.sdk.api.TextObject
import com.sina.weibo.sdk.api.WeiboMultiMessage
import com.sina.weibo.sdk.common.UiError
import com.sina.weibo.sdk.openapi.IWBAPI
import com.sina.weibo.sdk.share.WbShareCallback
import io.belvinor.android.log.d
import io.reactivex.Observable
import java.io.File

class WeiboShareActivity : RgGenericActivity<BaseDataItem>(), WbShareCallback {

    private lateinit var shareHolder: ShareHolder
    private lateinit var api: IWBAPI
    override val translucent: Boolean = false

    override fun parseIntent(intent: Intent): Boolean {
        // The extra is required: a missing one throws from !!, and one of another type fails the
        // cast.
        this.shareHolder = intent.getParcelableExtra<Parcelable>("shareHolder")!! as ShareHolder
        return !WeiboSdkHelper.checkSupport()
    }

    override fun setupContent() {
        api = WeiboSdkHelper.createApi(activity())
        val weiboMultiMessage = WeiboMultiMessage()

        val textObject = TextObject()
        // Uses the holder's own text when it has any; with empty text but some images, a fixed
        // caption is used; otherwise the empty text is kept.
        textObject.text =
                if (!TextUtils.isEmpty(shareHolder.text)) shareHolder.text
                else if (shareHolder.imageUrlList.isNotEmpty()) "分享图片"
                else shareHolder.text
        weiboMultiMessage.textObject = textObject

        sendMessage(weiboMultiMessage)
    }

    override fun finish() {
        finishSlide()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the result to this activity's WbShareCallback methods; the activity finishes
        // right after, whatever the outcome.
        api.doResultIntent(data, this)
        finishSharing()
    }

    override fun onComplete() {
        GlobalEventBus.EventBus.post(ShareSuccessEvent.create("weibo"))
        // App shares show the bubble layout toast; every other type gets the standard success
        // toast.
        if ("APP" == shareHolder.type) {
            ToastUtils.show(R.layout.tip_share_bubble)
        } else {
            SceneToast.showSuccess(R.string.weibo)
        }
    }

    override fun onError(error: UiError) {
        d("error code: " + error.errorCode + ", msg: " + error.errorMessage + ", detail: " + error.errorDetail)
        SceneToast.showError(R.string.weibo)
    }

    override fun onCancel() {
        SceneToast.showCancel(R.string.weibo)
    }

    private fun sendMessage(weiboMultiMessage: WeiboMultiMessage) {
        if (shareHolder.imageUrlList.isEmpty()) {
            // Without images, the text message is shared at once, with no download.
            api.shareMessage(weiboMultiMessage, true)
        } else {
            // concatMapEager starts all downloads together but emits the URIs in list order.
            // buffer with the list size then gathers them into one list, so three URLs give one
            // share of three images in their original order.
            val observables = Observable.fromIterable(shareHolder.imageUrlList)
                    .concatMapEager { url: String ->
                        DownloadUtils.downloadImage(url, true)
                                .map { file: File -> AndroidUtil.createFileUri(file) }
                    }
                    .buffer(shareHolder.imageUrlList.size)
                    .doOnNext { list: List<Uri> ->
                        val multiImageObject = MultiImageObject()
                        multiImageObject.imageList = ArrayList(list)
                        weiboMultiMessage.multiImageObject = multiImageObject
                        api.shareMessage(weiboMultiMessage, true)
                    }
                    .doOnError { api.shareMessage(weiboMultiMessage, true) }
            // If any download fails, doOnError shares the message with only its text, because
            // multiImageObject is set only in doOnNext.
            RxUtils.autoDispose(observables, activity())
                    .subscribe()
        }
    }

    private fun finishSharing() {
        finish()
    }

}
