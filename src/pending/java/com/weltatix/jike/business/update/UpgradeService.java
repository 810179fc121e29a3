/*
 * Downloads the update described by the stored "upgrade_app_info" preference to a fixed APK file
 * on external storage, checks it against the expected MD5 and announces readiness with an
 * UpgradeReadyEvent. Intents are handled one at a time on the IntentService worker thread.
 * Meanwhile onEvent watches network changes and cancels the running request when WiFi is lost in
 * only-WiFi mode. The static helpers let activities check the downloaded file and show the install
 * dialog, whose state is kept in the "upgrade_app_show_install" preference.
 */
package com.weltatix.jike.business.update;

import android.Manifest;
import android.app.Activity;
import android.app.IntentService;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import c.a.a_2;

import com.weltatix.jike.R;
import com.weltatix.jike.event.NetworkChangeEvent;
import com.weltatix.jike.event.upgrade.UpgradeReadyEvent;
import com.weltatix.jike.global.JikeApplication;
import com.weltatix.jike.model.response.UpdateResponse;
import com.weltatix.jike.util.FileUtils;
import com.weltatix.jike.util.PermissionUtil;
import com.weltatix.jikelib.common.DialogUtil;
import com.weltatix.jikelib.framework.EventBus;
import com.weltatix.jikelib.util.Md5Checker;
import com.weltatix.jikelib.util.NetworkUtil;
import com.weltatix.jikelib.util.PrefsStore;
import com.weltatix.jikelib.util.ScreenUtil;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UpgradeService extends IntentService {
    /**
     * Shared by all downloads so that cancelRequest can find a running call by its tag.
     */
    private static OkHttpClient httpClient = new OkHttpClient();
    public static String apkPath;
    private UpdateResponse updateResponse;
    /**
     * Set by the first intent that passes the permission check and cleared only in onDestroy, so
     * later intents in the same service lifetime return at once.
     */
    private boolean downloading;
    /**
     * Written on the worker thread and read in onEvent, hence volatile.
     */
    private volatile boolean onlyWifi = true;


    public UpgradeService() {
        super("upgrade");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getInstance().register(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        boolean granted = PermissionUtil.hasPermission(JikeApplication.instance(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!granted || downloading) {
            return;
        }

        downloading = true;
        File apkDir = new File(ScreenUtil.getStorageDir() + "/update");
        if (!apkDir.exists()) {
            if (!apkDir.mkdirs()) {
                // fail to create dir
                return;
            }
        }

        updateResponse = PrefsStore.of(this)
                .get("upgrade_app_info", UpdateResponse.class);
        if (updateResponse == null) {
            return;
        }

        boolean fromUser = intent.getBooleanExtra("fromUser", false);
        if (isLatestApkDownloaded(updateResponse)) {
            EventBus.getInstance().post(new UpgradeReadyEvent(fromUser));
            return;
        }

        // try to remove old apk first
        File outputFile = new File(getApkPath());
        // The old file is removed before the WiFi check, so an intent that stops there leaves no
        // APK behind.
        FileUtils.delete(outputFile);

        boolean ok;
        onlyWifi = intent.getBooleanExtra("onlyWifi", true);
        // Example: on mobile data with onlyWifi true the method ends here; with onlyWifi false it
        // downloads anyway.
        if (!NetworkUtil.isWifi() && onlyWifi) {
            return;
        }

        ok = downloadFile(updateResponse.downloadUrl, outputFile);
        if (ok) {
            a_2.b("download latest apk success");
            // The MD5 is checked again, so a truncated or corrupt download neither sets the
            // install flag nor posts the event.
            if (isLatestApkDownloaded(updateResponse)) {
                PrefsStore.of(this)
                        .put("upgrade_app_show_install", true);
                EventBus.getInstance().post(new UpgradeReadyEvent(fromUser));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        downloading = false;
        EventBus.getInstance().unregister(this);
    }

    public void onEvent(NetworkChangeEvent event) {
        // Losing WiFi during an only-WiFi download cancels the request by its URL tag and stops
        // the service.
        if (!event.isWifi() && onlyWifi) {
            if (this.updateResponse != null) {
                cancelRequest(updateResponse.downloadUrl);
            }
            stopSelf();
        }
    }

    private static void cancelRequest(@NonNull String url) {
        httpClient.cancel(url);
    }

    private static boolean downloadFile(@NonNull String url, @NonNull File file) {
        // The request is tagged with its own URL so cancelRequest(url) can match it. The body is
        // streamed to the file in 8 KB chunks, and the method returns true only if no IOException
        // occurred. A failed download may leave a partial file, which the MD5 check rejects.
        Request request = new Request.Builder()
                .url(url)
                .tag(url)
                .build();
        boolean success = false;
        try {
            InputStream in = httpClient.newCall(request).execute().body().byteStream();
            try {
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            success = true;
        } catch (IOException e) {
            a_2.a(e, e.toString());
        }
        return success;
    }

    /**
     * True only if the file exists and its MD5 equals the one in the response.
     */
    public static boolean isLatestApkDownloaded(@NonNull UpdateResponse updateResponse) {
        File outputFile = new File(getApkPath());
        boolean already = outputFile.exists() && Md5Checker.check(updateResponse.md5, outputFile);
        if (already) {
            a_2.b("already exist latest apk");
        }
        return already;
    }

    public static String getApkPath() {
        // The path is cached only once storage permission is granted; without it the call returns
        // an empty string and checks again next time.
        if (apkPath == null) {
            boolean granted = PermissionUtil.hasPermission(JikeApplication.instance(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (!granted) {
                return "";
            }
            apkPath = ScreenUtil.getStorageDir() + "/update/upgrade.apk";
        }
        return apkPath;
    }

    public static void showInstallDialog(Activity activity, boolean fromUser) {
        boolean showInstall = PrefsStore.of(activity)
                .get("upgrade_app_show_install", false);
        if (!showInstall) {
            return;
        }
        UpdateResponse response = PrefsStore.of(activity)
                .get("upgrade_app_info", UpdateResponse.class);
        // The dialog appears only after a verified download, and then only for forced updates or
        // when the user asked for the check.
        if (response == null || (!response.forceUpdate && !fromUser)) {
            // not need to show dialog
            return;
        }
        PrefsStore.of(activity)
                .remove("upgrade_app_from_user");

        final AlertDialog.Builder builder = DialogUtil.newBuilder(activity);
        builder.setTitle("版本更新");
        StringBuilder message = new StringBuilder();
        message.append(String.format("新版本 %s 已经下载完成, 是否安装?", response.availableVersion));
        if (!TextUtils.isEmpty(response.releaseNotes)) {
            message.append("\n\n");
            message.append(response.releaseNotes);
        }
        builder.setMessage(message.toString());
        builder.setPositiveButton(R.string.ok, (dialog, which) -> onInstallConfirm(activity, dialog, which));
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> onInstallDismiss(activity, dialog, which));
        DialogUtil.show(builder);
    }

    static void onInstallConfirm(Activity activity, DialogInterface dialog, int which) {
        ScreenUtil.installApk(activity, new File(getApkPath()));
    }

    static void onInstallDismiss(Activity activity, DialogInterface dialog, int which) {
        // Declining clears the flag so the dialog is not offered again; confirming leaves it set.
        PrefsStore.of(activity).put("upgrade_app_show_install", false);
    }
}
