/*
 * Privacy settings screen that opens the block and mute lists on click and keeps three privacy
 * switches in line with the user's preferences. The switches start disabled. The current user's
 * cached preferences are emitted first, then the ones from the user info request. Each emission
 * sets the switch states, attaches their actions and enables them. Each toggle sends one
 * preference update and flips the switch back if the request fails.
 */
package com.weltatix.jike.bu.setting.ui

import android.view.View
import butterknife.BindView
import com.jakewharton.rxbinding3.view.clicks
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.bu.setting.ui.block.BlockListFragment
import com.weltatix.jike.bu.setting.ui.mute.MuteListFragment
import com.weltatix.jike.event.user.UserPreferencesUpdatedEvent
import com.weltatix.jike.core.util.ViewUtil
import com.weltatix.jike.network.api.AccountApi
import com.weltatix.jike.global.RgUser
import com.weltatix.jike.global.Router
import com.weltatix.jike.global.event.EventBus
import com.weltatix.jike.rx.autoDispose
import com.weltatix.jike.ui.fragment.BaseFragment
import com.weltatix.jike.view.widget.RgSettingTab
import io.belvinor.android.sdk.ktx.view.withVisible
import io.reactivex.Observable
import kotlin.reflect.KClass

/**
 * 隐私设置
 */
class SettingsPrivacyFragment : BaseFragment() {

    @BindView(R.id.layHideTopics) lateinit var layHideTopics: RgSettingTab
    @BindView(R.id.layHidePhone) lateinit var layHidePhone: RgSettingTab
    @BindView(R.id.layHideWeibo) lateinit var layHideWeibo: RgSettingTab
    @BindView(R.id.layBlock) lateinit var layBlock: View

    override fun getPageName(): PageName = PageName.SETTINGS_PRIVACY
    override fun getToolbarTitle(): String = getString(R.string.activity_title_private_settings)
    override fun getLayoutId(): Int = R.layout.fragment_settings_privacy


    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun initView(view: View) {
        view.findViewById<View>(R.id.layContainer).let { ViewUtil.adjustTopInset(it) }
        // 黑名单
        bindClickToOpen(layBlock, BlockListFragment::class)
        // Unlike layBlock, the mute row is found through requireView, which throws if the fragment
        // has no view yet.
        bindClickToOpen(requireView().findViewById(R.id.layMuteList), MuteListFragment::class)

        // The switches stay disabled until the first preferences arrive, so no toggle can fire
        // before its action is attached.
        layHideTopics.setSwEnable(false)
        layHidePhone.setSwEnable(false)
        layHideWeibo.setSwEnable(false)
        // startWith emits the cached preferences at once and the server's afterwards, so every
        // switch can be set and its action attached up to twice.
        AccountApi.userInfo()
                .map { result -> result.user.preferences }
                .startWith(Observable.just(RgUser.instance().preferences))
                .doOnNext { preference ->
                    layHideTopics.isChecked = preference.privateTopicSubscribe
                    layHideTopics.setSwCheckAction { checked ->
                        AccountApi.updateUserPreference("privateTopicSubscribe", checked)
                                // 请求状态修改之后，一律发个消息
                                .doOnNext { EventBus.post(UserPreferencesUpdatedEvent()) }
                                .doOnError {
                                    // On failure the switch is flipped back, undoing the user's
                                    // toggle; doOnNext has not run, so no update event is posted.
                                    layHideTopics.reverseChecked()
                                }
                                .autoDispose(fragment())
                                .subscribe()
                    }
                    layHideTopics.setSwEnable(true)

                    // 手机号
                    if (RgUser.instance().isPhoneBound) {
                        // The phone row is shown and enabled only when a phone is bound; otherwise
                        // it is left as it is and stays disabled.
                        layHidePhone.visibility = View.VISIBLE
                        layHidePhone.isChecked = preference.undiscoverableByPhoneNumber
                        // Unlike the topics switch, the phone and Weibo updates post no
                        // UserPreferencesUpdatedEvent.
                        layHidePhone.setSwCheckAction { checked ->
                            AccountApi.updateUserPreference("undiscoverableByPhoneNumber", checked)
                                    .doOnError {
                                        layHidePhone.reverseChecked()
                                    }
                                    .autoDispose(fragment())
                                    .subscribe()
                        }
                        layHidePhone.setSwEnable(true)
                    }

                    // 微博账号
                    if (RgUser.instance().isWeiboBound) {
                        // A missing Weibo preference is written to the server as false, matching
                        // the unchecked state shown below; this happens on every emission where
                        // the value is still null.
                        if (preference.undiscoverableByWeiboUser == null) {
                            AccountApi.updateUserPreference("undiscoverableByWeiboUser", false)
                                    .autoDispose(fragment())
                                    .subscribe()
                        }
                        layHideWeibo.visibility = View.VISIBLE
                        layHideWeibo.isChecked = preference.undiscoverableByWeiboUser ?: false
                        layHideWeibo.setSwCheckAction { checked ->
                            AccountApi.updateUserPreference("undiscoverableByWeiboUser", checked)
                                    .doOnError {
                                        layHideWeibo.reverseChecked()
                                    }
                                    .autoDispose(fragment())
                                    .subscribe()
                        }
                        layHideWeibo.setSwEnable(true)
                    }
                }
                .to(autoDisposable())
                .subscribe()
    }

    private fun bindClickToOpen(view: View, clazz: KClass<out BaseFragment>) {
        // Clicks are bound only when withVisible hands back the view, which happens when the user
        // is logged in; each click then opens the given fragment through Router.
        view.withVisible { RgUser.instance().isLogin }
                ?.clicks()
                ?.autoDispose(fragment())
                ?.subscribe { Router.openPage(context(), clazz.java) }
    }
}
