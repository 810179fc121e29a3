/*
 * Opens account screens by building explicit intents with string extras and passing them to
 * startIntentSafely, and runs third-party OAuth as suspend calls. requestOAuth gets each
 * platform's result through awaitPlatformResult, which suspends on a continuation that
 * OAuthResultCallback resumes, then turns that result into an SsoToken; only the WECHAT path adds
 * a network call. requestOAuthResult wraps requestOAuth so callers receive the failure kind as an
 * SsoResult value instead of a thrown exception. pickCountryCode exposes a fragment's result
 * Bundle as a Single.
 */
package app.account

import account.OauthPlatform
import account.setting.AccountSettingsFragment
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.OperationCanceledException
import app.account2.BindPhoneUiOption
import app.account2.LoginService
import app.activityresult.TransferResultLauncher
import app.net.NetworkManager
import app.platform.AppNotInstalledException
import app.platform.Platform
import app.platform.PlatformDispatcher
import app.platform.PlatformException
import app.platform.PlatformListener
import app.qqlogin.QqOAuthManager
import app.services.ServiceLocator
import app.sso.SsoResult
import app.sso.SsoToken
import app.util.ContextUtils
import com.weltatix.jike.business.account.model.WechatToken
import com.weltatix.jike.business.account.ui.AccountBindPhoneActivity
import com.weltatix.jike.business.account.ui.AccountInputDynamicCodeActivity
import com.weltatix.jike.business.account.ui.AccountLoginByDynamicCodeActivity
import com.weltatix.jike.business.account.ui.AccountLoginByPasswordActivity
import com.weltatix.jike.business.account.ui.AccountSafetyVerificationActivity
import com.weltatix.jike.business.account.ui.CountryCodeFragment
import com.weltatix.jike.business.account.ui.LoginActivity
import com.weltatix.jike.business.account.ui.ResetPasswordActivity
import com.weltatix.jike.business.account.ui.RetrievePasswordActivity
import com.weltatix.jike.business.account.ui.SettingsAccountActivity
import com.weltatix.jike.jkapi.JkAuthActivity
import kotlinx.coroutines.rx2.awaitSingle
import io.reactivex.Single
import io.belvinor.android.sso.login.wx.WechatOAuth
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import route.createFragmentIntent
import route.openFragment
import route.openUrl
import route.startIntentSafely
import weibo2.WeiboLogin

class AccountNavigatorImpl : LoginService {

    override fun logout(context: Context) {
        context.startIntentSafely(Intent(context, SettingsAccountActivity::class.java))
    }

