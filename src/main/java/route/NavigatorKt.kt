/*
 * Thin wrappers that forward to Navigator, as Context extensions or as plain functions taking the
 * context first; apart from building an explicit Intent for an activity class, they add no logic.
 */
package route

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment

/*
 * The Navigator calls in the form callers write them: on the context, or as plain functions.
 */

fun Context.startIntentSafely(intent: Intent) = Navigator.startIntentSafely(this, intent)

fun Context.openFragment(clazz: Class<out Fragment>, bundle: Bundle? = null) = Navigator.openFragment(this, clazz, bundle)

fun Context.createFragmentIntent(clazz: Class<out Fragment>, bundle: Bundle? = null): Intent =
    Navigator.createFragmentIntent(this, clazz, bundle)

fun Context.openUrl(url: String?) = Navigator.openUrl(this, url)

fun Context.navigateTo(url: String?) = Navigator.openUrl(this, url)

/**
 * Only this form forwards isLoginForbid; the openUrl extension passes none.
 */
fun openUrl(context: Context, url: String?, isLoginForbid: Boolean = false) = Navigator.openUrl(context, url, isLoginForbid)

fun Context.startActivity(clazz: Class<out Activity>) = Navigator.startIntentSafely(this, Intent(this, clazz))

/**
 * Without JvmName this would clash in Java with the extension above, which compiles to the same
 * static signature.
 */
@JvmName("startActivityOf")
fun startActivity(context: Context, clazz: Class<out Activity>) = context.startActivity(clazz)
