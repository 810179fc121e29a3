/*
 * Drives the phone login screen: a tab pager where position 0 is tracked as sign-up and any other
 * position as dynamic-code login, a phone input that checks whether the number is registered
 * before requesting an SMS code, QQ, Weibo and WeChat sign-in buttons, and links to the
 * phone-password and username-password screens. The activity registers with the event bus in
 * onCreate and unregisters in onDestroy. A LoginEvent starts the SSO login call. A ClearChatEvent
 * may open phone binding and then finishes the login, and the transaction extra decides whether
 * that binding can be skipped.
 */
package com.weltatix.jike.business.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.login.widget.PhoneInputView;
import com.weltatix.jike.business.sso.auth.LoginEvent;
import com.weltatix.jike.business.sso.auth.SsoLoginActivity;
import com.weltatix.jike.business.sso.helper.QqSsoHelper;
import com.weltatix.jike.business.sso.helper.SsoManager;
import com.weltatix.jike.business.sso.helper.WechatSsoHelper;
import com.weltatix.jike.business.sso.helper.WeiboSsoHelper;
import com.weltatix.jike.core.arch.ArchSupport;
import com.weltatix.jike.core.callback.ActionCallback;
import com.weltatix.jike.core.listener.TabSelectedListener;
import com.weltatix.jike.core.ui.ActivityHelper;
import com.weltatix.jike.core.ui.ToastUtils;
import com.weltatix.jike.core.util.ResourceUtils;
import com.weltatix.jike.library.data.server.meta.user.CheckOccupied;
import com.weltatix.jike.library.data.server.meta.user.Sms;
import com.weltatix.jike.event.ClearChatEvent;
import com.weltatix.jike.event.LogoutEvent;
import com.weltatix.jike.global.AccountManager;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.global.bus.EventBusHelper;
import com.weltatix.jike.model.api.Analytics;
import com.weltatix.jike.model.api.LocationApi;
import com.weltatix.jike.ui.adapter.BannerPagerAdapter;
import com.weltatix.jike.util.ChatRouter;
import com.weltatix.jike.util.ErrorReporter;
import com.weltatix.jike.util.ImmersiveUtils;
import com.weltatix.jike.view.widget.indicator.TrianglePagerIndicator;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.l;

