/*
 * Holds page UI settings as strings, with the defaults below, and converts them on read: flags
 * through toBoolean, colors through Color.parseColor.
 */
package io.belvinor.android.webview.hybrid.scheme.ui

import android.graphics.Color
import androidx.annotation.Keep

@Keep
class WebUiParam {
    private var backgroundDarkColor: String? = null

    private var backgroundLightColor: String? = null

    private var headerBackgroundColor: String? = null

    private var headerForegroundColor: String? = null

    /**
     * Flags are stored as text; toBoolean yields true only for "true", ignoring case, so any other
     * value reads as false.
     */
    private var displayHeader: String = "true"

    private var displayFooter: String = "true"

    private var displayHeaderShareIcon: String = "true"

    private var disableLongPress: String = "false"

    private var disablePanBack: String = "false"

    /**
     * A null or unparseable color string returns null instead of throwing, because runCatching
     * catches both the !! and parseColor failures.
     */
    fun backgroundDarkColor() = runCatching {
        Color.parseColor(backgroundDarkColor!!)
    }.getOrNull()

    fun backgroundLightColor() = runCatching {
        Color.parseColor(backgroundLightColor!!)
    }.getOrNull()

    fun disableLongPress() = disableLongPress.toBoolean()

    fun disablePanBack() = disablePanBack.toBoolean()

    fun displayFooter() = displayFooter.toBoolean()

    fun displayHeader() = displayHeader.toBoolean()

    fun displayHeaderShareIcon() = displayHeaderShareIcon.toBoolean()

    fun headerBackgroundColor() = runCatching {
        Color.parseColor(headerBackgroundColor!!)
    }.getOrNull()

    fun headerForegroundColor() = runCatching {
        Color.parseColor(headerForegroundColor!!)
    }.getOrNull()
}
