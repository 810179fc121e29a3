/*
 * Decides whether to show a teen-mode prompt and builds it from two values persisted through
 * PreferenceProperty: the last show time and the last fetched dialog config. Each show call
 * refreshes the config in the background but checks the stored copy, so a new config takes effect
 * on a later call.
 */
package ui

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import app.account2.AccountHelper
import app.api.ConfigApi
import app.dialog.DialogBuilder
import app.dialog.DialogManager
import app.rxlifecycle.PreferenceProperty
import app.theme.getColor
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.configs.Configs
import com.weltatix.jike.library.data.server.meta.configs.TeenModeDialogEntry
import route.Navigator
import text.span.ColorClickSpan
import theme.ImageUrls

object TeenModeDialog {

    /**
     * Starts at 0, so the interval check passes the first time the dialog is enabled.
     */
    private var lastShowTs: Long by PreferenceProperty("teen_mode_dialog_last_show_time", 0L)
    private var lastTeenConfig: TeenModeDialogEntry by PreferenceProperty(
        "teen_mode_dialog_last_config",
        TeenModeDialogEntry()
    )

    private fun onTeenConfigLoaded(configs: Configs) {
        // A missing entry keeps the stored config, and a failed request also leaves it unchanged.
        configs.teenModeDialogEntry?.let {
            lastTeenConfig = it
        }
    }

    fun show(context: Context) {
        if (AccountHelper.instance.isTeenModeEnabled()) {
            return
        }
        ConfigApi.getConfigs("teenModeDialog")
                .subscribe({ onTeenConfigLoaded(it) }, {})
        val entry = lastTeenConfig
        if (!entry.enable) {
            return
        }
        // With a 24 h interval (86,400,000 ms) and a last show 3 h ago (10,800,000 ms), the
        // difference is below the interval, so nothing is shown.
        if (System.currentTimeMillis() - lastShowTs < entry.showIntervalMs) {
            return
        }
        // Recorded before the dialog is built, so the interval counts from this attempt.
        lastShowTs = System.currentTimeMillis()

        val message = SpannableStringBuilder()
        message.append(context.getString(R.string.teen_mode_dialog_message))
        message.append("\n")
        // Clicking the span opens TeenGuideFragment and dismisses every dialog of this context.
        val settingSpan = ColorClickSpan { param ->
            param.color = getColor(context, R.color.theme_primary)
            param.clickBlock = {
                Navigator.openFragment(context, TeenGuideFragment::class.java)
                DialogManager.dismissAll(context)
            }
        }
        val start = message.length
        message.append("去设置")
        message.setSpan(settingSpan, start, message.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        DialogBuilder.builder(context)
                .setImageUrl(ImageUrls.foldComment)
                .setMessage(SpannedString(message))
                .setCloseCallback { }
                .setOkText("好的")
                .create()
    }
}
