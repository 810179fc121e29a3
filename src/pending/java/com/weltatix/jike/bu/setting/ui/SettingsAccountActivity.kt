/*
 * Builds the account settings screen inside the hub layout's container and keeps it in step with
 * the signed-in user. onBindingCreated inflates the settings view, wires the reset-password row
 * and then calls loadMore, which redraws the phone row, the Weibo, WeChat and QQ switches and the
 * safety entry from AccountManager's current user. loadMore runs again on each user-changed,
 * vendor-bind-error and vendor-unbind event and when an unbind dialog is cancelled, so the screen
 * is redrawn from the user rather than patched. AppVisibilityState.visible is set false on
 * creation and back to true in onDestroy.
 */
package com.weltatix.jike.bu.setting.ui

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton

import androidx.annotation.StringRes

import com.jakewharton.rxbinding3.view.clicks
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.feature.app.AppVisibilityState
import com.weltatix.jike.feature.vendor.event.VendorBindErrorEvent
import com.weltatix.jike.feature.vendor.event.VendorUnbindEvent
import com.weltatix.jike.feature.vendor.auth.QqAuthState
import com.weltatix.jike.feature.vendor.auth.WechatAuthState
import com.weltatix.jike.feature.vendor.auth.WeiboAuthState
import com.weltatix.jike.bu.login.ui.AccountSafetyVerificationActivity
import com.weltatix.jike.bu.login.ui.BindPhoneFragment
import com.weltatix.jike.bu.login.widget.PhoneNumberFormatter
import com.weltatix.jike.databinding.ActivityFragmentHubBinding
import com.weltatix.jike.databinding.SettingsAccountBinding
import com.weltatix.jike.core.util.ActivityTracker
import com.weltatix.jike.core.util.ToastUtils
import com.weltatix.jike.core.view.gone
import com.weltatix.jike.event.UserChangedEvent
import com.weltatix.jike.network.api.AccountApi
import com.weltatix.jike.global.AccountManager
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.ui.binding.RgBindingActivity
import com.weltatix.jike.util.bindLifecycle

import org.greenrobot.eventbus.Subscribe

class SettingsAccountActivity : RgBindingActivity<ActivityFragmentHubBinding>(ActivityFragmentHubBinding::inflate) {

    /**
     * Assigned in onBindingCreated before its first loadMore call; loadMore reading it earlier
     * would throw, since it is lateinit.
     */
    private lateinit var settingBinding: SettingsAccountBinding

    override fun ActivityFragmentHubBinding.onBindingCreated() {
        layContainer.visibility = View.VISIBLE
        AppVisibilityState.visible = false
        // attachToRoot is true, so the settings view becomes a child of layContainer.
        settingBinding = SettingsAccountBinding.inflate(LayoutInflater.from(activity()), layContainer, true)
        // 重置密码
        settingBinding.layResetPassword
                .clicks()
                .bindLifecycle(activity())
                .subscribe {
                    // Resetting the password needs a bound phone; without one the user gets a
                    // toast and the bind-phone fragment instead.
                    if (AccountManager.instance.hasBoundPhone()) {
                        val intent = Intent(activity(), AccountSafetyVerificationActivity::class.java).apply {
                            // These two extras pick the verification flow: RESET_PASSWORD with
                            // modify_password here, BIND_PHONE_AUTH with modify_phone for the
                            // phone change below.
                            putExtra("codeAction", "RESET_PASSWORD")
                            putExtra("type", "modify_password")
                        }
                        Navigator.startWith(activity(), intent)
                    } else {
                        ToastUtils.show("请先绑定手机号")
                        Navigator.openFragment(BindPhoneFragment())
                    }
                }
        loadMore()
    }

    override fun getPageName() = PageName.SETTINGS_ACCOUNT

