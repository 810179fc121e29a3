/*
 * Checks whether a package's signing certificates include one equal to a string resource,
 * comparing lowercase hex text. verifyPackageSignature reads certificates with the API that fits
 * the OS level and passes them to matchesSignature; when verifySignature is false, it skips all
 * checks and passes.
 */
package sso

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import io.belvinor.android.jike.sso.R
import logging.SsoLogger
import java.util.Locale

/**
 * 签名校验
 *
 */
internal object SignatureVerifier {
  /**
   * Evaluated once; on API 28 and later, certificates come from signingInfo.
   */
  private val isPieOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

  @JvmStatic
  fun matchesSignature(
    signatures: Array<Signature>,
    signatureStr: String
  ): Boolean {
    var valid = false
    for (sig in signatures) {
      // Lowercased with Locale.US so the result does not depend on the device locale; signatureStr
      // matches only if it is already lowercase.
      val caller = sig.toCharsString().lowercase(Locale.US)
      SsoLogger.debug("check signature: $caller")
      if (caller == signatureStr) {
        valid = true
        break
      }
    }

    if (valid) {
      SsoLogger.debug("signature pass")
    }

    return valid
  }

  @JvmStatic
  fun verifyPackageSignature(
    context: Context,
    packageName: String,
    verifySignature: Boolean
  ): Boolean =
    if (!verifySignature) {
      logging.SsoLogger.debug("ignore jike app signature validation")
      true
    } else {
      val packageInfo: PackageInfo = try {
        context.packageManager
          .getPackageInfo(
            packageName,
            if (isPieOrLater) PackageManager.GET_SIGNING_CERTIFICATES else PackageManager.GET_SIGNATURES
          )
      } catch (e: Exception) {
        // Any lookup failure, including a package that is not installed, fails verification.
        return false
      }

      val signatures = packageInfo.let {
        if (isPieOrLater) {
          val signingInfo = it.signingInfo
          // With a single signer, the certificate history is checked, so an older rotated
          // certificate can also match.
          if (signingInfo.hasMultipleSigners()) {
            logging.SsoLogger.debug("multiple signers")
            signingInfo.apkContentsSigners
          } else {
            logging.SsoLogger.debug("single signer")
            signingInfo.signingCertificateHistory
          }
        } else {
          @Suppress("DEPRECATION")
          it.signatures
        }
      }

      val signatureStr = context.getString(R.string.jksso_jk_signature)
      matchesSignature(signatures, signatureStr)
    }
}
