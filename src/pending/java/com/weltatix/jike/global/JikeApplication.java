/*
 * Sets up the app in every process except those whose name contains ":mini": MultiDex on
 * pre-Lollipop devices, logging, tracking and crash reporting, plus the remaining libraries and
 * settings migration in the main process. Below API 21, when the APK's second dex digest differs
 * from the stored one, startup shows LoadDexActivity and polls for up to ten seconds until
 * installFinish has stored the new digest. onForeground triggers a sync.
 */
package com.weltatix.jike.global;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.util.Log;

import c.a.a_2;

import cn.jpush.android.api.JPushInterface;

import com.crashlytics.android.Crashlytics;
import com.karumi.dexter.b_2;
import com.weltatix.jike.business.message.MessageManager;
import com.weltatix.jike.business.sso.SsoManager;
import com.weltatix.jike.core.AppInitializer;
import com.weltatix.jike.model.api.DailyTracker;
import com.weltatix.jike.model.api.SyncManager;
import com.weltatix.jike.ui.activity.LoadDexActivity;
import com.weltatix.jikelib.framework.BaseApplication;
import com.weltatix.jikelib.net.ServerConfig;
import com.weltatix.jikelib.util.PrefsStore;
import com.squareup.leakcanary.LeakCanary;

import io.a.a.a.c_2;

import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

public class JikeApplication extends BaseApplication {

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        if (!isMiniProcess()) {
            // API 21 and later load secondary dex files natively, so MultiDex is needed only below
            // it.
            if (Build.VERSION.SDK_INT < 21) {
                if (isDexChanged(context)) {
                    waitForMultiDex(context);
                }
                MultiDex.install(this);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (!isMiniProcess()) {
            // Always called with false, so the release logging setup and production server URL are
            // used.
            initLibraries(false);
        }
    }

    private void initLibraries(final boolean debug) {

        if (debug) {
            a_2.a(new a_2.a_3() {
                @Override
                protected String a(StackTraceElement element) {
                    return "JikeLog";
                }
            });
        } else {
            a_2.a(new a_2.b_2() {
                @Override
                protected void a(int priority, String tag, String message, Throwable t) {

                }

                @Override
                protected boolean a(int level) {
                    return false;
                }
            });
        }
        // Test mode holds in debug or when the lookup for this context returns "yunce"; it skips
        // the Crashlytics setup below.
        boolean test = debug || "yunce".equals(com.a.a.a.a_2.a(this));
        DailyTracker.init(this, test);
        if (!test) {
            c_2.a(this, new Crashlytics());
        }

        // Only the main process sets the static application instance and initializes the remaining
        // libraries.
        if (isMainProcess()) {
            application = this;
            b_2.a(this);
            LeakCanary.install(this);
            initLifecycle(debug);
            SsoManager.init(this);
            ServerConfig.setBaseUrl(debug ? "http://dev.server.example" : "https://server.example");
            MessageManager.init(debug);
            AppInitializer.init(this);
            upgradeSettings();
            JPushInterface.setDebugMode(debug);
        }
    }

    private void upgradeSettings() {
        int version = PrefsStore.getInstance().get("app_version", 0);
        // A missing version is treated as 88, so a fresh install runs none of the guarded
        // migrations below.
        if (version == 0) {
            version = 88;
        }
        PrefsStore.getInstance().put("tip_tab_message_title", true);
        // Example: a stored version of 70 runs the blocks for below 76, 77 and 88 but not the one
        // for below 66. The version is then written as 88, so each block runs once.
        if (version < 66) {
            PrefsStore.getInstance().put("tip_subscribe", true);
            PrefsStore.getInstance().put("tip_tab_message", true);
        }
        if (version < 76) {
            PrefsStore.getInstance().put("app_launch_count", 21);
            PrefsStore.getInstance().put("subscribe_count", 6);
        }
        if (version < 77) {
            PrefsStore.getInstance().put("collection_tip_count", 2);
        }
        if (version < 88) {
            PrefsStore.getInstance().put("upgrade_no_chat_badge", true);
            PrefsStore.getInstance().put("chat_new_user", false);
            PrefsStore.getInstance().remove("need_splash");
            PrefsStore.getInstance().remove("upgrade_app_info");
        }
        PrefsStore.getInstance().put("app_version", 88);
    }

    private boolean isMiniProcess() {
        return getProcessName().contains(":mini");
    }


    private String getDexDigest(Context context) {

        String apkPath = context.getApplicationInfo().sourceDir;
        String path = "classes2.dex";

        String digest = null;
        JarFile jf = null;

        try {
            jf = new JarFile(apkPath);
            Manifest man = jf.getManifest();
            // The manifest lists a SHA1 digest per entry; with no classes2.dex entry, attrs is
            // null, the exception is caught and null is returned.
            Attributes attrs = man.getEntries().get(path);
            digest = attrs.getValue("SHA1-Digest");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (jf != null) {
                try {
                    jf.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return digest;
    }

    private boolean isDexChanged(Context context) {

        String digest = getDexDigest(context);
        Log.d("dex", String.format("dex2-sha1: %s", digest));

        // MODE_MULTI_PROCESS lets this read see values written by other processes.
        SharedPreferences preferences = context.getSharedPreferences("2.3.388", Context.MODE_MULTI_PROCESS);
        String lastDigest = preferences.getString("dex2_sha1_digest", "");

        // A null digest, from an APK without classes2.dex or a failed read, is treated as
        // unchanged.
        if (digest == null) {
            Log.d("dex", "need not multidex");
            return false;
        } else {
            return !lastDigest.equals(digest);
        }
    }

    private void waitForMultiDex(Context context) {
        Intent intent = new Intent(context, LoadDexActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

        // Re-reads the APK manifest and the preference every 200 ms; after 10 s it gives up and
        // startup goes on to MultiDex.install anyway.
        long start = System.currentTimeMillis();
        while (isDexChanged(context)) {
            long costTime = System.currentTimeMillis() - start;
            Log.d("dex", String.format("wait ms: %d", costTime));
            if (costTime < 10 * 1000) {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                break;
            }
        }
    }

    public void installFinish(Context context) {
        // Storing the current digest makes isDexChanged return false, which ends the wait loop and
        // skips the wait on later starts.
        context.getSharedPreferences("2.3.388", MODE_MULTI_PROCESS).edit().putString("dex2_sha1_digest", getDexDigest(context)).apply();
    }

    @Override
    public void onForeground() {
        SyncManager.getInstance().sync();
    }
}
