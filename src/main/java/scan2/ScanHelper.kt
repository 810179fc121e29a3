/*
 * Handles QR scanning. It asks for camera permission, opens ScanActivity either directly or for a
 * result, and routes scanned text. Permission is turned into an Observable in which a denial
 * becomes an error through check. Because of this, startScan opens the scanner only after a grant,
 * and requestScanResult fails on a denial. The result flow reads the "data" string from the
 * returned Bundle.
 */
package scan2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.activityresult.TransferResultLauncher
import app.core.JikeRouter
import app.permission3.Permission
import app.permission3.PermissionRequester
import app.util.ContextUtils
import com.weltatix.jike.bu.scan.ScanActivity
import io.reactivex.Observable
import route.Navigator

object ScanHelper {
    @JvmStatic
    fun handleText(text: String, activity: Activity, callback: (() -> Unit)?) {
        val intent = JikeRouter.parseIntentUrl(text)
        // If the text is not parsed to an intent, or it has no data URI or host, it is shown as
        // plain text on ScanResultActivity under the "data" key, and the callback runs at once.
        if (intent?.data == null || intent.data!!.host == null) {
            val bundle = Bundle()
            bundle.putString("data", text)
            Navigator.openFragment(activity, ScanResultActivity::class.java, bundle)
            callback?.invoke()
        } else {
            // Otherwise the text goes to the navigator as a URL, and the callback is handed along
            // with it.
            Navigator.openUrl(activity, url = text, callback = callback)
        }
    }

    private fun requestCameraPermission(activity: Activity): Observable<Boolean> {
        val compatActivity = ContextUtils.compatActivity(activity)
        return PermissionRequester.forActivity(compatActivity)
            .requestAllGranted(arrayOf(Permission.CAMERA), "扫描二维码").doOnNext(::checkPermission)
    }


    private fun checkPermission(granted: Boolean) {
        check(granted)
    }


    @JvmStatic
    fun startScan(activity: Activity) {
        // The empty error handler swallows denial and any other failure, so nothing opens and
        // nothing is reported.
        requestCameraPermission(activity).subscribe({ startScanActivity(activity, it) }, {})
    }

    private fun startScanActivity(activity: Activity, granted: Boolean) {
        activity.startActivity(Intent(activity, ScanActivity::class.java))
    }


    private fun openScanForResult(
        activity: AppCompatActivity,
        granted: Boolean,
    ): Observable<Bundle> = TransferResultLauncher(activity).getResult(
        Intent(
            activity,
            ScanActivity::class.java
        ).apply {
            putExtra("tag", true)
        }
    ).toObservable()

    /**
     * If the result bundle has no "data" string, this throws, and the requestScanResult stream
     * fails.
     */
    private fun extractData(bundle: Bundle): String =
        bundle.getString("data") ?: throw IllegalStateException()

    /**
     * 打开扫描，并返回扫描结果
     */
    fun requestScanResult(activity: AppCompatActivity): Observable<String> =
        requestCameraPermission(activity).flatMap { openScanForResult(activity, it) }
            .map(::extractData)
}
