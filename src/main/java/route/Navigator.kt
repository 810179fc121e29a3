/*
 * Launches screens and URLs from any Context: fragments are wrapped in a host activity intent,
 * URLs are rewritten by a chain of UriResolver instances and handed to Router, and short links are
 * fetched over the network before being opened. install2 must run first, because jumpTo throws
 * IllegalStateException while redirectUri is unset, and both stored functions are shared by every
 * later jump. Every launch here except launchForResult and startActivityAwait goes through
 * startIntentSafely, which logs failures instead of throwing them.
 */
package route

import app.activityresult.TransferResultLauncher
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import app.theme.toBundle
import com.weltatix.jike.component.navigator.FullScreenFragmentActivity
import com.weltatix.jike.component.navigator.RgFragHubActivity
import app.logging.LogForest
import logging.logDebug
import logging.logError
import app.net.NetworkManager
import app.router.Router
import router.callback.RouteListener
import io.reactivex.Maybe
import io.reactivex.Single
import app.util.ClipboardHelper
import app.util.ContextUtils
import app.util.RxUtils
import app.util.UrlUtils

object Navigator {
    /**
     * Invoked on each HTTP jump, so the redirect-service address is read again every time rather
     * than cached.
     */
    private lateinit var redirectUri: () -> Uri
    /**
     * Whatever this returns for the listener built in jumpTo is the listener Router actually
     * receives.
     */
    private lateinit var routeLogger: ((RouteListener) -> RouteListener)

    @JvmStatic
    fun createFragmentIntent(context: Context, clazz: Class<out Fragment>,
                             bundle: Bundle? = null, activityClazz: Class<out Activity> = RgFragHubActivity::class.java): Intent {
        val intent = Intent(context, activityClazz)
        // The fragment class is stored under "fragment_hub" and the caller's bundle is merged
        // afterwards, so a caller key of "fragment_hub" replaces it.
        val arguments = ("fragment_hub" to clazz).toBundle()
        if (bundle != null) {
            arguments.putAll(bundle)
        }
        intent.putExtras(arguments)
        return intent
    }

