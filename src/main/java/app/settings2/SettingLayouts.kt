/*
 * Runs a SettingsLayoutBuilder block with the container's context and adds every collected view in
 * order, giving views without their own layout params a full-width, wrap-content default.
 */
package app.settings2

import android.view.ViewGroup
import android.widget.LinearLayout

object SettingLayouts {
@JvmStatic
fun populate(container: LinearLayout, builder: SettingsLayoutBuilder.() -> Unit) {
    val layoutBuilder = SettingsLayoutBuilder(container.context)
    layoutBuilder.builder()
    val defaultLayoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    layoutBuilder.allViews.forEach { view ->
        val lp = view.layoutParams ?: defaultLayoutParams
        container.addView(view, lp)
    }
}
}
