// Stand-in for the QQ open SDK (com.tencent.tauth.Tencent), which no registry serves. Sign-in and share
// hand off to the QQ app in the real SDK; here there is no QQ app, so they report an error to the
// listener unless QQ is installed. Results that come back to the calling activity are read by
// handleResultData: the extra "key_response" holds the JSON answer, "key_error_code" an error,
// and an intent without either is a cancel.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import com.tencent.connect.auth.QQToken;
import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    public static final int REQUEST_LOGIN = 11101;
    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int REQUEST_QZONE_SHARE = 10104;
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final String KEY_RESPONSE = "key_response";
    public static final String KEY_ERROR_CODE = "key_error_code";
    public static final String KEY_ERROR_MSG = "key_error_msg";

    private static boolean permissionGranted;

    private final Context context;
    private final QQToken token;
    private final String authorities;

    private Tencent(String appId, Context context, String authorities) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.token = new QQToken(appId);
        this.authorities = authorities;
    }

    public static Tencent createInstance(String appId, Context context) {
        return createInstance(appId, context, null);
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId, context, authorities);
    }

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    public static void setIsPermissionGranted(boolean granted, String model) {
        permissionGranted = granted;
    }

    public static boolean isPermissionGranted() {
        return permissionGranted;
    }

    public String getAppId() {
        return token.getAppId();
    }

    public QQToken getQQToken() {
        return token;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public String getOpenId() {
        return token.getOpenId();
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isSupportSSOLogin(Activity activity) {
        return isQQInstalled(activity);
    }

    /**
     * The scope is ignored in this stub, which only opens QQ's launch screen; the real SDK sends
     * the scope to QQ with the sign-in request.
     */
    public int login(Activity activity, String scope, IUiListener listener) {
        return handOff(activity, REQUEST_LOGIN, listener);
    }

    /**
     * The params bundle is ignored in this stub, so QQ only opens; the real SDK builds the share
     * from the title, summary, link and image the bundle carries.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        handOff(activity, REQUEST_QQ_SHARE, listener);
    }

    /**
     * As with shareToQQ, the params bundle is ignored here, while the real SDK shares its contents
     * to Qzone.
     */
    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        handOff(activity, REQUEST_QZONE_SHARE, listener);
    }

    private int handOff(Activity activity, int requestCode, IUiListener listener) {
        if (!isQQInstalled(activity)) {
            if (listener != null) listener.onError(new UiError(-6, "QQ is not installed", null));
            return -1;
        }
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(QQ_PACKAGE);
        if (intent == null) {
            if (listener != null) listener.onError(new UiError(-6, "QQ can't be opened", null));
            return -1;
        }
        activity.startActivityForResult(intent, requestCode);
        return 0;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN && requestCode != REQUEST_QQ_SHARE && requestCode != REQUEST_QZONE_SHARE) {
            return false;
        }
        return handleResultData(data, listener);
    }

    public static boolean handleResultData(Intent data, IUiListener listener) {
        if (listener == null) return false;
        if (data == null) {
            listener.onCancel();
            return true;
        }
        if (data.hasExtra(KEY_ERROR_CODE)) {
            listener.onError(new UiError(data.getIntExtra(KEY_ERROR_CODE, -1), data.getStringExtra(KEY_ERROR_MSG), null));
            return true;
        }
        String response = data.getStringExtra(KEY_RESPONSE);
        if (response == null) {
            listener.onCancel();
            return true;
        }
        try {
            listener.onComplete(new JSONObject(response));
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "invalid response", response));
        }
        return true;
    }
}
