/*
 * Sets up the debug application at startup: registers itself as the shared application and context
 * in AppContext, starts ActionTracker with its tag, then starts Stetho with default settings
 * through reflection.
 */
package com.weltatix.jike.jwatcher.debug;

import android.app.Application;

import com.weltatix.jike.core.AppContext;
import com.weltatix.jike.core.log.ActionTracker;

import org.joor.Reflect;

public class WatcherDebugApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.application = this;
        AppContext.context = this;
        ActionTracker.init(true, "JikeLog");

        // Stetho is looked up by reflection
        Reflect.on("com.facebook.stetho.Stetho").call("initializeWithDefaults", this);
    }
}
