/*
 * Receives callbacks from the WeChat SDK: the launch or re-delivered intent is handed to the
 * shared API from WxApiHolder, which calls back onReq for messages opened from WeChat and onResp
 * for login and share results. A message request opens the URL from its ext data through
 * Navigator. An auth response exchanges the code for an SsoToken through AccountApi and then binds
 * or logs in according to the state the request carried. A share response posts a
 * HybridShareTracker event. Closing always goes through finish, which clears SSO state through
 * SsoCleaner first.
 */
package com.weltatix.jike.business.sso.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.weltatix.jike.R;
import com.weltatix.jike.business.sso.domain.SsoToken;
import com.weltatix.jike.business.sso.event.SsoAccountChangedEvent;
import com.weltatix.jike.business.sso.session.SsoCleaner;
import com.weltatix.jike.business.web.hybrid.HybridShareTracker;
import com.weltatix.jike.core.json.JsonUtils;
import com.weltatix.jike.core.util.MessageExtParser;
import com.weltatix.jike.core.widget.ToastUtil;
import com.weltatix.jike.library.data.server.meta.WXBundle;
import com.weltatix.jike.global.EventTracker;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.global.event.EventBus;
import com.weltatix.jike.model.api.AccountApi;
import com.weltatix.jike.sdk.WxApiHolder;
import com.weltatix.jike.ui.activity.RgActivity;
import com.weltatix.jike.util.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import io.reactivex.c.f;
import io.reactivex.c.j;

public class WXEntryActivity extends RgActivity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both onCreate and onNewIntent pass their intent to the SDK, so a callback delivered to
        // an instance that is already running is dispatched as well.
        WxApiHolder.getApi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        WxApiHolder.getApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Only a ShowMessageFromWX request with a message is acted on: messageExt is parsed into a
        // WXBundle, and its url becomes the data of the intent opened through Navigator. Any other
        // request, or an ext that yields no bundle, just closes the activity.
        if (req instanceof ShowMessageFromWX.Req) {
            ShowMessageFromWX.Req sr = (ShowMessageFromWX.Req) req;
            if (sr.message != null) {
                WXBundle data = JsonUtils.fromJson(MessageExtParser.parse(sr.message.messageExt), WXBundle.class);
                if (data != null) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(data.url));
                    Navigator.open(this, intent);
                }
            }
        }
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // 微信登录
        if (resp instanceof SendAuth.Resp) {
            // On success the code is sent to AccountApi, and finish is not called here. The lambda
            // taking the SsoToken continues in handleAuthToken, the one taking a Throwable calls
            // onAuthFailed, and bindLifecycle ties the chain to this activity.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                SendAuth.Resp authResp = (SendAuth.Resp) resp;
                AccountApi.requestWechatToken(authResp.code)
                        .b((f<SsoToken>) ssoToken -> handleAuthToken(authResp, ssoToken))
                        .a((f<Throwable>) e -> onAuthFailed(e))
                        .a(bindLifecycle())
                        .a();
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                EventBus.post(new SsoAccountChangedEvent());
                ToastUtils.showCancel(R.string.account_auth);
                finish();
            } else {
                EventBus.post(new SsoAccountChangedEvent());
                ToastUtils.showFailure(R.string.account_auth);
                finish();
            }
        } else if (resp instanceof SendMessageToWX.Resp) {
            // The transaction string tags the share: if it contains WeChatTimeline, success is
            // reported as wechatTimeline, and otherwise as wechat.
            boolean isTimeline = resp.transaction.contains("WeChatTimeline");
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // the share target follows the "/" in the transaction
                    String target = resp.transaction.substring(resp.transaction.indexOf("/") + 1);
                    // Only a target of exactly APP shows the custom success layout. For example, a
                    // transaction ending in /APP gives APP. With no slash, indexOf returns -1, so
                    // substring starts at 0 and the target is the whole string.
                    if ("APP".equals(target)) {
                        ToastUtil.showLayout(R.layout.toast_share_success);
                    }
                    EventBus.post(HybridShareTracker.shareSucceeded(isTimeline ? "wechatTimeline" : "wechat"));
                    break;
                // A user cancel posts a failed-share event without a toast; any other error also
                // shows the action_share failure toast.
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    EventBus.post(HybridShareTracker.shareFailed());
                    break;
                default:
                    ToastUtils.showFailure(R.string.action_share);
                    EventBus.post(HybridShareTracker.shareFailed());
                    break;
            }
            finish();
        } else {
            finish();
        }
    }

    /**
     * The token is tracked first, and then the state string set on the auth request picks bind or
     * login; any other state starts no request. For bind, checkBindable runs before bindWechat,
     * and both the bind and the login chain are given finish and onAuthFailed along with
     * bindLifecycle.
     */
    private void handleAuthToken(SendAuth.Resp authResp, SsoToken ssoToken) throws Exception {
        EventTracker.getInstance().track(ssoToken);
        if ("bind".equals(authResp.state)) {
            // only bind when the account may be bound
            AccountApi.checkBindable(ssoToken).a((j<Boolean>) bindable -> bindable).c(bindable -> AccountApi.bindWechat(ssoToken)).b(this::finish).a((f<Throwable>) e -> onAuthFailed(e)).a(bindLifecycle()).a();
        } else if ("login".equals(authResp.state)) {
            AccountApi.loginWithWechat(ssoToken).b(this::finish).a((f<Throwable>) e -> onAuthFailed(e)).a(bindLifecycle()).a();
        }
    }

    /**
     * Shared failure path for the token exchange, bind and login: it posts SsoAccountChangedEvent,
     * shows the account_auth failure toast and closes.
     */
    private void onAuthFailed(Throwable e) throws Exception {
        EventBus.post(new SsoAccountChangedEvent());
        ToastUtils.showFailure(R.string.account_auth);
        finish();
    }

    @Override
    public void finish() {
        // Because finish is overridden, every close of this screen from any callback here clears
        // SSO state before the activity ends.
        SsoCleaner.clear();
        super.finish();
    }
}
