/*
 * Wraps Sentry for the app: init starts the Android SDK with its options, and the other methods
 * send exceptions, device identity tags, the signed-in user and screen-view breadcrumbs to the SDK
 * that init set up.
 */
package app.sdk

import android.content.Context
import app.page.ContentInfo
import app.util.AndroidUtil
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.library.data.server.meta.user.User
import device.identity.DeviceIdentity
import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions

object CrashReporter {
    private fun configureOptions(buildDebug: Boolean, options: SentryAndroidOptions) {
        // Debug logging follows whether the app is debuggable, while the environment and buildType
        // tag are the same fixed values in every build.
        options.isDebug = buildDebug
        options.environment = "prod"
        options.setTag("buildType", "release")
    }

    fun init(context: Context) {
        val buildDebug = AndroidUtil.isDebuggable()
        SentryAndroid.init(context) { configureOptions(buildDebug, it) }
    }

    fun captureException(e: Throwable) {
        Sentry.captureException(e)
    }

    fun syncIdentityTags(identity: DeviceIdentity) {
        identity.toMap().forEach { (key, value) ->
            val tagKey = "identity.$key"
            // Each identity entry becomes an identity.<key> tag; an empty value removes that tag
            // so an earlier value does not stay attached.
            if (value.isNotEmpty()) {
                Sentry.setTag(tagKey, value)
            } else {
                Sentry.removeTag(tagKey)
            }
        }
    }

    fun setUser(user: User) {
        io.sentry.protocol.User().apply {
            id = user.id()
            username = user.screenName()
            Sentry.setUser(this)
        }
    }

    fun addScreenBreadcrumb(pageName: PageName, ref: ContentInfo?) {
        Breadcrumb.ui("app_screen_view", pageName.name).apply {
            // Reference id and type are attached only when a referring content item is given.
            ref?.let {
                setData("ref_id", it.name)
                setData("ref_type", it.type.name)
            }
            Sentry.addBreadcrumb(this)
        }
    }
}