import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends BaseLoginActivity {


    @BindView(R.id.lay_tab)
    TabLayout mLayTab;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.indicator)
    TrianglePagerIndicator mIndicator;

    @BindView(R.id.tv_login_with_phone_password)
    View mTvLoginWithPhonePassword;

    @BindView(R.id.lay_qq)
    View mLayQQ;

    @BindView(R.id.lay_weibo)
    View mLayWeibo;

    @BindView(R.id.lay_wechat)
    View mLayWechat;

    @BindView(R.id.lay_jike)
    View mLayJike;

    @BindView(R.id.phone_input_view)
    PhoneInputView mPhoneInputView;

    /**
     * Set from the intent's transaction extra in handleIntent. The value noSkip makes the
     * bind-phone screen non-skippable; any other value, including null when the extra is absent,
     * leaves it skippable.
     */
    private String transaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy limits the Subscribe handlers below to
        // the activity's lifetime.
        EventBusHelper.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        // SSO state is released when the screen goes away; the ClearChatEvent handler also
        // releases it after a finished login.
        SsoManager.release();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        transaction = intent.getStringExtra("transaction");
        return true;
    }

    @Override
    protected boolean shouldShowBackButton() {
        return false;
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return false;
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        super.setupViews(savedInstanceState);

        // The listener body reports a page view, hides or shows the username entry for the tab's
        // position, and moves the pager to the same position with animation.
        mLayTab.a(new TabSelectedListener() {
            @Override
            public void a(TabLayout.Tab tab) {
                Analytics.trackPageView(getTrackingPageName());

                updateJikeVisibility(tab.getPosition());
                mViewPager.setCurrentItem(tab.getPosition(), true);
            }
        });
        // Two empty Space pages give the pager something to scroll and give the triangle indicator
        // positions 0 and 1, with no visible banner content.
        List<View> bannerList = new ArrayList<>();
        bannerList.add(new Space(this));
        bannerList.add(new Space(this));
        mViewPager.setAdapter(new BannerPagerAdapter(bannerList));
        mIndicator.setupWithViewPager(mViewPager);
        int index = getIntent().getIntExtra("loginTabIndex", 0);
        // Selection is posted to the TabLayout's queue so it runs after this setup pass;
        // loginTabIndex defaults to 0, the sign-up position.
        mLayTab.post(() -> mLayTab.getTabAt(index).select());

        // Carries over whatever phone number is typed so far, so the phone-password screen starts
        // with it.
        com.b.a.b.b_2.c(mTvLoginWithPhonePassword).e(ignored -> {
            final Intent intent = new Intent(this, LoginWithPhonePasswordActivity.class);
            intent.putExtra("phone", mPhoneInputView.getPhone());
            Navigator.startActivity(this, intent);
        });
        com.b.a.b.b_2.c(mLayJike).e(ignored -> Navigator.start(LoginActivity.this, LoginWithJikePasswordActivity.class));

        // Ignore SSO clicks while an authorization is already running
        com.b.a.b.b_2.c(mLayQQ).a(ignored -> !SsoManager.isAuthorizing()).e(o -> {
            ToastUtils.show("正在启动QQ...");
            QqSsoHelper.login("login");
        });
        com.b.a.b.b_2.c(mLayWeibo).a(ignored -> !SsoManager.isAuthorizing()).e(o -> {
            WeiboSsoHelper.login();
        });
        com.b.a.b.b_2.c(mLayWechat).a(ignored -> !SsoManager.isAuthorizing()).e(o -> {
            ToastUtils.show("正在启动微信...");
            WechatSsoHelper.login("login");
        });

        // Checks whether the number is registered, then acts per tab. On sign-up (position 0), a
        // registered number gets a notice plus a code and a new number gets a code. On login, a
        // registered number gets a code and a new number gets a confirm dialog whose negative
        // button does nothing further.
        mPhoneInputView.setActionClickListener(() -> {
            // Read when the button is pressed, so it reflects the tab selected at that moment
            // rather than at setup.
            final boolean isSignUp = 0 == mLayTab.getSelectedTabPosition();

            ActionCallback sendCodeAction = () -> {
                // The request and the VerifyCodeActivity extras both use PHONE_MIX_LOGIN, and
                // loginIsRegister is copied from the Sms response for the next screen.
                LocationApi.sendSmsCode(mPhoneInputView.getCountryCode(), mPhoneInputView.getPhone(), "PHONE_MIX_LOGIN")
                        .b((Consumer<Sms>) sms -> {
                            Analytics.trackEvent(Analytics.newEvent("account_dynamic_code", getTrackingSource()).put("is_first", true));
                            final Intent intent = new Intent(getActivityContext(), VerifyCodeActivity.class);
                            intent.putExtra("phone", mPhoneInputView.getPhone());
                            intent.putExtra("countryCode", mPhoneInputView.getCountryCode());
                            intent.putExtra("codeAction", "PHONE_MIX_LOGIN");
                            intent.putExtra("loginIsRegister", sms.isRegister());

                            Navigator.startActivity(getActivityContext(), intent);
                        }).g();
            };
            LocationApi.checkPhoneOccupied(mPhoneInputView.getCountryCode(), mPhoneInputView.getPhone())
                    .b((Consumer<CheckOccupied>) occupied -> {
                        if (occupied.isOccupied) {
                            if (isSignUp)
                                ToastUtils.showNotice("该手机号已注册，验证后将直接登录");
                            sendCodeAction.call();
                        } else {
                            if (isSignUp) {
                                sendCodeAction.call();
                            } else {
                                ActivityHelper.show(ActivityHelper.dialogBuilder(getActivityContext()).setTitle(R.string.tip)
                                        .setMessage("该手机号尚未注册，是否注册成为新帐号？")
                                        .setPositiveButton("是的，注册新帐号", (dialog, which) -> sendCodeAction.call())
                                        .setNegativeButton("不用了", null));
                            }
                        }

                    }).g();
        });

        // Sets the inherited back view's top margin to the status bar height, replacing any margin
        // from the layout; a 24 px bar gives a 24 px margin.
        final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mIvBack.getLayoutParams();
        layoutParams.topMargin = ImmersiveUtils.getStatusBarHeight();
        mIvBack.setLayoutParams(layoutParams);
    }

    /**
     * Tab 0 (sign-up) hides the username-login entry, and every other position shows it; for
     * example, position 1 gives VISIBLE.
     */
    private void updateJikeVisibility(int tabIndex) {
        if (tabIndex == 0)
            mLayJike.setVisibility(View.GONE);
        else
            mLayJike.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also passed to the phone input view, with no request-code filtering
        // here.
        mPhoneInputView.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe
    public void onEvent(LoginEvent event) {
        // When an SsoLoginActivity is on top, this screen makes no login call for the event.
        if (ArchSupport.getInstance().getTopActivity() instanceof SsoLoginActivity)
            return;

        // A null observable from loginWithSso means nothing further happens here.
        l observable = LocationApi.loginWithSso(event.authInfo);
        if (observable != null) {
            // The Disposable callback shows progress through ChatRouter and the action callback
            // dismisses it through ActivityHelper; the login result itself is not read here.
            observable
                    .c((Consumer<Disposable>) disposable -> ChatRouter.showProgress(getActivityContext()))
                    .d(() -> ActivityHelper.dismissProgress(getActivityContext()))
                    .g();
        }
    }

    @Subscribe
    public void onEvent(ClearChatEvent event) {
        // Binding is offered only when no SsoLoginActivity is on top, the user is logged in and
        // the account has no phone. This check is independent of skipFinish below, so one event
        // can both open the bind screen and finish this one.
        if (!(ArchSupport.getInstance().getTopActivity() instanceof SsoLoginActivity)
                && AccountManager.getInstance().isLoggedIn() && !AccountManager.getInstance().hasPhone()) {
            final Intent intent = new Intent(getActivityContext(), BindPhoneActivity.class);
            final LoginUiParam loginUiParam = new LoginUiParam();
            loginUiParam.title = ResourceUtils.getString(R.string.bind_phone);
            // Calling equals on the literal means a null transaction is simply not a match.
            final boolean noSkip = "noSkip".equals(this.transaction);
            loginUiParam.tip = ResourceUtils.getString(R.string.bind_phone_tip);
            loginUiParam.skippable = !noSkip;
            loginUiParam.okText = ResourceUtils.getString(R.string.ok);
            loginUiParam.from = "log_in";
            intent.putExtra("loginUiParam", loginUiParam);

            Navigator.startActivity(getActivityContext(), intent);
        }

        // Unless skipFinish is set, it posts LogoutEvent, reports, releases SSO, refreshes, then
        // finishes, in that order.
        if (!event.skipFinish) {
            EventBusHelper.post(new LogoutEvent());
            ErrorReporter.report(R.string.account_login);
            SsoManager.release();
            LocationApi.refreshAfterLogin();
            finishLogin();
        }
    }

    @Override
    public String getTrackingPageName() {
        return mLayTab.getSelectedTabPosition() == 0 ? "ACCOUNT_SIGN_UP" : "ACCOUNT_LOG_IN_BY_DYNAMIC_CODE";
    }

}