    @JvmStatic
    @SuppressLint("QueryPermissionsNeeded")
    fun startIntentSafely(context: Context, intent: Intent) {
        try {
            val contextUnwrap = ContextUtils.unwrapContext(context)
            val resolveInfo = intent.resolveActivityInfo(context.packageManager, 0)
            // NEW_TASK is added unless the intent resolves to an activity in this app's own
            // package and the unwrapped context is an Activity. An intent that resolves to nothing
            // also gets the flag, as does any launch from a non-Activity context, which Android
            // requires.
            if (resolveInfo?.packageName == context.packageName && contextUnwrap is Activity) {
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            contextUnwrap.startActivity(intent)
        } catch (e: Throwable) {
            logError(throwable = e) { "start activity failed" }
        }
    }

    @JvmStatic
    fun startActivity(context: Context, clazz: Class<out Activity>) {
        val intent = Intent(context, clazz)
        startIntentSafely(context, intent)
    }

    fun jumpTo(context: Context, url: String, isLoginForbid: Boolean = false, pageDurationKey: String? = null) {
        if (!Navigator::redirectUri.isInitialized) {
            throw IllegalStateException("You must call install() method first!")
        }
        // An empty url is a silent no-op.
        if (TextUtils.isEmpty(url)) {
            return
        }
        var jumpUrl = url
        LogForest.debug("jump url $jumpUrl")

        // Only http(s) URLs are rewritten, and only when isLoginForbid is false; other URLs, such
        // as app schemes, reach Router unchanged.
        if (UrlUtils.isHttpUrl(jumpUrl)) {
            if (!isLoginForbid) {
                jumpUrl = UrlUtils.withHttpsScheme(jumpUrl)
                val rawUrl = jumpUrl
                val redirectUri = redirectUri()
                // The sequence is lazy, so resolvers run in order and stop at the first non-null
                // result. RedirectServiceResolver never returns null, so jumpUri is non-null here
                // and any URL the two regex resolvers skip becomes a web-page route. With
                // pageDurationKey "k", the result gets page_duration_key=k appended.
                val jumpUri = listOf(
                        appResolver,
                        webResolver,
                        RedirectServiceResolver(redirectServiceUrl = redirectUri)
                ).asSequence()
                        .mapNotNull { it.resolve(context, rawUrl) }
                        .firstOrNull()
                logDebug { "Redirect from $rawUrl to $jumpUri" }
                if (jumpUri != null) {
                    jumpUrl = if (pageDurationKey != null) {
                        jumpUri.buildUpon().appendQueryParameter("page_duration_key", pageDurationKey).build().toString()
                    } else {
                        jumpUri.toString()
                    }
                }
            }
        }
        // onStart opens the route's own URI when the response carries one, otherwise the final
        // jumpUrl, as an ACTION_VIEW intent; any exception while obtaining the URI skips the
        // launch instead of propagating.
        val listener = routeLogger(object : RouteListener {
            override fun onStart(routeResponse: RouteResponse) {
                runCatching {
                    routeResponse.data?.uri ?: Uri.parse(jumpUrl)
                }.getOrNull()?.let { uri ->
                    LogForest.debug("jump scheme ${uri.scheme.orEmpty()}")
                    startIntentSafely(context, Intent(Intent.ACTION_VIEW, uri))
                }
            }

            override fun onEnd(routeResponse: RouteResponse) {
            }
        })
        Router.handlePath(context, jumpUrl, listener)
    }

    @JvmStatic
    fun openFragment(context: Context, clazz: Class<out Fragment>, bundle: Bundle? = null) {
        val intent = createFragmentIntent(context, clazz, bundle)
        startIntentSafely(context, intent)
    }

    @JvmStatic
    fun openFullScreenFragment(context: Context, clazz: Class<out Fragment>, bundle: Bundle? = null, needSingleTop: Boolean = false) {
        val intent = createFragmentIntent(context, clazz, bundle, FullScreenFragmentActivity::class.java)
        if (needSingleTop) {
            // Assigning replaces any flags already on the intent; startIntentSafely may still add
            // NEW_TASK afterwards.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        startIntentSafely(context, intent)
    }

    @JvmStatic
    fun openUrl(context: Context, url: String?, isLoginForbid: Boolean = false, pageDurationKey: String? = null, callback: (() -> Unit)? = null) {
        if (url.isNullOrEmpty()) {
            return
        }
        // Non-matching URLs jump at once. For matching ones, a network failure still jumps to the
        // original URL with isLoginForbid false, and callback runs after success or failure, but
        // only in this branch.
        if (!ClipboardHelper.urlPattern.matcher(url).find()) {
            jumpTo(context, url, isLoginForbid, pageDurationKey)
        } else {
            // Resolve the short link first, then open the location it redirects to
            Single.fromCallable { NetworkManager.cleanCache.get(url).execute() }
                    .compose(RxUtils.uiTransformer())
                    .doOnError { jumpTo(context, url, false, pageDurationKey) }
                    .doOnSuccess {
                        var redirectUrl = url
                        // Prefers the Location header, then the URL of the request the response
                        // ended on, then the input. An unchanged result means no redirect, so the
                        // URL is jumped to directly; otherwise the new location is opened
                        // recursively without pageDurationKey or callback, and it may itself be
                        // another short link.
                        val location = it.response?.header("Location") ?: it.response?.request?.url?.toString() ?: redirectUrl
                        if (location == url) {
                            jumpTo(context, url, isLoginForbid, pageDurationKey)
                        } else {
                            openUrl(context, location, isLoginForbid)
                        }
                    }
                    .doFinally { callback?.invoke() }
                    .subscribe({}, { logError(throwable = it) { "resolve short link failed" } })
        }
    }

    /**
     * Calling this again replaces both functions for all later jumps.
     */
    fun install2(redirectUri: (() -> Uri), routeLogger: ((RouteListener) -> RouteListener)) {
        this.redirectUri = redirectUri
        this.routeLogger = routeLogger
    }

    fun startActivityAwait(context: Context, intent: Intent): Maybe<Bundle> {
        val activity = ContextUtils.getAppCompatActivity(context)
        // The result arrives as a Maybe<Bundle> from a TransferResultLauncher bound to the
        // AppCompatActivity found from context.
        return TransferResultLauncher(activity).getResult(intent)
    }

    fun launchForResult(context: Context, intent: Intent, requestCode: Int) {
        val contextUnwrap = ContextUtils.unwrapContext(context)
        // The cast throws ClassCastException if the unwrapped context is not an Activity. Nothing
        // is caught here, unlike startIntentSafely, and the result returns to that activity's
        // onActivityResult with requestCode.
        val activity = contextUnwrap as Activity
        activity.startActivityForResult(intent, requestCode)
    }
}
