/*
 * Shows two push-notification switches that start disabled, loads the account profile, and then
 * sets each switch from the loaded preferences, attaches a change handler and enables it. Each
 * handler sends a "push_set_click" analytics event and a preference update. The lambda passed to G
 * calls reverseChecked on the same switch. Every request goes through RequestUtils.bindUntil with
 * this activity.
 */
package com.weltatix.jike.bu.setting.ui

import com.ralrero.jike.proto.PageName
import com.weltatix.jike.core.util.ViewUtils
import com.weltatix.jike.databinding.ActivitySettingsPushBinding
import com.weltatix.jike.global.AppSession
import com.weltatix.jike.net.api.AccountApi
import com.weltatix.jike.track.Analytics
import com.weltatix.jike.ui.binding.RgBindingActivity
import com.weltatix.jike.util.RequestUtils

import h.b.w

class SettingsPushActivity : RgBindingActivity<ActivitySettingsPushBinding>(ActivitySettingsPushBinding::inflate) {

    override fun getPageName() = PageName.SETTINGS_PUSH

    /**
     * The binding is the receiver here, so layContainer and both switches are referenced directly.
     */
    override fun ActivitySettingsPushBinding.onBindingCreated() {
        ViewUtils.setup(layContainer)

        // Switches stay disabled until the preferences have been loaded
        swPushFollowed.setSwEnable(false)
        swPushAction.setSwEnable(false)

        RequestUtils.bindUntil(
            AccountApi.getProfile()
                .n0 { it.user.preferences }
                .E0(w.l0(AppSession.instance().trigger()))
                .I {
                    // The event is shared by both switches: title comes from the switch and
                    // content from the new state, so turning a switch off sends "OFF".
                    fun onCheckChangeAction(title: String, isOn: Boolean) {
                        Analytics.with(activity())
                            .name("push_set_click")
                            .info {
                                this.title = title
                                content = if (isOn) "ON" else "OFF"
                            }
                            .send()
                    }
                    swPushFollowed.apply {
                        // isChecked is assigned before setSwCheckAction, so the initial value is
                        // set while this block has attached no action yet.
                        isChecked = it.followedNotificationOn
                        setSwCheckAction { isOn ->
                            onCheckChangeAction(swPushFollowed.title, isOn)
                            RequestUtils.bindUntil(
                                AccountApi.updateUserPreference("followedNotificationOn", isOn)
                                    // Revert the switch when the update fails
                                    .G { swPushFollowed.reverseChecked() },
                                activity()
                            ).a()
                        }
                        // Enabling comes last, after the loaded state and the handler are both in
                        // place.
                        setSwEnable(true)
                    }
                    swPushAction.apply {
                        isChecked = it.operationNotificationOn
                        setSwCheckAction { isOn ->
                            onCheckChangeAction(swPushAction.title, isOn)
                            RequestUtils.bindUntil(
                                AccountApi.updateUserPreference("enableOperationPush", isOn)
                                    // Revert the switch when the update fails
                                    .G { swPushAction.reverseChecked() },
                                activity()
                            ).a()
                        }
                        setSwEnable(true)
                    }
                },
            activity()
        ).a()
    }
}
