// Stand-in for the QQ open SDK (com.tencent.connect): reads the signed-in user's profile. The QQ servers
// can't be reached here, so a request without a valid session fails and any other reports that the
// service is unavailable; callers treat both as "no profile".
package com.tencent.connect;

import android.content.Context;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        if (listener == null) return;
        if (token == null || !token.isSessionValid()) {
            listener.onError(new UiError(-7, "session invalid", null));
        } else {
            listener.onError(new UiError(-3, "QQ open API unavailable", null));
        }
    }
}
