/*
 * Builds the account settings screen by inflating the settings layout into the hub container and
 * wiring its rows to the view model and the account navigator. Observers on the phone LiveData and
 * the three platform LiveData redraw each row whenever its value changes. A platform switch asks
 * the view model to bind or unbind and passes a callback that puts the switch back. The phone
 * row's click target changes with the bound state: it opens a confirmation dialog when a phone is
 * bound and starts the bind flow when none is.
 */
package com.weltatix.jike.business.account.ui

import app.account2.AccountHelper
import account.setting.AccountSettingViewModel
import account.setting.PhoneAccount
import account.setting.ThirdAccount
import app.toast.ToastAlert
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.activity.viewModels
import androidx.lifecycle.LiveData
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.business.account.R
import com.weltatix.jike.business.account.ui.widget.AccountSettingItem
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity
import account.binding.LayoutAccountSettingsBinding
import app.delegate.createLazy
import app.dialog.DialogManager
import hub.FragmentHubBinding
import app.account.AccountAppLike
import app.account.AccountNavigatorImpl
import account.OauthPlatform
import app.phone.VerifyHelper
import app.util.StatusBarUtils
import app.util.ViewBinder

class SettingsAccountActivity : RgActivity() {
    private val accountNavigator: AccountNavigatorImpl = AccountAppLike.storeInstance
    private val viewModel by viewModels<AccountSettingViewModel>()

    override fun getLayoutResId(): Int {
        return R.layout.activity_fragment_hub
    }

    override fun getPageName(): PageName {
        return PageName.SETTINGS_ACCOUNT
    }

    override fun initViews() {
        // Binding of the hub layout that was set as the content view
        val containerBinding: FragmentHubBinding by createLazy {
            val content = findViewById<View>(android.R.id.content) as? ViewGroup
            // This assumes the layout from getLayoutResId is the first child of
            // android.R.id.content; if content is not a ViewGroup or has no child, the !! throws.
            ViewBinder.bind(FragmentHubBinding::class.java, content?.getChildAt(0)!!)
        }

        StatusBarUtils.applyTopMargin(containerBinding.container)
        val container: ViewGroup = containerBinding.container
        // With attachToParent set to true, the settings layout is added straight into the hub
        // container.
        val binding: LayoutAccountSettingsBinding =
            ViewBinder.inflate(LayoutAccountSettingsBinding::class.java, container.context, container, true)
        binding.layResetPassword.setOnClickListener {
            onResetPasswordClick(it)
        }

        binding.layMore.setOnClickListener {
            onLogoutClick(it)
        }

        // The observer is bound to this activity's lifecycle; each new value redraws the phone row
        // and replaces its click listener.
        viewModel.phone.observe(this) { phone: PhoneAccount? ->
            bindPhoneState(binding, this, phone)
        }

        // In each pair, the first icon is for the connected state and the second for the
        // unconnected state.
        bindPlatformItem(binding.layWechat, OauthPlatform.WECHAT, viewModel.wechat, R.drawable.ic_login_connect_wechat_connected to R.drawable.ic_login_connect_wechat_unconnected)
        bindPlatformItem(binding.layWeibo, OauthPlatform.WEIBO, viewModel.weibo, R.drawable.ic_login_connect_weibo_connected to R.drawable.ic_login_connect_weibo_unconnected)
        bindPlatformItem(binding.layQQ, OauthPlatform.QQ, viewModel.qq, R.drawable.ic_login_connect_qq_connected to R.drawable.ic_login_connect_qq_unconnected)
    }

    private fun bindPlatformItem(item: AccountSettingItem, platform: OauthPlatform, data: LiveData<ThirdAccount?>, icons: Pair<Int, Int>) {
        val connectedIcon = icons.first
        val unconnectedIcon = icons.second
        data.observe(this) { account: ThirdAccount? ->
            updatePlatformItem(item, connectedIcon, unconnectedIcon, platform, account)
        }
    }

