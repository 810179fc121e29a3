/*
 * Relays incoming SSO intents and then always closes. Both onCreate and onNewIntent route the
 * intent through handleIntent, which runs in a lifecycle coroutine. It either opens a pending
 * share or passes the intent to the SSO client with this activity as its event handler. onRequest
 * handles auth requests. If the account is verified, the request goes to the auth screen.
 * Otherwise login starts and the request is answered with status -4.
 */
package com.weltatix.jike.jkapi

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.account.AccountAppLike
import share.auth.SendAuthRequest
import app.dismiss.Dismissible
import kotlinx.coroutines.launch
import lifecycle.LifecycleAware
import app.account2.AccountService
import app.request.respondWithStatus
import app.sdk.request.BaseRequest
import app.sdk.request.BaseResponse
import app.init.ServiceRegistry
import app.share10.ShareHost
import sso.SsoEventHandler

class JKEntryActivity : AppCompatActivity(),
  SsoEventHandler, Dismissible, LifecycleAware {
  /**
   * Services are looked up in the registry lazily, on first use.
   */
  private val shareHost by lazy {
    ServiceRegistry.requireService(ShareHost::class)
  }
  private val accountService by lazy {
    ServiceRegistry.requireService(AccountService::class)
  }

  private val accountNavigator by lazy { AccountAppLike.storeInstance }
  private val ssoClient by lazy { AccountAppLike.jkApi }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    handleIntent(intent)
  }

  // As the built activities answer (CoreActivity): only while it is neither closing nor gone.
  override fun canDismiss() = !isFinishing && !isDestroyed

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    handleIntent(intent)
  }

  private fun handleIntent(intent: Intent) {
    lifecycleScope.launch {
      try {
        // A pending share takes priority; the intent is then not passed to the SSO client.
        if (shareHost.hasPendingShare()) {
          shareHost.pendingShare().open(this@JKEntryActivity)
        } else {
          // The account service is prepared before the SSO client handles the intent.
          accountService.prepare()
          ssoClient.handleIntent(intent, this@JKEntryActivity)
        }
      } finally {
        // This activity only relays the intent, so it always closes without animation
        overridePendingTransition(0, 0)
        finish()
      }
    }
  }

  override fun onRequest(req: BaseRequest) {
    when (req) {
      is SendAuthRequest -> {
        if (accountService.isVerified()) {
          val bundle = Bundle()
          // The request is written into a bundle so the auth screen receives its fields.
          req.writeToBundle(bundle)
          accountNavigator.openJkAuth(this, bundle)
        } else {
          accountService.loginService.login(this)
          // The caller is answered right away with status -4 while login proceeds.
          ssoClient.respondWithStatus(req, -4, "require login")
        }
      }

      else -> return
    }
  }

  /**
   * Responses are ignored here.
   */
  override fun onResponse(resp: BaseResponse) {
  }
}
