/*
 * Privacy settings screen that shows a block-list entry and four switches, seeded from the user's
 * profile preferences loaded from the server. All switches start disabled and are enabled once
 * preferences are available. Each switch is enabled only after its checked state has been set.
 * Toggling a switch sends that single preference to the server, and the switch reverts if the
 * update call reports failure. The phone and Weibo switches are made visible only when the account
 * has that binding.
 */
package com.weltatix.jike.business.setting.ui

import android.os.Bundle
import android.view.View
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.event.user.PrivacySettingChangedEvent
import com.weltatix.jike.analytics.Analytics
import com.weltatix.jike.business.setting.ui.block.BlockFragment
import com.weltatix.jike.util.ViewUtils
import com.weltatix.jike.library.data.server.meta.user.UserPreferences
import com.weltatix.jike.global.AccountManager
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.global.event.EventBus
import com.weltatix.jike.model.api.AccountApi
import com.weltatix.jike.ui.fragment.BaseFragment
import com.weltatix.jike.view.widget.RgSettingTab
import com.b.a.b.RxView

/**
 * 隐私设置
 */
class PrivateSettingsFragment : BaseFragment() {

    @BindView(R.id.lay_block)
    lateinit var layBlock: View
    @BindView(R.id.lay_hide_topics)
    lateinit var layHideTopics: RgSettingTab
    @BindView(R.id.lay_hide_phone)
    lateinit var layHidePhone: RgSettingTab
    @BindView(R.id.lay_hide_weibo)
    lateinit var layHideWeibo: RgSettingTab
    @BindView(R.id.lay_block_stranger_send_message)
    lateinit var layBlockStrangerChat: RgSettingTab

    /**
     * Guests have no block list, so the entry is hidden. For logged-in users, a click opens
     * BlockFragment.
     */
    override fun setupView(view: View, savedInstanceState: Bundle?) {
        ViewUtils.setupContainer(view.findViewById<View>(R.id.lay_container))

        if (!AccountManager.instance().isLoggedIn()) {
            layBlock.visibility = View.GONE
        } else {
            RxView.c(layBlock)
                    .b {
                        Navigator.openFragment(activity(), BlockFragment::class.java)
                    }
                    .m()
        }

        // Disabling the switches first stops the user from toggling them against an unknown state.
        // Each one is re-enabled inside the result handler, after setChecked has applied the
        // loaded value.
        layHideTopics.setSwEnable(false)
        layHidePhone.setSwEnable(false)
        layHideWeibo.setSwEnable(false)
        layBlockStrangerChat.setSwEnable(false)

        AccountApi.profile()
                .g { it.user.preferences }
                // 请求失败时使用本地保存的设置
                .f(io.reactivex.v.b(AccountManager.instance().preferences()))
                .b {
                    // Both the server preferences and the local fallback reach this cast.
                    it as UserPreferences
                    // 隐藏订阅的主题
                    layHideTopics.setChecked(it.privateTopicSubscribe)
                    // Inside this action, `it` is the switch's new state. Only this switch posts
                    // PrivacySettingChangedEvent. Its other callback calls revertChecked so the
                    // switch matches the server again.
                    layHideTopics.setSwCheckAction {
                        AccountApi.updatePreference("privateTopicSubscribe", it as Boolean)
                                .b { EventBus.post(PrivacySettingChangedEvent()) }
                                .a { layHideTopics.revertChecked() }
                                .m()
                    }
                    layHideTopics.setSwEnable(true)
                    // Without a bound phone number, the layout's own visibility for this switch is
                    // left unchanged.
                    if (AccountManager.instance().isPhoneBound()) {
                        // 隐藏手机号
                        layHidePhone.visibility = View.VISIBLE
                        layHidePhone.setChecked(it.undiscoverableByPhoneNumber)
                        layHidePhone.setSwCheckAction {
                            AccountApi.updatePreference("undiscoverableByPhoneNumber", it as Boolean)
                                    .a { layHidePhone.revertChecked() }
                                    .m()
                            // The analytics event is sent as soon as the update request is
                            // started. For example, turning the switch on records type "on", and
                            // turning it off records "off".
                            Analytics.send(Analytics.event("privacy_setting_hide_phone", page()).put("type", if (it == true) "on" else "off"))
                        }

                        layHidePhone.setSwEnable(true)
                    }
                    if (AccountManager.instance().isWeiboBound()) {
                        // 隐藏微博 bound 用户
                        if (it.undiscoverableByWeiboUser == null) {
                            AccountApi.updatePreference("undiscoverableByWeiboUser", false).m()
                        }
                        layHideWeibo.visibility = View.VISIBLE
                        layHideWeibo.setChecked(it.undiscoverableByWeiboUser ?: false)
                        layHideWeibo.setSwCheckAction {
                            AccountApi.updatePreference("undiscoverableByWeiboUser", it as Boolean)
                                    .a { layHideWeibo.revertChecked() }
                                    .m()
                            Analytics.send(Analytics.event("privacy_setting_hide_weibo", page()).put("type", if (it == true) "on" else "off"))
                        }
                        layHideWeibo.setSwEnable(true)
                    }

                    // Unlike the phone and Weibo switches, the stranger-message switch does not
                    // depend on any bound account. It reflects blockStrangerPoke.
                    layBlockStrangerChat.setChecked(it.blockStrangerPoke)
                    layBlockStrangerChat.setSwCheckAction {
                        AccountApi.updatePreference("blockStrangerPoke", it as Boolean)
                                .a { layBlockStrangerChat.revertChecked() }
                                .m()
                        Analytics.send(Analytics.event("privacy_setting_disable_chat_unfollowed", page()).put("type", if (it == true) "on" else "off"))
                    }
                    layBlockStrangerChat.setSwEnable(true)
                }
                .a(bindToLifecycle())
                .a()
    }

    override fun title(): String {
        return getString(R.string.activity_title_private_settings)
    }

    /**
     * This fixed identifier names this screen.
     */
    override fun pageName(): String {
        return "PRIVATE_SETTINGS"
    }

    override fun layoutId(): Int {
        return R.layout.fragment_private_settings
    }

    /**
     * This override only delegates to the base class.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
