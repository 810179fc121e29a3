/*
 * Resolves strings, colors, dimensions, the status bar height and resource URIs through the
 * application context app, so code with no context at hand can reach resources; it also inflates
 * layouts and copies text to the clipboard. Many methods are other names for getString, getDimen
 * or the same app.getString call, and give the same result for the same arguments. dimenPixelSize,
 * inflate and toUri use the context they are given instead of app.
 */
package com.weltatix.jike.core.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.util.app

/**
 * Resource look-ups against the application context, for code that has no context at hand.
 */
object ResourceUtils {

    @JvmStatic
    fun getString(@StringRes id: Int): String = app.getString(id)

    @JvmStatic
    fun getString(@StringRes id: Int, vararg args: Any?): String = app.getString(id, *args)

    @JvmStatic
    fun string(@StringRes id: Int): String = getString(id)

    @JvmStatic
    fun formatString(@StringRes id: Int, vararg args: Any?): String = app.getString(id, *args)

    @JvmStatic
    fun format(@StringRes id: Int, vararg args: Any?): String = app.getString(id, *args)

    @JvmStatic
    fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(app, id)

    /** Size in whole pixels, rounded as [android.content.res.Resources.getDimensionPixelSize] does. */
    @JvmStatic
    fun getDimen(@DimenRes id: Int): Int = app.resources.getDimensionPixelSize(id)

    @JvmStatic
    fun dimen(@DimenRes id: Int): Int = getDimen(id)

    @JvmStatic
    fun getDimenPx(@DimenRes id: Int): Int = getDimen(id)

    @JvmStatic
    fun getDimensionPixel(@DimenRes id: Int): Int = getDimen(id)

    @JvmStatic
    fun getDimensionPixelSize(@DimenRes id: Int): Int = getDimen(id)

    @JvmStatic
    fun dimenPixelSize(context: Context, @DimenRes id: Int): Int = context.resources.getDimensionPixelSize(id)

    /**
     * Keeps the fraction that getDimen rounds away, so a 1.5 px dimension comes back as 1.5 here
     * but 2 from getDimen.
     */
    @JvmStatic
    fun getDimension(@DimenRes id: Int): Float = app.resources.getDimension(id)

    @JvmStatic
    val statusBarHeight: Int
        get() {
            // getIdentifier returns 0 when the platform has no dimen by that name, and the getter
            // then reports a height of 0.
            val id = app.resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (id > 0) app.resources.getDimensionPixelSize(id) else 0
        }

    /**
     * Attaches to parent only when one is given, and LayoutInflater then returns the parent
     * itself, not the inflated layout's root.
     */
    @JvmStatic
    @JvmOverloads
    fun inflate(context: Context, @LayoutRes layout: Int, parent: ViewGroup? = null): View =
        LayoutInflater.from(context).inflate(layout, parent, parent != null)

    @JvmStatic
    fun copyToClipboard(text: CharSequence?) {
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
    }

    /** android.resource://<package>/<type>/<name> for a resource id. */
    @JvmStatic
    fun toUri(context: Context, id: Int): Uri {
        val res = context.resources
        return Uri.Builder()
            .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
            .authority(res.getResourcePackageName(id))
            .appendPath(res.getResourceTypeName(id))
            .appendPath(res.getResourceEntryName(id))
            .build()
    }
}
