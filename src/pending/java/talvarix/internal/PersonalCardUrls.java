/*
 * Builds the card activity page URLs and refreshes a per-mobile sign. buildLoginUrl prefers a
 * configured login URL and adds an encrypted phone and the channel when the order-check result
 * gives a phone number. Otherwise it returns the default page from buildFallbackUrl.
 * isDateInFuture decides whether configured values are still valid. checkAndReport fetches a sign
 * over command 1157 at most once per configured interval, caches it in UcConfigStore, and runs the
 * callback whether or not a fetch happens.
 */
package talvarix.internal;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import tmsdk.common.lib.TccCryptor;

public final class PersonalCardUrls {
    /**
     * Hex-decodes the input and decrypts it with the fixed key bytes, then builds the string with
     * the platform charset.
     */
    public static String decryptString(String encoded) {
        return new String(TccCryptor.decrypt(StringUtils.hexToBytes(encoded), "YOUR_CRYPT_KEY".getBytes()));
    }

    public static String buildLoginUrl(OrderCheckResult result, boolean isSld) {
        try {
            String channel = ServiceLocator.get(ConfigService.class).getConfig().getString(ConfigKeys.CHANNEL);
            if (TextUtils.isEmpty(channel)) {
                channel = SdkEnv.getConfig("kc_channel");
            }
            String url = ServiceLocator.get(ConfigService.class).getConfig().getStringOrDefault(ConfigKeys.LOGIN_URL, null);
            // The configured URL is kept only when it is non-empty and isDateInFuture accepts both
            // it and the configured expiry string; otherwise the built-in page with logintype=1 is
            // used.
            if (TextUtils.isEmpty(url) || !PersonalCardUrls.isDateInFuture(url) || !PersonalCardUrls.isDateInFuture(ServiceLocator.get(ConfigService.class).getConfig().getStringOrDefault(ConfigKeys.LOGIN_URL_EXPIRE, null))) {
                url = "https://portal.example/activity/card/index.html#/?logintype=1&j=1";
            }
            // isSld true appends src=76_1 and false appends src=76_1_u, so for isSld false the
            // built-in URL ends in &j=1&src=76_1_u.
            url = isSld ? (url + "&src=76_1") : (url + "&src=76_1_u");
            if (result != null && result.success) {
                String phone = null;
                try {
                    String encryptedPhone = result.encryptedPhone;
                    if (encryptedPhone != null) {
                        phone = new String(TccCryptor.decrypt(StringUtils.stringToBytes(encryptedPhone), null));
                    }
                }
                catch (Throwable throwable) {
                    // an unreadable encrypted phone is ignored
                }
                if (!TextUtils.isEmpty(result.phoneNumber)) {
                    phone = result.phoneNumber;
                }
                if (!TextUtils.isEmpty(phone)) {
                    // The phone goes out re-encrypted with the fixed key and hex-encoded as xtel,
                    // and only this branch adds the channel after it.
                    url = url + "&xtel=" + StringUtils.bytesToHex(TccCryptor.encrypt(phone.getBytes(), "YOUR_CRYPT_KEY".getBytes()));
                    if (!TextUtils.isEmpty(channel)) {
                        url = url + "&sdi_from=" + channel;
                    }
                    return url;
                }
            }
            // Without a successful result or a usable phone, the fallback page is returned instead
            // of the login URL.
            return PersonalCardUrls.buildFallbackUrl(isSld);
        }
        catch (Throwable throwable) {
            Logger2.error("uctool", throwable);
            return PersonalCardUrls.buildFallbackUrl(isSld);
        }
    }

    public static String getUrl(boolean isSld) {
        JalmeRexManager.getInstance();
        return PersonalCardUrls.buildLoginUrl(JalmeRexManager.getCurrentResult(), isSld);
    }

    public static void checkAndReport(final String mobile, final Runnable reportCheckRun) {
        // Numbers shorter than 11 characters skip the request and run the callback at once.
        if (TextUtils.isEmpty(mobile) || mobile.length() < 11) {
            reportCheckRun.run();
            return;
        }
        long expireDate = ServiceLocator.get(ConfigService.class).getConfig().getLongOrDefault(ConfigKeys.SIGN_REFRESH_INTERVAL, 3600L);
        long curTime = System.currentTimeMillis();
        // The interval is in seconds: with the 3600 default, a sign fetched 1,800,000 ms ago is
        // still reused because that is below 3,600,000 ms.
        if (curTime - UcConfigStore.Holder.INSTANCE.getTimeLong(mobile) < expireDate * 1000L) {
            reportCheckRun.run();
            return;
        }
        SignRequest request = new SignRequest();
        request.mobile = mobile;
        ResultListener resultListener = new ResultListener(){

            @Override
            public final void onFinish(int cmdId, int result, int seq, JceStruct data) {
                // Only a zero result carrying a ResponseHeader updates the cache with the sign,
                // server timestamp and local fetch time; ReportTask reads the first two back by
                // mobile.
                if (result == 0 && data != null && data instanceof ResponseHeader) {
                    ResponseHeader response = (ResponseHeader)data;
                    UcConfigStore.Holder.INSTANCE.putString(mobile, response.sign);
                    UcConfigStore.Holder.INSTANCE.putCountLong(mobile, response.timeStamp);
                    UcConfigStore.Holder.INSTANCE.putTimeLong(mobile, System.currentTimeMillis());
                }
                if (reportCheckRun != null) {
                    reportCheckRun.run();
                }
            }
        };
        try {
            ServiceLocator.get(ReportService.class).sendRequest(1157, request, new ResponseHeader(), 0, resultListener);
        }
        catch (Throwable e) {
            reportCheckRun.run();
        }
    }

    private static String buildFallbackUrl(boolean isSld) {
        String url = ServiceLocator.get(ConfigService.class).getConfig().getStringOrDefault(ConfigKeys.DEFAULT_URL, null);
        if (TextUtils.isEmpty(url) || !PersonalCardUrls.isDateInFuture(url) || !PersonalCardUrls.isDateInFuture(ServiceLocator.get(ConfigService.class).getConfig().getStringOrDefault(ConfigKeys.DEFAULT_URL_EXPIRE, null))) {
            url = "https://portal.example/activity/card/index.html#/?logintype=2&j=1";
        }
        try {
            url = isSld ? url + "&src=76_1" : url + "&src=76_1_u";
            String channel = ServiceLocator.get(ConfigService.class).getConfig().getString(ConfigKeys.CHANNEL);
            if (TextUtils.isEmpty(channel)) {
                channel = SdkEnv.getConfig("kc_channel");
            }
            if (!TextUtils.isEmpty(channel)) {
                url = url + "&sdi_from=" + channel;
            }
        }
        catch (Throwable e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Parses yyyy/MM/dd after trimming, so the result is midnight local time. A string naming
     * today is already past and returns false, as do empty or unparseable strings.
     */
    private static boolean isDateInFuture(String timeStr) {
        if (TextUtils.isEmpty(timeStr)) {
            return false;
        }
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
            Date date = formatter.parse(timeStr.trim());
            long timeStamp = date.getTime();
            return timeStamp > System.currentTimeMillis();
        }
        catch (Throwable e) {
            Logger2.logFailure();
            return false;
        }
    }

}
