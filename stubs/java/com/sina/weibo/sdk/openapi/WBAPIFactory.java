// Stand-in for the Weibo SDK (com.sina.weibo.sdk), which no registry serves. Sign-in and share hand off to
// the Weibo app (package com.sina.weibo) for a result; without it they report an error at once. A result
// intent carries "weibo_result": "ok" (with "access_token", "uid", "refresh_token" after a sign-in),
// "cancel", or anything else as an error with "weibo_error"; no intent, or RESULT_CANCELED, is a cancel.
package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;

public class WBAPIFactory {
    static final String WEIBO_PACKAGE = "com.sina.weibo";
    static final int REQUEST_AUTH = 32973;
    static final int REQUEST_SHARE = 32974;

    public static IWBAPI createWBAPI(Context context) {
        return new Api(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    private static final class Api implements IWBAPI {
        private final Context context;
        private AuthInfo authInfo;
        private WbAuthListener authListener;

        Api(Context context) {
            this.context = context;
        }

        @Override
        public void registerApp(Context context, AuthInfo authInfo, SdkListener listener) {
            this.authInfo = authInfo;
            if (listener != null) {
                listener.onInitSuccess();
            }
        }

        @Override
        public boolean isWBAppInstalled() {
            try {
                context.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        private Intent request(String kind) {
            Intent intent = new Intent(Intent.ACTION_SEND).setPackage(WEIBO_PACKAGE).putExtra("weibo_request", kind);
            if (authInfo != null) {
                intent.putExtra("app_key", authInfo.getAppKey())
                        .putExtra("redirect_url", authInfo.getRedirectUrl())
                        .putExtra("scope", authInfo.getScope())
                        .putExtra("package_name", authInfo.getPackageName());
            }
            return intent;
        }

        private static UiError notInstalled() {
            return new UiError(-1, "Weibo client is not installed", null);
        }

        @Override
        public void authorize(Activity activity, WbAuthListener listener) {
            if (authInfo == null) {
                listener.onError(new UiError(-2, "registerApp was not called", null));
                return;
            }
            if (!isWBAppInstalled()) {
                listener.onError(notInstalled());
                return;
            }
            authListener = listener;
            activity.startActivityForResult(request("auth"), REQUEST_AUTH);
        }

        @Override
        public void authorizeCallback(Activity activity, int requestCode, int resultCode, Intent data) {
            WbAuthListener listener = authListener;
            if (requestCode != REQUEST_AUTH || listener == null) {
                return;
            }
            authListener = null;
            String result = data == null ? null : data.getStringExtra("weibo_result");
            if (resultCode == Activity.RESULT_CANCELED || result == null || "cancel".equals(result)) {
                listener.onCancel();
            } else if ("ok".equals(result)) {
                listener.onComplete(new Oauth2AccessToken(data.getStringExtra("access_token"),
                        data.getStringExtra("uid"), data.getStringExtra("refresh_token")));
            } else {
                listener.onError(new UiError(resultCode, data.getStringExtra("weibo_error"), result));
            }
        }

        @Override
        public void shareMessage(Activity activity, WeiboMultiMessage message, boolean clientOnly) {
            if (!isWBAppInstalled()) {
                if (activity instanceof WbShareCallback) {
                    ((WbShareCallback) activity).onError(notInstalled());
                }
                return;
            }
            Intent intent = request("share");
            if (message.textObject != null) {
                intent.putExtra(Intent.EXTRA_TEXT, message.textObject.text);
            }
            if (message.mediaObject != null) {
                intent.putExtra("action_url", message.mediaObject.actionUrl)
                        .putExtra(Intent.EXTRA_TITLE, message.mediaObject.title);
            }
            if (message.multiImageObject != null && message.multiImageObject.imageList != null) {
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, message.multiImageObject.imageList);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            activity.startActivityForResult(intent, REQUEST_SHARE);
        }

        @Override
        public void doResultIntent(Intent data, WbShareCallback callback) {
            String result = data == null ? null : data.getStringExtra("weibo_result");
            if (result == null || "cancel".equals(result)) {
                callback.onCancel();
            } else if ("ok".equals(result)) {
                callback.onComplete();
            } else {
                callback.onError(new UiError(-1, data.getStringExtra("weibo_error"), result));
            }
        }
    }
}
