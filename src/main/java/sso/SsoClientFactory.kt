/*
 * Creates the SsoClient implementation; unless told otherwise, it verifies signatures.
 */
package sso

import android.content.Context

object SsoClientFactory {
  @JvmStatic
  fun create(
    context: Context,
    appId: String,
    verifySignature: Boolean = true
  ): SsoClient =
    SsoClientImpl(context, appId, verifySignature)
}
