// Stand-in for the OPPO/HeyTap push SDK, which no registry serves: the result callback of register().
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    void onRegister(int responseCode, String registerId);

    void onUnRegister(int responseCode);

    void onError(int responseCode, String message);

    void onGetPushStatus(int responseCode, int status);

    void onSetPushTime(int responseCode, String pushTime);

    void onGetNotificationStatus(int responseCode, int status);
}
