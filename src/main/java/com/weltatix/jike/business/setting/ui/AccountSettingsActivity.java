/*
 * Runs the account settings screen, where the user sees and changes the bound phone number and the
 * bound Weibo, WeChat and QQ accounts, and can start a password reset. onCreate registers the
 * activity on the event bus and clears LoginState.enabled, and onDestroy undoes both. initViews
 * inflates the content and calls refreshBindStatus, which reads the user from AccountManager and
 * sets each row's icon, subtitle, switch and handler. Turning a bound account off asks for
 * confirmation before AccountApi.unbind runs. Turning an unbound one on calls that platform's
 * tryBind, and user and SSO events redraw the rows.
 */
package com.weltatix.jike.business.setting.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrero.jike.proto.PageName;
import com.weltatix.jike.R;
import app.message.UserUpdateEvent;
import com.weltatix.jike.business.login.LoginState;
import com.weltatix.jike.business.login.ui.LoginPageBuilder;
import com.weltatix.jike.business.login.ui.VerifyPhoneActivity;
import app.phone.VerifyHelper;
import com.weltatix.jike.business.sso.event.SsoAccountChangedEvent;
import com.weltatix.jike.business.sso.event.SsoErrorEvent;
import com.weltatix.jike.business.sso.util.SsoQqUtil;
import com.weltatix.jike.business.sso.util.SsoWechatUtil;
import com.weltatix.jike.business.sso.util.SsoWeiboUtil;
import com.weltatix.jike.util.ViewUtils;
import app.dialog.DialogManager;
import com.weltatix.jike.core.toast.ToastUtil;
import com.weltatix.jike.library.data.server.meta.user.User;
import com.weltatix.jike.global.AccountManager;
import com.weltatix.jike.global.Navigator;
import app.common.BusManager;
import com.weltatix.jike.model.api.AccountApi;
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity;
import com.weltatix.jike.business.account.ui.widget.AccountSettingItem;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.Subscribe;

public class AccountSettingsActivity extends RgActivity {

    /**
     * Set by ButterKnife.bind in initViews; the settings rows are inflated into it, and it gets
     * status-bar fitting.
     */
    @BindView(R.id.lay_container)
    ViewGroup mLayContainer;

