/*
 * Runnable that logs in with the sign and timestamp cached per mobile in UcConfigStore, the values
 * PersonalCardUrls.checkAndReport stores. It sends command 3515 with the encoded AuthInfo2 in the
 * request. On a valid reply it saves the login time and the encrypted account login under keys
 * hashed from mobileKey. The callback runs after the reply or after a send failure.
 */
package talvarix.internal;

import android.text.TextUtils;

import tmsdk.common.lib.TccCryptor;

final class ReportTask implements Runnable {
    final String mobile;
    final String mobileKey;
    final Runnable callback;

    ReportTask(String mobile, String mobileKey, Runnable callback) {
        this.mobile = mobile;
        this.mobileKey = mobileKey;
        this.callback = callback;
    }

    @Override
    public final void run() {
        String sign = UcConfigStore.Holder.INSTANCE.getString(this.mobile);
        long timestamp = UcConfigStore.Holder.INSTANCE.getCountLong(this.mobile);
        AuthInfo2 loginInfo = new AuthInfo2();
        loginInfo.mobile = this.mobile;
        loginInfo.time = String.valueOf(timestamp);
        loginInfo.token = sign;
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.appId = "76";
        loginRequest.loginAccountType = 24;
        loginRequest.loginInfo = StructCodec.encode(loginInfo);
        ResultListener resultListener = new ResultListener(){

            @Override
            public final void onFinish(int cmdId, int result, int seq, JceStruct data) {
                if (result == 0 && data != null && data instanceof AccountInfo) {
                    AccountInfo accountInfo = (AccountInfo)data;
                    // The reply counts only with a positive account id and a non-empty login key;
                    // otherwise nothing is stored.
                    if (accountInfo.accountId > 0L && !TextUtils.isEmpty(accountInfo.loginKey)) {
                        long curTime = System.currentTimeMillis();
                        // Both stored values use the same hash of mobileKey and are told apart by
                        // their prefixes.
                        String timeKey = HashUtil.hash(ReportTask.this.mobileKey);
                        UcConfigStore.getPrefs().putLong(ConfigKeys.LOGIN_TIME_PREFIX + timeKey, curTime);
                        // For account id 42 and login key k this gives 42@k, which is then
                        // encrypted with the fixed key and hex-encoded.
                        String accountLogin = accountInfo.accountId + "@" + accountInfo.loginKey;
                        String encrypted = StringUtils.bytesToHex(TccCryptor.encrypt(accountLogin.getBytes(), "YOUR_LOGIN_KEY".getBytes()));
                        String infoKey = HashUtil.hash(ReportTask.this.mobileKey);
                        UcConfigStore.getPrefs().putString(ConfigKeys.LOGIN_INFO_PREFIX + infoKey, encrypted);
                    }
                }
                if (ReportTask.this.callback != null) {
                    ReportTask.this.callback.run();
                }
            }
        };
        try {
            ServiceLocator.get(ReportService.class).sendRequest(3515, loginRequest, new AccountInfo(), 0, resultListener);
        }
        catch (Throwable e) {
            if (this.callback != null) {
                this.callback.run();
            }
        }
    }

}