    /**
     * Redraws every row from AccountManager's current user; safe to call repeatedly because each
     * switch listener is cleared before its checked state is set.
     */
    override fun loadMore() {
        val binding = settingBinding
        val user = AccountManager.instance.currentUser()

        binding.phone.apply {
            if (user.hasPhone()) {
                setIcon(R.drawable.ic_only_phone)
                // The subtitle is the area code, one space, then the number as
                // PhoneNumberFormatter renders it.
                setSubtitle(String.format("%s %s", user.areaCode, PhoneNumberFormatter.format(user.mobilePhoneNumber)))
                setAction("修改手机号码")
                clicks().bindLifecycle(activity())
                        .subscribe {
                            ActivityTracker.show(ActivityTracker.builderFor(this).apply {
                                setMessage("是否要修改手机号？")
                                setNegativeButton(R.string.text_cancel, null)
                                setPositiveButton("修改手机号") { _, _ ->
                                    val intent = Intent(activity(), AccountSafetyVerificationActivity::class.java).apply {
                                        putExtra("codeAction", "BIND_PHONE_AUTH")
                                        putExtra("type", "modify_phone")
                                    }
                                    Navigator.startWith(activity(), intent)
                                }
                            })
                        }
            } else {
                setIcon(R.drawable.ic_no_phone)
                // An empty subtitle clears any number left from an earlier redraw.
                setSubtitle("")
                setAction("绑定手机号")
                clicks().bindLifecycle(activity())
                        .subscribe { Navigator.openFragment(BindPhoneFragment()) }
            }
        }

        binding.weibo.apply {
            // Removing the listener first keeps the isChecked assignment below from firing the
            // previous listener and opening an unbind dialog or reverting the switch.
            setOnCheckedChangeListener(null)
            if (user.weiboUid != null) {
                setIcon(R.drawable.ic_auth_weibo)
                user.weiboUserInfo?.let { setSubtitle(it.externalName) }
                isChecked = true
                // For a bound vendor only switching off matters: it asks for confirmation before
                // unbinding, while switching back on, as loadMore or a failed unbind does, returns
                // early.
                setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked) {
                        return@setOnCheckedChangeListener
                    }
                    showUnbindDialog(R.string.text_weibo) {
                        unbindVendor("weibo", buttonView)
                    }
                }
            } else {
                setIcon(R.drawable.ic_no_auth_weibo)
                setSubtitle("")
                isChecked = false
                // For an unbound vendor, switching on is undone unless the vendor's auth state
                // already reports a binding.
                setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked && !WeiboAuthState.isBound()) {
                        buttonView.isChecked = false
                    }
                }
            }
        }

        binding.wechat.apply {
            setOnCheckedChangeListener(null)
            // Same pattern as Weibo, keyed on wechatOpenId; WechatAuthState.isBound takes the
            // activity as an argument.
            if (user.wechatOpenId != null) {
                setIcon(R.drawable.ic_auth_wechat)
                user.wechatUserInfo?.let { setSubtitle(it.externalName) }
                isChecked = true
                setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked) {
                        return@setOnCheckedChangeListener
                    }
                    showUnbindDialog(R.string.text_wechat) {
                        unbindVendor("wechat", buttonView)
                    }
                }
            } else {
                setIcon(R.drawable.ic_no_auth_wechat)
                setSubtitle("")
                isChecked = false
                setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked && !WechatAuthState.isBound(this@SettingsAccountActivity)) {
                        buttonView.isChecked = false
                    }
                }
            }
        }

        binding.qq.apply {
            setOnCheckedChangeListener(null)
            // Same pattern as Weibo, keyed on qqOpenId.
            if (user.qqOpenId != null) {
                setIcon(R.drawable.ic_auth_qq)
                user.qqUserInfo?.let { setSubtitle(it.externalName) }
                isChecked = true
                setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked) {
                        return@setOnCheckedChangeListener
                    }
                    showUnbindDialog(R.string.text_qq) {
                        unbindVendor("qq", buttonView)
                    }
                }
            } else {
                setIcon(R.drawable.ic_no_auth_qq)
                setSubtitle("")
                isChecked = false
                setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked && !QqAuthState.isBound()) {
                        buttonView.isChecked = false
                    }
                }
            }
        }

        // 安全
        binding.safety.setOnClickListener {
            Navigator.openPage(activity(), SettingsSafetyActivity::class.java)
        }
    }

    /**
     * On failure the switch is set back on, and the bound-state listener ignores that change, so
     * no second dialog appears; on success nothing here updates the row, which is only redrawn by
     * a later loadMore.
     */
    private fun unbindVendor(vendor: String, buttonView: CompoundButton) = AccountApi.unbindVendor(vendor)
            .doOnError { buttonView.isChecked = true }
            .bindLifecycle(activity())
            .subscribe()

    /**
     * vendor is a string resource id whose text is placed in the confirmation message.
     */
    private fun showUnbindDialog(@StringRes vendor: Int, positiveCallback: () -> Unit) {
        ActivityTracker.show(ActivityTracker.builder(this).apply {
            setMessage(String.format("是否要解除%s绑定？", getString(vendor)))
            // Cancelling leaves the vendor bound, so loadMore redraws the switch as on again after
            // the user had switched it off.
            setNegativeButton(R.string.text_cancel) { _, _ ->
                loadMore()
            }
            setPositiveButton("解除绑定") { _, _ ->
                positiveCallback()
            }
        })
    }

    /**
     * Redraws the screen from the changed user.
     */
    @Subscribe
    fun onEvent(event: UserChangedEvent) {
        loadMore()
    }

    @Subscribe
    fun onEvent(event: VendorBindErrorEvent) {
        // Shows the vendor's error, then redraws so a switch turned on without a completed bind
        // returns to the user's real state.
        ToastUtils.show(event.errMsg)
        loadMore()
    }

    /**
     * Redraws the screen after a vendor is unbound.
     */
    @Subscribe
    fun onEvent(event: VendorUnbindEvent) {
        loadMore()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Restores the flag that onBindingCreated set to false.
        AppVisibilityState.visible = true
    }

}