    /**
     * These are looked up in initContentView and used by every refreshBindStatus call, so a
     * refresh before initContentView would find them null.
     */
    private AccountSettingItem bindPhoneItem;
    private AccountSettingItem weiboItem;
    private AccountSettingItem wechatItem;
    private AccountSettingItem qqItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the three onEvent handlers receive bus
        // events between onCreate and onDestroy.
        BusManager.register(this);
        // Stays false while this screen lives; onDestroy sets it to true, not back to whatever
        // value it held before.
        LoginState.enabled = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusManager.unregister(this);
        LoginState.enabled = true;
    }

    @Override
    public void initViews() {
        // ButterKnife.bind builds AccountSettingsActivity_ViewBinding, which sets mLayContainer,
        // so it must come before fitStatusBar and initContentView, which both use the container.
        ButterKnife.bind(this);
        super.initViews();
        ViewUtils.fitStatusBar(mLayContainer);
        initContentView();
    }

    public void initContentView() {
        // Passing mLayContainer as the root attaches the inflated rows to it, which is what lets
        // the findViewById calls below find them.
        getLayoutInflater().inflate(R.layout.layout_account_settings_older, mLayContainer); // the name without _older is the built screen's of another version

        bindPhoneItem = (AccountSettingItem) findViewById(R.id.lay_bind_phone);
        weiboItem = (AccountSettingItem) findViewById(R.id.lay_weibo);
        wechatItem = (AccountSettingItem) findViewById(R.id.lay_wechat);
        qqItem = (AccountSettingItem) findViewById(R.id.lay_qq);

        RxView.clicks(findViewById(R.id.lay_reset_password)).subscribe((Consumer<Object>) o -> onResetPasswordClick(o));
        refreshBindStatus();
    }

    /**
     * With a bound phone, this opens VerifyPhoneActivity for a password reset. Otherwise it shows
     * a toast asking the user to bind a phone first and opens the login page with source
     * "setting". The check asks AccountManager.isPhoneBound, while the phone row's look comes from
     * user.hasPhone().
     */
    private void onResetPasswordClick(Object o) throws Exception {
        if (AccountManager.getInstance().isPhoneBound()) {
            Intent intent = new Intent(getActivity(), VerifyPhoneActivity.class);
            intent.putExtra("codeAction", "RESET_PASSWORD");
            intent.putExtra("type", "modify_password");
            Navigator.startActivity(getActivity(), intent);
        } else {
            ToastUtil.show("请先绑定手机号");
            Navigator.navigate(new LoginPageBuilder().setSource("setting"));
        }
    }

    @Subscribe
    public void onEvent(UserUpdateEvent event) {
        refreshBindStatus();
    }

    @Subscribe
    public void onEvent(SsoErrorEvent event) {
        // Shows the error's message as given, then redraws the rows from the stored user so the
        // switches match the real bindings again.
        ToastUtil.show(event.message);
        refreshBindStatus();
    }

    @Subscribe
    public void onEvent(SsoAccountChangedEvent event) {
        refreshBindStatus();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fragment_hub_older; // activity_fragment_hub is the built screens' of another version
    }

    @Override
    public PageName getPageName() {
        return PageName.SETTINGS_ACCOUNT;
    }


    /**
     * Each row picks its bound or unbound look from the user: the phone row from hasPhone(), the
     * others from a non-null weiboUid, wechatOpenId or qqOpenId. RxView.clicks installs the view's
     * click listener, so each call swaps the phone row's target between the change-number dialog
     * and the login route. The switch listeners are replaced too: bound rows react to a switch-off
     * and unbound rows to a switch-on.
     */
    public void refreshBindStatus() {
        User user = AccountManager.getInstance().getUser();
        if (user.hasPhone()) {
            bindPhoneItem.setIcon(R.drawable.ic_login_connect_mobile_connected);
            // Shows the area code, a space, then the number as masked by VerifyHelper; a null
            // areaCode prints as the text "null".
            bindPhoneItem.setSubtitle(String.format("%s %s", user.areaCode, VerifyHelper.INSTANCE.maskPhone(user.mobilePhoneNumber)));
            bindPhoneItem.setAction("修改手机号码");
            RxView.clicks(bindPhoneItem).subscribe((Consumer<Object>) o -> showBindPhoneDialog(o));
        } else {
            bindPhoneItem.setIcon(R.drawable.ic_login_connect_mobile_unconnected);
            bindPhoneItem.setSubtitle("");
            bindPhoneItem.setAction("绑定手机号");
            RxView.clicks(bindPhoneItem).subscribe((Consumer<Object>) o -> startBindPhoneLogin(o));
        }

        if (user.weiboUid != null) {
            weiboItem.setIcon(R.drawable.ic_login_connect_weibo_connected);
            // Without user info the subtitle is not touched, so a bound row keeps whatever text it
            // had before this call.
            if (user.weiboUserInfo != null) {
                weiboItem.setSubtitle(user.weiboUserInfo.externalName);
            }
            weiboItem.setChecked(true);
            weiboItem.setOnCheckedChangeListener((button, z) -> onWeiboCheckedChanged(button, z));
        } else {
            weiboItem.setIcon(R.drawable.ic_login_connect_weibo_unconnected);
            weiboItem.setSubtitle("");
            weiboItem.setChecked(false);
            weiboItem.setOnCheckedChangeListener((button, z) -> revertWeiboIfUnbound(button, z));
        }

        if (user.wechatOpenId != null) {
            wechatItem.setIcon(R.drawable.ic_login_connect_wechat_connected);
            if (user.wechatUserInfo != null) {
                wechatItem.setSubtitle(user.wechatUserInfo.externalName);
            }
            wechatItem.setChecked(true);
            wechatItem.setOnCheckedChangeListener((button, z) -> onWechatCheckedChanged(button, z));
        } else {
            wechatItem.setIcon(R.drawable.ic_login_connect_wechat_unconnected);
            wechatItem.setSubtitle("");
            wechatItem.setChecked(false);
            wechatItem.setOnCheckedChangeListener((button, z) -> revertWechatIfUnbound(button, z));
        }

        if (user.qqOpenId != null) {
            qqItem.setIcon(R.drawable.ic_login_connect_qq_connected);
            if (user.qqUserInfo != null) {
                qqItem.setSubtitle(user.qqUserInfo.externalName);
            }
            qqItem.setChecked(true);
            qqItem.setOnCheckedChangeListener((button, z) -> onQqCheckedChanged(button, z));
        } else {
            qqItem.setIcon(R.drawable.ic_login_connect_qq_unconnected);
            qqItem.setSubtitle("");
            qqItem.setChecked(false);
            qqItem.setOnCheckedChangeListener((button, z) -> revertQqIfUnbound(button, z));
        }
    }

    private void showBindPhoneDialog(Object o) throws Exception {
        AlertDialog.Builder builder = DialogManager.createBuilder(this, 0);
        builder.setMessage("是否要修改手机号？");
        builder.setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton("修改手机号", (di, i) -> onBindPhoneConfirm(di, i));
        DialogManager.showBuilder(builder);
    }

    /**
     * There is no isPhoneBound check here, because this dialog is subscribed only in the hasPhone
     * branch of refreshBindStatus.
     */
    private void onBindPhoneConfirm(DialogInterface di, int i) {
        Intent intent = new Intent(getActivity(), VerifyPhoneActivity.class);
        intent.putExtra("codeAction", "BIND_PHONE_AUTH");
        intent.putExtra("type", "modify_phone");
        Navigator.startActivity(getActivity(), intent);
    }

    private static void startBindPhoneLogin(Object o) throws Exception {
        Navigator.navigate(new LoginPageBuilder().setSource("setting"));
    }

    /**
     * Reacts only to the switch going off. The switch stays off while the dialog is open;
     * cancelling or a failed unbind puts it back on.
     */
    private void onWeiboCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            confirmUnbind(R.string.platform_weibo, () -> requestUnbindWeibo(buttonView));
        }
    }

    /**
     * The returned Disposable only serves as the Function0 result. On error the switch is
     * re-checked, and onErrorComplete swallows the error so the handler-less subscribe never sees
     * it. On success nothing here redraws the row; that waits for the next refreshBindStatus.
     */
    private static Object requestUnbindWeibo(CompoundButton buttonView) {
        return AccountApi.unbind("weibo")
                .doOnError((Consumer<Throwable>) e -> onUnbindWeiboError(buttonView, e))
                .onErrorComplete().subscribe();
    }

    private static void onUnbindWeiboError(CompoundButton buttonView, Throwable throwable) throws Exception {
        // 解绑失败，恢复开关状态
        buttonView.setChecked(true);
    }

    /**
     * A false result from SsoWeiboUtil.tryBind flips the switch back off, while a true one leaves
     * it on until a later refresh shows the outcome. Switching off is ignored.
     */
    private static void revertWeiboIfUnbound(CompoundButton buttonView, boolean isChecked) {
        if (isChecked && !SsoWeiboUtil.tryBind()) {
            buttonView.setChecked(false);
        }
    }


    /**
     * WeChat version of the Weibo flow; only a switch-off opens the confirmation.
     */
    private void onWechatCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            confirmUnbind(R.string.platform_wechat, () -> requestUnbindWechat(buttonView));
        }
    }

    private static Object requestUnbindWechat(CompoundButton buttonView) {
        return AccountApi.unbind("wechat")
                .doOnError((Consumer<Throwable>) e -> onUnbindWechatError(buttonView, e))
                .onErrorComplete().subscribe();
    }

    private static void onUnbindWechatError(CompoundButton buttonView, Throwable throwable) throws Exception {
        buttonView.setChecked(true);
    }

    /**
     * A false tryBind puts the switch back off; a true one waits for a refresh.
     */
    private static void revertWechatIfUnbound(CompoundButton buttonView, boolean isChecked) {
        if (isChecked && !SsoWechatUtil.tryBind()) {
            buttonView.setChecked(false);
        }
    }


    private void onQqCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            confirmUnbind(R.string.platform_qq, () -> requestUnbindQq(buttonView));
        }
    }

    /**
     * A failure re-checks the switch instead of reaching the subscriber.
     */
    private static Object requestUnbindQq(CompoundButton buttonView) {
        return AccountApi.unbind("qq")
                .doOnError((Consumer<Throwable>) e -> onUnbindQqError(buttonView, e))
                .onErrorComplete().subscribe();
    }

    private static void onUnbindQqError(CompoundButton buttonView, Throwable throwable) throws Exception {
        buttonView.setChecked(true);
    }

    private static void revertQqIfUnbound(CompoundButton buttonView, boolean isChecked) {
        if (isChecked && !SsoQqUtil.tryBind()) {
            buttonView.setChecked(false);
        }
    }

    /**
     * The platform's string resource fills the %s of the question. Cancel redraws the rows, which
     * re-checks the switch the user turned off. Closing the dialog with back or a tap outside
     * fires neither button, so the switch then stays off until something else calls
     * refreshBindStatus.
     */
    private void confirmUnbind(int platform, Function0 action) {
        AlertDialog.Builder builder = DialogManager.createBuilder(this, 0);
        builder.setMessage(String.format("是否要解除%s绑定？", getString(platform)));
        builder.setNegativeButton(R.string.cancel, (di, i) -> onUnbindCancel(di, i));
        builder.setPositiveButton("解除绑定", (di, i) -> invokeUnbindAction(action, di, i));
        DialogManager.showBuilder(builder);
    }

    private void onUnbindCancel(DialogInterface di, int i) {
        // 取消解绑，重新刷新一次绑定状态
        refreshBindStatus();
    }

    /**
     * Runs the deferred unbind; the dialog and button index are not used.
     */
    private static void invokeUnbindAction(Function0 action, DialogInterface dialog, int which) {
        action.invoke();
    }
}
