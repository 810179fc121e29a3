// Stand-in for the QQ open SDK (com.tencent.tauth), which no registry serves: the callback of a QQ login, share or API call.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
