/*
 * Base class for share channels that pass the actual share to QQShareActivity. prepare checks and
 * localizes images, and requestPermission asks for storage access for image shares. share stores
 * the request in the static currentRequest and starts the activity. Subclasses supply createBundle
 * for the payload and doShare for the SDK call. Every channel shares the single currentRequest
 * slot, so only one share can be pending at a time.
 */
package share2

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.permission.Permission
import app.permission.PermissionRequester
import share.FieldInvalidException
import share.ShareListener
import share.SharePlatform
import share.failure
import com.tencent.tauth.IUiListener
import app.image4.FileSource
import io.belvinor.android.sso.share.qq.QQShareActivity

abstract class ShareChannel : SharePlatform<ShareMessage>() {

    companion object {

        /**
         * share() sets this and subclasses read it in createBundle. While it is non-null, every
         * further share() call fails at once.
         */
        internal var currentRequest: ShareRequest? = null

    }

    @Throws(FieldInvalidException::class)
    override fun prepare(context: Context, shareMessage: ShareMessage): ShareMessage {
        return if (shareMessage is ShareMessage.Image) {
            val file = shareMessage.image.toFile(context)
            // The limit is 5 × 1024 × 1024 = 5,242,880 bytes. A 6,000,000-byte file throws, while
            // a file of exactly 5,242,880 bytes passes.
            if (file.length() > 5 * 1024 * 1024) {
                throw FieldInvalidException(this, "image")
            }
            // The image is replaced with a FileSource over the resolved file, so later toFile
            // calls use this local file.
            shareMessage.withImage(FileSource(file))
        } else {
            shareMessage
        }
    }

    @SuppressLint("CheckResult")
    override fun requestPermission(
        activity: FragmentActivity,
        shareMessage: ShareMessage,
        callback: (Boolean) -> Unit,
    ) {
        // Storage permission is requested only for image shares before Android 11 (R). Every
        // other case reports true at once.
        if (shareMessage is ShareMessage.Image && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            val permission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            with(PermissionRequester.Factory) {
                if (isPermissionGranted(activity, permission).not()) {
                    // The subscription result is not kept, which is why CheckResult is suppressed.
                    // The callback runs when the permission result is emitted.
                    forActivity(activity)
                        .requestPermission(permission)
                        .subscribe { notifyPermissionResult(callback, it) }
                } else {
                    callback(true)
                }
            }
        } else {
            callback(true)
        }
    }

    private fun notifyPermissionResult(callback: (Boolean) -> Unit, permission: Permission) {
        if (permission.granted) {
            callback(true)
        } else {
            callback(false)
        }
    }

    /**
     * Returns null when this channel cannot share the current message.
     */
    abstract fun createBundle(context: Context, appName: String?): Bundle?
    abstract fun doShare(activity: Activity, bundle: Bundle, listener: IUiListener)

    override fun share(activity: Activity, shareMessage: ShareMessage, listener: ShareListener) {
        if (currentRequest != null) {
            listener.onError(failure("流程有误"))
            return
        }

        // The Intent carries no extras, so the request is passed on only through currentRequest.
        currentRequest = ShareRequest(this, shareMessage, listener)
        activity.startActivity(
            Intent(
                activity,
                QQShareActivity::class.java
            )
        )
    }

}
