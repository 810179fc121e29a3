/*
 * Carries SSO messages between apps. handleIntent checks the sender package, then the checksum,
 * then the command type before handing a parsed request or response to the caller's handler.
 * sendResponse only forwards when the fixed partner package is installed with a version name and
 * passes SignatureVerifier.
 */
package sso

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import share.auth.SendAuthRequest
import share.auth.SendAuthResponse
import io.belvinor.android.jike.sso.stub.jkapi.JkEntryActivity
import app.jmessage.JMessageKeys
import logging.SsoLogger
import app.sdk.request.BaseResponse
import sender.ResponseSender
import app.signing.SignatureHelper

internal class SsoClientImpl constructor(
  private val context: Context,
  private val appId: String,
  private val verifySignature: Boolean
) : SsoClient {
  override fun sendResponse(response: BaseResponse) {
    if (!isJikeAppAvailable() || !response.hasTargetPackage) {
      return
    }

    val bundle = Bundle()
    response.writeToBundle(bundle)

    // Only command type 2 is sent; responses of any other type are dropped without notice.
    if (response.commandType == 2) {
      val request = ResponseSender.Request().apply {
        setExtras(bundle)
        setTransaction(response.targetPackageName)
        setComponentName(JkEntryActivity::class.java.canonicalName)
        setUri("jike://sendresp")
      }
      ResponseSender.send(context, request)
    }
  }

  /**
   * 返回intent是否被处理
   */
  override fun handleIntent(intent: Intent, eventHandler: SsoEventHandler): Boolean {
    val from = intent.getStringExtra(JMessageKeys.appPackage)
    if (from == null || from.isEmpty()) {
      SsoLogger.logError("app package invalid")
      return false
    }

    val content = intent.getStringExtra(JMessageKeys.content)
    val sdkVersion = intent.getIntExtra(JMessageKeys.sdkVersion, 0)
    val targetChecksumBytes = intent.getByteArrayExtra(JMessageKeys.checksum)
    // 验证checksum
    val checksumBytes = SignatureHelper.sign(content, sdkVersion, from)
    // The checksum is recomputed from the content, SDK version and sender package and compared
    // byte for byte; if either side is missing, the intent is rejected.
    if (!checksumMatches(targetChecksumBytes, checksumBytes)) {
      SsoLogger.logError("checksum invalid")
      return false
    }

    val command = intent.getIntExtra("_jkapi_command_type", 0)
    // A missing command extra reads as 0 and is rejected.
    if (command == 0) {
      SsoLogger.logError("type invalid")
      return false
    }

    SsoLogger.debug("handle intent, cmd = $command")

    when (command) {
      // Command 1 wraps the extras as a request and command 2 wraps them as a response; any other
      // value reports the intent as unhandled.
      1 -> {
        eventHandler.onRequest(
          SendAuthRequest(intent.extras!!)
        )
        return true
      }

      2 -> {
        eventHandler.onResponse(
          SendAuthResponse(intent.extras!!)
        )
        return true
      }

      else -> {
        return false
      }
    }
  }

  fun isJikeAppAvailable(): Boolean =
    context.isPackageInstalled("com.weltatix.jike") &&
        SignatureVerifier.verifyPackageSignature(context, "com.weltatix.jike", verifySignature)

  /**
   * Null on either side counts as a mismatch.
   */
  private fun checksumMatches(bytes1: ByteArray?, bytes2: ByteArray?): Boolean =
    bytes1 != null && bytes2 != null &&
        bytes1.contentEquals(bytes2)

  /**
   * Counts as installed only if the lookup succeeds and reports a non-empty versionName; a missing
   * package throws and yields false.
   */
  private fun Context.isPackageInstalled(packageName: String): Boolean =
    try {
      packageManager.getPackageInfo(packageName, 0)
        ?.versionName
        .isNullOrEmpty()
        .not()
    } catch (e: PackageManager.NameNotFoundException) {
      false
    }

  companion object
}