    override fun login(context: Context, clearTask: Boolean) {
        val intent = Intent(context, LoginActivity::class.java)
        if (clearTask) {
            // Together these flags start the login screen in a new task after clearing the
            // existing one, so pressing back cannot return to screens from before the login.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        context.startIntentSafely(intent)
    }

    override fun bindPhone(context: Context, uiOption: BindPhoneUiOption?) {
        Intent(context, AccountBindPhoneActivity::class.java)
            .putExtra("loginUiParam", uiOption)
            .let { context.startIntentSafely(it) }
    }

    fun openDynamicCodeInput(context: Context, countryCode: String, phone: String, action: String) {
        // The keys "countryCode", "phone" and "codeAction" match the ones openResetPassword sets;
        // openSafetyVerification reuses "codeAction" as well.
        val intent = Intent(context, AccountInputDynamicCodeActivity::class.java)
            .putExtra("countryCode", countryCode)
            .putExtra("phone", phone)
            .putExtra("codeAction", action)
        context.startIntentSafely(intent)
    }

    fun openPasswordLogin(context: Context, countryCode: String, phone: String) {
        val intent = Intent(context, AccountLoginByPasswordActivity::class.java)
            .putExtra("countryCode", countryCode)
            .putExtra("phone", phone)
        context.startIntentSafely(intent)
    }

    fun openDynamicCodeLogin(context: Context) {
        context.startIntentSafely(
            Intent(context, AccountLoginByDynamicCodeActivity::class.java)
        )
    }

    fun openAccountPage(context: Context) {
        context.openFragment(AccountSettingsFragment::class.java)
    }

    fun openJkAuth(context: Context, extra: Bundle) {
        Intent(context, JkAuthActivity::class.java)
            .putExtras(extra)
            .let { context.startIntentSafely(it) }
    }

    fun openUrl(context: Context, url: String) {
        context.openUrl(url)
    }

    /**
     * Suspends until the platform answers, then builds the token; a cancel, platform error or
     * network error is thrown. Any enum value besides WECHAT, QQ and WEIBO throws
     * IllegalArgumentException.
     */
    suspend fun requestOAuth(context: Context, platform: OauthPlatform): SsoToken {
        return when (platform) {
            OauthPlatform.WECHAT -> {
                // This platform returns only an authorization code. The code is sent as the "code"
                // parameter to the token endpoint, and the emitted WechatToken supplies openId and
                // accessToken. awaitSingle throws if the stream errors or emits no single item.
                awaitPlatformResult(context, WechatOAuth).code
                    .let {
                        NetworkManager
                            .createTypedCall("/users/getWechatAccessToken", WechatToken::class)
                            .param("code", it)
                            .toObservable()
                            .awaitSingle()
                    }
                    .let { SsoToken(platform, it.openId, it.accessToken) }
            }
            OauthPlatform.QQ -> {
                awaitPlatformResult(context, QqOAuthManager)
                    .run {
                        // userInfo is turned into a string and parsed back by the shared json
                        // service into a generic Any, so the token carries a plain parsed
                        // structure. When userInfo is null the fourth argument is null.
                        val typedUserInfo = userInfo
                            ?.toString()
                            ?.let { ServiceLocator.json.fromJson(it, Any::class.java) }
                        SsoToken(platform, openId, token, typedUserInfo)
                    }
            }
            OauthPlatform.WEIBO -> {
                awaitPlatformResult(context, WeiboLogin)
                    .run { SsoToken(platform, this.uId, token) }
            }
            else -> throw IllegalArgumentException("unsupported oauth platform")
        }
    }

    suspend fun requestOAuthResult(context: Context, platform: OauthPlatform): SsoResult =
        try {
            logger.info { "request oauth $platform" }
            requestOAuth(context, platform)
                .also { logger.info { "oauth success $platform" } }
                .let { SsoResult.Success(it) }
        } catch (e: Throwable) {
            // The order of the checks sets the category. AppNotInstalledException becomes
            // NotInstalled, and OperationCanceledException (the one onCancel creates) becomes
            // Cancelled. Every other Throwable, including network errors and the
            // unsupported-platform exception, becomes Failure.
            when (e) {
                is AppNotInstalledException -> SsoResult.NotInstalled(e).also {
                    logger.error(e) { "app is not install" }
                }
                is OperationCanceledException -> SsoResult.Cancelled(e).also {
                    logger.error(e) { "oauth cancelled" }
                }
                else -> SsoResult.Failure(e).also {
                    logger.error(e) { "oauth unknown failure" }
                }
            }
        }

    /**
     * countryCode and phone default to null; the keys are still put on the intent, with null
     * values.
     */
    fun openResetPassword(context: Context, countryCode: String? = null, phone: String? = null, action: String) {
        context.startIntentSafely(
            Intent(context, ResetPasswordActivity::class.java)
                .putExtra("countryCode", countryCode)
                .putExtra("phone", phone)
                .putExtra("codeAction", action)
        )
    }

    fun openRetrievePassword(context: Context) {
        context.startIntentSafely(
            Intent(context, RetrievePasswordActivity::class.java)
        )
    }

    fun pickCountryCode(context: Context): Single<String> {
        val activity = ContextUtils.getAppCompatActivity(context)
        // The launcher opens CountryCodeFragment and emits its result Bundle. The "data" string in
        // that Bundle becomes the Single's value, so a result without "data" fails the Single
        // through extractData.
        return TransferResultLauncher(activity)
            .getResult(context.createFragmentIntent(CountryCodeFragment::class.java))
            .map { it.extractData() }
            .toSingle()
    }

    fun openSafetyVerification(context: Context, action: String, type: String){
        context.startIntentSafely(
            Intent(context, AccountSafetyVerificationActivity::class.java)
                .putExtra("codeAction", action)
                .putExtra("type", type)
        )
    }

    /**
     * The !! throws NullPointerException when the Bundle has no "data" string.
     */
    private fun Bundle.extractData(): String = getString("data")!!

    private suspend fun <T> awaitPlatformResult(context: Context, platform: Platform<T>): T {
        val activity = ContextUtils.getAppCompatActivity(context)
        // Suspends until OAuthResultCallback resumes cont. withPlatform starts the platform's flow
        // from the resolved activity and reports back through the callback.
        return suspendCancellableCoroutine { cont ->
            PlatformDispatcher.withPlatform(activity, platform, OAuthResultCallback(cont))
        }
    }

    /**
     * Resumes the suspended caller with the first outcome only. Each isActive check skips
     * callbacks that arrive after the coroutine was cancelled or already resumed, because resuming
     * a continuation a second time throws IllegalStateException.
     */
    private class OAuthResultCallback<T>(
        private val continuation: CancellableContinuation<T>
    ) : PlatformListener<T> {

        override fun onSuccess(value: T) {
            if (continuation.isActive) {
                continuation.resume(value)
            }
        }

        override fun onCancel() {
            if (continuation.isActive) {
                // The platform's cancel is raised as OperationCanceledException so that
                // requestOAuthResult reports it as Cancelled rather than Failure.
                val e = OperationCanceledException()
                continuation.resumeWithException(e)
            }
        }

        override fun onError(exception: PlatformException) {
            if (continuation.isActive) {
                continuation.resumeWithException(exception)
            }
        }
    }
}