    /**
     * The listener is removed before setChecked, so redrawing the switch does not call
     * onPlatformToggled and send a request. It is then attached again with the latest account
     * captured, so later toggles are compared with the newest observed state.
     */
    private fun updatePlatformItem(setup: AccountSettingItem, icon: Int, unconnectedIcon: Int, platform: OauthPlatform, account: ThirdAccount?) {
        setup.setOnCheckedChangeListener(null)
        if (account != null) {
            setup.setIcon(icon)
            setup.setSubtitle(account.userInfo.externalName)
            setup.setChecked(true)
        } else {
            setup.setIcon(unconnectedIcon)
            setup.setSubtitle("")
            setup.setChecked(false)
        }
        setup.setOnCheckedChangeListener { button, checked -> onPlatformToggled(account, platform, button, checked) }
    }

    /**
     * Only a switch that disagrees with the account acts. Checked with no account asks to bind,
     * unchecked with an account asks to unbind, and anything else does nothing. Example: the
     * account is null and the user checks the switch, so requestBind runs. If its callback sets
     * isChecked to false, the listener fires with checked false and account null, and neither
     * branch runs.
     */
    private fun onPlatformToggled(account: ThirdAccount?, platform: OauthPlatform, button: CompoundButton, checked: Boolean) {
        if (checked && account == null) {
            viewModel.requestBind(this, platform) { button.isChecked = false }
        } else if (!checked && account != null) {
            viewModel.requestUnbind(this, platform) { button.isChecked = true }
        }
    }

    private fun onResetPasswordClick(view: View) {
        // A password reset needs a bound phone; otherwise a toast is shown and the phone bind flow
        // starts instead.
        if (AccountHelper.instance.isPhoneBound()) {
            accountNavigator.openSafetyVerification(this, "RESET_PASSWORD", "modify_password")
        } else {
            ToastAlert.showMessage("请先绑定手机号")
            accountNavigator.bindPhone(this)
        }
    }

    private fun onLogoutClick(view: View) {
        accountNavigator.openAccountPage(this)
    }

    /**
     * Callers pass this activity as activity, so the same navigator and context are used either
     * way.
     */
    private fun bindPhoneState(binding: LayoutAccountSettingsBinding, activity: SettingsAccountActivity, phone: PhoneAccount?) {
        val phoneItem = binding.layBindPhone
        if (phone != null) {
            phoneItem.setIcon(R.drawable.ic_login_connect_mobile_connected)
            // The subtitle is the area code, a space, then the number as masked by VerifyHelper.
            val s = String.format("%s %s", phone.areaCode, VerifyHelper.maskPhone(phone.phone))
            phoneItem.setSubtitle(s)
            phoneItem.setAction("修改手机号码")
            phoneItem.setOnClickListener { view -> showModifyPhoneDialog(phoneItem, activity, view) }
        } else {
            phoneItem.setIcon(R.drawable.ic_login_connect_mobile_unconnected)
            phoneItem.setSubtitle("")
            phoneItem.setAction("绑定手机号")
            phoneItem.setOnClickListener { view -> onBindPhoneClick(activity, view) }
        }
    }

    private fun showModifyPhoneDialog(item: AccountSettingItem, activity: SettingsAccountActivity, view: View) {
        val builder = DialogManager.createBuilderFor(item)
        builder.setMessage("是否要修改手机号？")
        // The cancel button has no listener, so it adds no action of its own.
        builder.setNegativeButton(R.string.cancel, null)
        builder.setPositiveButton("修改手机号", DialogInterface.OnClickListener { di, i -> onModifyPhoneConfirmed(activity, di, i) })
        DialogManager.showBuilder(builder)
    }

    private fun onModifyPhoneConfirmed(activity: SettingsAccountActivity, di: DialogInterface, i: Int) {
        // The dialog and button index are ignored; confirming only starts safety verification with
        // the modify-phone keys.
        activity.accountNavigator.openSafetyVerification(this, "BIND_PHONE_AUTH", "modify_phone")
    }

    private fun onBindPhoneClick(activity: SettingsAccountActivity, view: View) {
        activity.accountNavigator.bindPhone(this)
    }
}
