package com.weltatix.jike.mod.watcher.debug;

import android.app.Application;

import com.weltatix.jike.core.AppConfig;
import com.weltatix.jike.core.log.LogUtil;

/**
 * Debug-run application: fills the AppConfig globals before logging starts, then loads Stetho by
 * reflection.
 */
public class WatcherDebugApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.application = this;
        AppConfig.context = this;
        LogUtil.init(true, "JikeLog");
        // Stetho is loaded reflectively so it is only required in debug builds
        org.joor.Reflect.on("com.facebook.stetho.Stetho").call("initializeWithDefaults", new Object[]{this});
    }
}
